/*
 * Checked exception that keeps a reference to its failing request.
 */
package net.ixvatro.sqmk.android.lib.a;

public final class RequestException extends Exception {
  private ApiRequest request;

  public RequestException(ApiRequest request) {

    this.request = request;
  }
}
