/*
 * Gets the raw Response, not a parsed request; the body can be read after release.
 */
package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished Response.
 */
public interface ItemsListener
{
	void deliver( Response response );
}
