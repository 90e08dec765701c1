/*
 * Callback that receives a completed item-list request to read its items.
 */
package net.ixvatro.sqmk.android.lib.a;

public interface ItemListCallback
{
	void onItemList( ItemListRequest request );
}
