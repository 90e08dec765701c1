/*
 * Logs a warning with the caller's stack, but not the exception being handled.
 */
package net.ixvatro.sqmk.android.lib;

import android.util.Log;

public final class ErrorReporter {

  /**
   * Writes a warning with the current stack.
   */
  public static final void report() {

    Log.w("ErrorReporter", "error reported", new Throwable());
  }
}
