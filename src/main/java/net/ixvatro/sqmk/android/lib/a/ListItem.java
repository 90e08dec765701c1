/*
 * Tied for life to one ItemListRequest; the other fields are public and mutable, with times as
 * long and ids and URLs as text.
 */
package net.ixvatro.sqmk.android.lib.a;

/**
 * One entry of an item list, as ItemListRequest.parse fills it.
 */
public final class ListItem {
  public final ItemListRequest request;
  public String id;
  public String name;
  public int count;
  public int type;
  public int status;
  public long startTime;
  public long endTime;
  public String imageUrl;
  public String description;
  public String linkUrl;

  public ListItem(ItemListRequest request) {

    this.request = request;
  }
}
