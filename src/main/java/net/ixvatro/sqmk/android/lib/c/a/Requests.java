/*
 * Holds the mutable server base, the app id set by configure and the request paths. It turns a
 * base, a path and a parameter map into a GET URL or a form body; encrypt is a separate helper.
 */
package net.ixvatro.sqmk.android.lib.c.a;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's address and paths, and the building of request URLs.
 */
public final class Requests {
  /** A setting: where the server is. */
  public static String BASE_URL = "http://localhost:8080/";
  public static final String ITEM_LIST_PATH = "item/list";
  public static final String DETAIL_PATH = "item/detail";
  public static final String KEY = "sqmk.android.lib";
  public static String appId;

  public static final void configure(String appId) {

    Requests.appId = appId;
  }

  public static final String build(String base, String path, HashMap params) {

    String url = base + path;

    if (params != null) {
      url = url + "?" + query(params);
    }

    return (url);
  }

  /**
   * The parameters as form-encoded text, for a URL query or a POST body.
   */
  public static final String query(HashMap params) {

    StringBuilder sb = new StringBuilder();

    // HashMap iteration order is unspecified, so parameter order may vary. Keys and values go
    // through String.valueOf, so null becomes the text null, and URLEncoder turns a space into
    // '+'.
    for (Iterator it = params.entrySet().iterator(); it.hasNext();) {

      Map.Entry entry = (Map.Entry) it.next();
      if (sb.length() > 0) {
        sb.append('&');
      }
      sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8));
      sb.append('=');
      sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
    }

    return (sb.toString());
  }

  /**
   * AES with the key, as Base64 text; throws for a null text.
   */
  public static final String encrypt(String raw, String key) throws Exception {

    Cipher cipher = Cipher.getInstance("AES");
    // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws.
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
    return (Base64.encodeToString(cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
  }
}
