/*
 * Keeps a static log tag and log list. Setting the tag also turns logging off.
 */
package net.ixvatro.sqmk.android.lib.utils;

import java.util.ArrayList;
import java.util.List;

public final class Logger {

  private static boolean enabled;
  static String tag = "";
  static List logs = new ArrayList();

  public static final void setTag(String tag) {

    Logger.tag = tag;
    enabled = false;
  }
}
