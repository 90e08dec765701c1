package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished Response.
 */
public abstract interface ResponseCallback
{
	public abstract void onResponse( Response response );
}
