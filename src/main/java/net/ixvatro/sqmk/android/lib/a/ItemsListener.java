package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished Response.
 */
public abstract interface ItemsListener
{
	public abstract void deliver( Response response );
}
