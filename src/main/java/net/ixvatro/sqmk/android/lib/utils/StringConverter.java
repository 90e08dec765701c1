/*
 * Maps text to a 36-character lowercase hex-and-dash string through UUID.nameUUIDFromBytes of its
 * UTF-8 bytes; a null value throws NullPointerException.
 */
package net.ixvatro.sqmk.android.lib.utils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class StringConverter {

  /**
   * The name-based UUID of the text, so equal texts convert equally.
   */
  public static final String convert(String value) {

    return (UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)).toString());
  }
}
