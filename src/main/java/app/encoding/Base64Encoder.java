/*
 * Turns bytes into standard Base64 text with no line breaks, using the Android Base64 class.
 */
package app.encoding;

import android.util.Base64;

public class Base64Encoder {

  /**
   * The standard Base64 text of the bytes, on one line.
   */
  public static String encode(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
