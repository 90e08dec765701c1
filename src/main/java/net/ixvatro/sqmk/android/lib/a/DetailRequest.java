/*
 * Fetches the detail entries for one session and token, and turns the reply into a list of
 * DetailItem objects. send() sends the session id, token, package label, version code and client
 * id read from the shared session. parse() then refills the list and hands the whole request to
 * the listener. onEmpty() clears the list and notifies the listener only when there is no response
 * at all. Callers read the result through getItems() after the listener fires.
 */
package net.ixvatro.sqmk.android.lib.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ixvatro.sqmk.android.lib.c.a.Keys;
import net.ixvatro.sqmk.android.lib.c.a.Requests;

public class DetailRequest extends ApiRequest {

  private String sessionId;
  private String token;
  /**
   * Reused across calls: parse and onEmpty clear it in place instead of replacing it, so a list
   * already handed out by getItems sees each refill.
   */
  private List items = new ArrayList();
  private DetailListener listener;

  public DetailRequest(String sessionId, String token, DetailListener listener) {

    this.sessionId = sessionId;
    this.token = token;
    this.listener = listener;
  }

  @Override
  protected final void send() {

    HashMap params = new HashMap();
    params.put(Keys.SESSION_ID, this.sessionId);
    params.put(Keys.TOKEN, this.token);
    params.put(Keys.PACKAGE_LABEL, this.session.config.packageLabel);
    params.put(Keys.VERSION_CODE, this.session.getVersion());
    params.put(Keys.CLIENT_ID, this.session.clientId);
    // Unlike ItemListRequest, the parameter map goes to execute as its own argument, and the URL
    // is built with null parameters.
    execute(Requests.build(Requests.BASE_URL, buildUrl(Requests.DETAIL_PATH), null), params);
  }

  @Override
  protected final boolean parse(JSONObject response) {

    // Cleared first, so a reply without a usable items array leaves an empty list rather than the
    // previous results.
    this.items.clear();

    if (response != null) {

      try {

        JSONArray values = response.getJSONArray(Keys.ITEMS);

        for (int i = 0; i < values.length(); i++) {

          // A malformed entry is skipped on its own; the entries around it are still added.
          try {

            DetailItem item = new DetailItem(this);
            JSONObject json = values.getJSONObject(i);

            item.id = getString(json, Keys.ITEM_ID);
            item.label = getString(json, Keys.LABEL);
            item.count = getInt(json, Keys.COUNT);
            item.kind = getInt(json, Keys.KIND);
            item.title = getString(json, Keys.TITLE);
            item.code = getString(json, Keys.CODE);
            item.body = getString(json, Keys.BODY);
            item.note = getString(json, Keys.NOTE);
            item.url = getString(json, Keys.URL);
            this.items.add(item);

          } catch (JSONException e) {
          }
        }

      } catch (JSONException e) {
      }

      if (this.listener != null) {
        this.listener.deliver(this);
      }

      return (true);

    } else {

      // A null response skips the listener entirely; the caller decides what happens next.
      return (false);
    }
  }

  @Override
  protected final void onEmpty(JSONObject response) {

    this.items.clear();

    // Fires only for a null response; an empty but non-null reply just clears the list silently.
    if ((this.listener != null) && (response == null)) {
      this.listener.deliver(this);
    }
  }

  public final List getItems() {

    return (this.items);
  }
}
