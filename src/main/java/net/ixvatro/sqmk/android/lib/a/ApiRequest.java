/*
 * Runs one server call per request object. start captures the shared session and calls the
 * subclass's send on a new thread. execute then fetches through Connector.shared and hands the
 * parsed body to parse or onEmpty on that same background thread. The Response is kept so that
 * close can release its connection later.
 */
package net.ixvatro.sqmk.android.lib.a;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import net.ixvatro.sqmk.android.lib.ErrorReporter;
import net.ixvatro.sqmk.android.lib.b.SessionInfo;
import net.ixvatro.sqmk.android.lib.c.a.Requests;
import net.ixvatro.sqmk.android.lib.utils.Connector;

/**
 * Base of the server requests: start sends on a new thread, and the body, parsed as JSON, goes to
 * parse, or to onEmpty when parse refuses it.
 */
public abstract class ApiRequest {
  protected SessionInfo session;
  private Response response;

  protected abstract void send();

  protected abstract boolean parse(JSONObject response);

  protected abstract void onEmpty(JSONObject response);

  public final void start() {

    // The session is read on the calling thread, so send uses the session that was current at
    // start.
    this.session = SessionInfo.getInstance();
    new Thread(new Runnable() {
      @Override
      public void run() {

        send();
      }
    }).start();
  }

  protected final String buildUrl(String path) {

    // The result is relative: appId "demo-app" and path "item/list" give "demo-app/item/list".
    // Until Requests.configure runs, appId is null.
    return (Requests.appId + "/" + path);
  }

  protected final void execute(String url) {

    execute(url, null);
  }

  /**
   * A failed call or a body that is no JSON object is reported and parsed as null.
   */
  protected final void execute(String url, HashMap params) {

    JSONObject json = null;

    try {

      this.response = Connector.shared.call(this, url, params);
      // An empty or non-object body throws here, and call throws for any status other than 200. In
      // both cases json stays null.
      json = new JSONObject(this.response.getBody());

    } catch (Exception e) {

      ErrorReporter.report();
    }

    // parse must accept null, and onEmpty also receives that null.
    if (!parse(json)) {
      onEmpty(json);
    }
  }

  protected final String getString(JSONObject json, String key) throws JSONException {

    return (json.getString(key));
  }

  protected final int getInt(JSONObject json, String key) throws JSONException {

    return (json.getInt(key));
  }

  protected final long getLong(JSONObject json, String key) throws JSONException {

    return (json.getLong(key));
  }

  /**
   * Releases the response; the parsed items stay readable.
   */
  public final void close() {

    if (this.response != null) {
      this.response.release();
    }
  }
}
