/*
 * Percent-encodes text byte by byte over its UTF-8 form; the OAuth helpers rely on it.
 */
package app.encoding;

import java.nio.charset.StandardCharsets;

public class PercentEncoder {

  /**
   * RFC 3986 percent-encoding, as OAuth 1.0 needs it: A-Z, a-z, 0-9, "-", ".", "_" and "~" stay,
   * every other UTF-8 byte becomes %XX in upper-case hex.
   */
  public static String encode(String value) {
    StringBuilder buffer = new StringBuilder();
    for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
      // Masking with 0xFF turns a negative byte into 128..255, so every byte of a multibyte
      // character misses the unreserved set and is escaped, as %C3%A9 for é.
      char c = (char) (b & 0xFF);
      if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0) {
        buffer.append(c);
      } else {
        buffer.append(String.format("%%%02X", b & 0xFF));
      }
    }
    return buffer.toString();
  }
}
