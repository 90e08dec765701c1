/*
 * Passes the whole request; its items are read through getItems.
 */
package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished ItemListRequest.
 */
public interface RequestListener
{
	void deliver( ItemListRequest request );
}
