package net.ixvatro.sqmk.android.lib;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ixvatro.sqmk.android.lib.c.a.Keys;
import net.ixvatro.sqmk.android.lib.c.a.Requests;

/**
 * A stand-in for the library's server, for the example and the tests: on 127.0.0.1 with a free
 * port, it answers item lists and detail items from a JSON data file (see stubs/data.json).
 */
public final class StandInServer {
  public final JSONObject data;
  private final HttpServer server;

  public StandInServer(String dataFile) throws Exception {

    this.data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)),
      StandardCharsets.UTF_8));
    this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    this.server.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {

        answer(exchange);
      }
    });
    this.server.start();
  }

  public final String url() {

    return ("http://127.0.0.1:" + this.server.getAddress().getPort() + "/");
  }

  public final void stop() {

    this.server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException {

    String app = this.data.optString("app_id") + "/";
    String path = exchange.getRequestURI().getPath().substring(1);
    int status = 404;
    JSONObject body = new JSONObject();

    try {

      if (path.equals(app + Requests.ITEM_LIST_PATH)) {

        String type = form(exchange.getRequestURI().getRawQuery()).get(Keys.TYPE);
        JSONArray items = this.data.getJSONArray("items");
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
          if (items.getJSONObject(i).optString(Keys.ITEM_TYPE).equals(type)) {
            found.put(items.getJSONObject(i));
          }
        }
        body.put(Keys.ITEMS, found);
        status = 200;

      } else if (path.equals(app + Requests.DETAIL_PATH)) {

        HashMap<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(),
          StandardCharsets.UTF_8));
        JSONObject session = this.data.getJSONObject("details").optJSONObject(
          String.valueOf(params.get(Keys.SESSION_ID)));
        status = 403;
        if ((session != null) && session.getString("token").equals(params.get(Keys.TOKEN))) {
          body.put(Keys.ITEMS, session.getJSONArray("items"));
          status = 200;
        }
      }

    } catch (JSONException e) {

      status = 500;
    }

    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  private static HashMap<String, String> form(String text) {

    HashMap<String, String> values = new HashMap<String, String>();
    for (String pair : (text == null ? "" : text).split("&")) {
      String[] parts = pair.split("=", 2);
      if (parts.length == 2) {
        values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
          URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
      }
    }
    return (values);
  }
}
