/*
 * Checks Hashes against fixed digests of "abc", the Shift_JIS variant's handling of non-ASCII
 * text, and reading a long UTF-8 stream.
 */
package net.ixvatro.sqmk.android.lib.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class HashesTest {

  @Test
  public void digestsOfKnownTexts() throws Exception {

    assertEquals("900150983cd24fb0d6963f7d28e17f72", Hashes.md5("abc"));
    assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
      Hashes.sha256("abc"));
  }

  @Test
  public void shiftJisHashKeepsAsciiAndMarksEachWideCharacterOnce() {

    // Each non-ASCII character, wide or half-width, is expected to hash as a single '?', while
    // ASCII is kept.
    assertEquals(Hashes.sha256("a??b"), Hashes.sha256ShiftJis("a\u6f22\u5b57b"));
    assertEquals(Hashes.sha256("?"), Hashes.sha256ShiftJis("\uff71"));
  }

  @Test
  public void readStreamReadsPastOneBuffer() {

    // Over 3000 bytes ending in a two-byte UTF-8 character, which must decode whole.
    String text = "x".repeat(3000) + "\u00e9";

    assertEquals(text, Hashes.readStream(new ByteArrayInputStream(text.getBytes(
      java.nio.charset.StandardCharsets.UTF_8)), "UTF-8"));
  }
}
