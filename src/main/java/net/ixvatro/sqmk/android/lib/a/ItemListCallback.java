package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives the request itself, so items are read through getItems.
 */
public abstract interface ItemListCallback
{
	public abstract void onItemList( ItemListRequest request );
}
