/*
 * Holds a finished call's body text and its open connection until release disconnects it. release
 * nulls the connection, so a second call does nothing.
 */
package net.ixvatro.sqmk.android.lib.a;

import java.net.HttpURLConnection;

/**
 * The connection and the body text of one finished call; the body stays readable after release.
 */
public final class Response {
  private HttpURLConnection connection;
  private final String body;

  public Response(HttpURLConnection connection, String body) {

    this.connection = connection;
    this.body = body;
  }

  public final String getBody() {

    return (this.body);
  }

  public final void release() {

    if (this.connection != null) {
      this.connection.disconnect();
      this.connection = null;
    }
  }
}
