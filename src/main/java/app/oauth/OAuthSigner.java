/*
 * Produces an HMAC-SHA1 request signature. buildBaseString joins the HTTP method, the encoded URL
 * and the encoded parameter string. computeSignature keys a MAC with both secrets and
 * Base64-encodes the digest of that base string.
 */
package app.oauth;

import app.encoding.Base64Encoder;
import app.encoding.PercentEncoder;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class OAuthSigner {

  public String buildBaseString(String httpMethod, String httpUrl, String parametersString) {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append(httpMethod);
    buffer.append("&");
    // The method is appended as given, while the URL and the parameter string are percent-encoded.
    // This keeps their own & characters from being confused with the two separators.
    buffer.append(PercentEncoder.encode(httpUrl));
    buffer.append("&");
    buffer.append(PercentEncoder.encode(parametersString));

    return buffer.toString();
  }

  public String computeSignature(String baseString, String consumerSecret, String tokenSecret) {
    String signature;

    byte[] baseStringBytes, keyBytes;
    SecretKey key;
    Mac mac;
    try {
      // Both secrets are encoded before the & join, so an & inside either secret cannot shift the
      // split point.
      keyBytes = (PercentEncoder.encode(consumerSecret) + "&" + PercentEncoder.encode(tokenSecret)).getBytes("UTF-8");
      key = new SecretKeySpec(keyBytes, "HmacSHA1");
      mac = Mac.getInstance("HmacSHA1");
      mac.init(key);

      baseStringBytes = baseString.getBytes("UTF-8");

      signature = Base64Encoder.encode(mac.doFinal(baseStringBytes)).trim();
    } catch (GeneralSecurityException e) {
      // Checked exceptions propagate unchanged to callers even though no throws clause declares
      // them.
      throw rethrow(e);
    } catch (UnsupportedEncodingException e) {
      throw rethrow(e);
    }

    return signature;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
