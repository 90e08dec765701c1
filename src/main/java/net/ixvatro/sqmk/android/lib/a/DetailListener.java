package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished DetailRequest.
 */
public abstract interface DetailListener
{
	public abstract void deliver( DetailRequest request );
}
