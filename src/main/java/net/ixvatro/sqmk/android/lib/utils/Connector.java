/*
 * Every call goes through the single shared instance. call opens a connection, adds the user agent
 * and the cookies saved for that URI, and posts a form body when params are given. It then stores
 * the reply's cookies and wraps the open connection and the whole body in a Response. Cookies live
 * only in this object's memory, and onVersionChanged clears them.
 */
package net.ixvatro.sqmk.android.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import net.ixvatro.sqmk.android.lib.a.ApiRequest;
import net.ixvatro.sqmk.android.lib.a.RequestException;
import net.ixvatro.sqmk.android.lib.a.Response;
import net.ixvatro.sqmk.android.lib.c.a.Requests;

/**
 * Makes the library's HTTP calls, with its user agent and the cookies it keeps for them.
 */
public final class Connector {
  public static final Connector shared = new Connector();
  private final CookieManager cookies = new CookieManager();
  private String userAgent;

  public final void setUserAgent(String userAgent) {

    this.userAgent = userAgent;
  }

  /**
   * A new library version starts with no cookies.
   */
  public final void onVersionChanged(Context context) {

    this.cookies.getCookieStore().removeAll();
  }

  /**
   * GETs the url, or POSTs the params as a form when there are any; a status other than 200 or an
   * I/O failure throws.
   */
  public final Response call(ApiRequest request, String url, HashMap params) throws RequestException {

    try {

      URI uri = new URI(url);
      HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
      // Headers must be set before getOutputStream or getResponseCode, because those connect and
      // fix the request.
      conn.setRequestProperty("User-Agent", this.userAgent);
      // Given an empty header map, CookieManager.get returns the cookies that match the URI under
      // "Cookie"; they are sent joined as "a=1; b=2".
      List sent = (List) this.cookies.get(uri, new HashMap()).get("Cookie");
      if ((sent != null) && !sent.isEmpty()) {
        conn.setRequestProperty("Cookie", TextUtils.join("; ", sent));
      }

      if (params != null) {
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream os = conn.getOutputStream();
        os.write(Requests.query(params).getBytes(StandardCharsets.UTF_8));
        os.close();
      }

      int status = conn.getResponseCode();
      // This runs before the status check, so cookies from a refused reply are still kept.
      this.cookies.put(uri, conn.getHeaderFields());
      if (status != HttpURLConnection.HTTP_OK) {
        conn.disconnect();
        throw new RequestException(request);
      }

      // The body is read whole here; the connection stays open until Response.release.
      return (new Response(conn, Hashes.readStream(conn.getInputStream(), "UTF-8")));

    } catch (IOException | URISyntaxException e) {

      // A bad URI or a failed connection gives the same exception as a bad status, and request may
      // be null.
      throw new RequestException(request);
    }
  }
}
