package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished ItemListRequest.
 */
public abstract interface RequestListener
{
	public abstract void deliver( ItemListRequest request );
}
