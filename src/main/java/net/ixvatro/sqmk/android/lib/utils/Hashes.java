/*
 * Static helpers for reading a stream into a string and for hex-encoded MD5 and SHA-256 digests.
 * Each digest method turns text into bytes, feeds them to a MessageDigest, and renders the digest
 * with the shared toHex. The SHA-256 variants return null on any error. md5 instead throws its
 * checked exceptions to the caller.
 */
package net.ixvatro.sqmk.android.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashes {
  static Boolean available = null;

  public static final String readStream(InputStream in, String encoding) {

    byte[] buf = new byte[1024];
    int read = 0;
    String result = "";

    try {

      ByteArrayOutputStream os = new ByteArrayOutputStream();

      // Reads 1024-byte chunks until read returns -1.
      while (true) {

        read = in.read(buf);
        if (read < 0) {
          break;
        }
        os.write(buf, 0, read);
      }

      // Any exception is swallowed and result stays "", even if part of the stream was already
      // read.
      result = os.toString(encoding);

    } catch (Exception e) {
    }

    return (result);
  }

  public static final String md5(String plain) throws UnsupportedEncodingException, NoSuchAlgorithmException {

    MessageDigest md = MessageDigest.getInstance("MD5");
    // ISO-8859-1 maps each char up to 255 to one byte; higher chars become '?' bytes before
    // hashing.
    md.update(plain.getBytes("ISO-8859-1"));
    return (toHex(md));
  }

  private static final String toHex(MessageDigest digest) {

    StringBuilder sb = new StringBuilder();
    byte[] digestBytes = digest.digest();

    for (int i = 0; i < digestBytes.length; i++) {

      // Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes "ff", not
      // "ffffffff".
      String hex = Integer.toHexString(digestBytes[i] & 0xFF);
      // Pads single digits so each byte takes two characters, e.g. 10 becomes "0a". An MD5 result
      // is 32 characters and a SHA-256 result is 64.
      if (hex.length() < 2) {
        hex = "0" + hex;
      }

      sb.append(hex);
    }

    return (sb.toString());
  }

  public static final String sha256(String plain) {

    String hex = null;

    try {

      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(plain.getBytes("ISO-8859-1"));
      hex = toHex(digest);

    } catch (Exception e) {
    }

    return (hex);
  }

  public static final String sha256ShiftJis(String plain) {

    String hex = null;

    try {

      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] sJis = plain.getBytes("Shift_JIS");
      ByteArrayOutputStream os = new ByteArrayOutputStream();

      // keep ASCII bytes, replace everything else with '?', skipping the trail byte of double-byte characters
      for (int i = 0; i < sJis.length; i++) {

        // Signed bytes 0 to 126 are copied unchanged.
        if ((sJis[i] >= 0) && (sJis[i] <= 126)) {

          os.write(sJis[i]);

        } else if (((sJis[i] < -128) || (sJis[i] > -96)) && ((sJis[i] < -32) || (sJis[i] >= 0))) {
          // Byte 127 and bytes -95 to -33 are treated as single-byte characters and become one
          // '?'.
          os.write(63);
        } else {

          // Bytes -128 to -96 and -32 to -1 start a two-byte character. One '?' is written and i++
          // skips the trail byte.
          os.write(63);
          i++;
        }
      }

      os.close();
      digest.update(os.toByteArray());
      hex = toHex(digest);

    } catch (Exception e) {
    }

    return (hex);
  }
}
