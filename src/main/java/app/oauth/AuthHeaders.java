/*
 * Formats OAuth Authorization header values for three request stages: one with a callback, one
 * with a token and a verifier, and one with a token only. Each builder percent-encodes every
 * argument through PercentEncoder and wraps it in double quotes after its literal parameter name.
 * It joins the pairs with a comma and a space after a fixed scheme prefix, leaving no trailing
 * comma. The methods are static, share no state and can be called in any order.
 */
package app.oauth;

import app.encoding.PercentEncoder;

public class AuthHeaders {

  public static String buildCallbackHeader(String oauthCallback, String oauthConsumerKey, String oauthNonce, String oauthSignature, String oauthSignatureMethod, String oauthTimestamp, String oauthVersion) {
    
    // Parameter names are written in alphabetical order. Only the values pass through the encoder,
    // so the names, quotes and separators stay literal. A value containing a quote or comma can
    // therefore only reach the header in encoded form.
    String authHeader = 
      "Oauth " +
      "oauth_callback=\"" + 
      PercentEncoder.encode(oauthCallback) + "\", " + 
      "oauth_consumer_key=\"" + 
      PercentEncoder.encode(oauthConsumerKey) + "\", " + 
      "oauth_nonce=\"" + 
      PercentEncoder.encode(oauthNonce) + "\", " + 
      "oauth_signature=\"" + 
      PercentEncoder.encode(oauthSignature) + "\", " + 
      "oauth_signature_method=\"" + 
      PercentEncoder.encode(oauthSignatureMethod) + "\", " + 
      "oauth_timestamp=\"" + 
      PercentEncoder.encode(oauthTimestamp) + "\", " + 
      "oauth_version=\"" + 
      PercentEncoder.encode(oauthVersion) + "\"";
    
    return authHeader;
  }
  
  public static String buildVerifierHeader(String oauthConsumerKey, String oauthNonce, String oauthSignature, String oauthSignatureMethod, String oauthTimestamp, String oauthToken, String oauthVerifier, String oauthVersion) {
    
    // Uses the same layout as the callback header, but drops oauth_callback and adds oauth_token
    // and oauth_verifier in their alphabetical places between the timestamp and the version.
    String authHeader = 
      "Oauth " +
      "oauth_consumer_key=\"" +
      PercentEncoder.encode(oauthConsumerKey) + "\", " +
      "oauth_nonce=\"" +
      PercentEncoder.encode(oauthNonce) + "\", " +
      "oauth_signature=\"" +
      PercentEncoder.encode(oauthSignature) + "\", " +
      "oauth_signature_method=\"" +
      PercentEncoder.encode(oauthSignatureMethod) + "\", " +
      "oauth_timestamp=\"" +
      PercentEncoder.encode(oauthTimestamp) + "\", " +
      "oauth_token=\"" +
      PercentEncoder.encode(oauthToken) + "\", " +
      "oauth_verifier=\"" +
      PercentEncoder.encode(oauthVerifier) + "\", " +
      "oauth_version=\"" +
      PercentEncoder.encode(oauthVersion) + "\"";
    
    return authHeader;
  }
  
  public static String buildTokenHeader(String oauthConsumerKey, String oauthNonce, String oauthSignature, String oauthSignatureMethod, String oauthTimestamp, String oauthToken, String oauthVersion) {
    
    // Matches the verifier header except that oauth_verifier is left out; oauth_token still sits
    // between the timestamp and the version.
    String authHeader = 
      "Oauth " +
      "oauth_consumer_key=\"" +
      PercentEncoder.encode(oauthConsumerKey) + "\", " +
      "oauth_nonce=\"" +
      PercentEncoder.encode(oauthNonce) + "\", " +
      "oauth_signature=\"" +
      PercentEncoder.encode(oauthSignature) + "\", " +
      "oauth_signature_method=\"" +
      PercentEncoder.encode(oauthSignatureMethod) + "\", " +
      "oauth_timestamp=\"" +
      PercentEncoder.encode(oauthTimestamp) + "\", " +
      "oauth_token=\"" +
      PercentEncoder.encode(oauthToken) + "\", " +
      "oauth_version=\"" +
      PercentEncoder.encode(oauthVersion) + "\"";
    
    return authHeader;
  }
}
