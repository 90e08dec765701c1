/*
 * A plain holder: the owning request is fixed at construction, and every other field is public and
 * set afterwards.
 */
package net.ixvatro.sqmk.android.lib.a;

/**
 * One detail entry, as DetailRequest.parse fills it.
 */
public final class DetailItem {
  public final DetailRequest request;
  public String id;
  public String label;
  public int count;
  public int kind;
  public String title;
  public String code;
  public String body;
  public String note;
  public String url;

  public DetailItem(DetailRequest request) {

    this.request = request;
  }
}
