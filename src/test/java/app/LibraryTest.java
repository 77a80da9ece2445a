/*
 * Checks helper code that lies outside the screens: the OAuth 1.0 signing steps (query, base
 * string, HMAC-SHA1 signature), the Authorization header builders, and size rules of the Universal
 * Image Loader's ImageSizeUtils. Each test pins exact strings or numbers, so a change in parameter
 * order, encoding or rounding shows up as a failed equality.
 */
package app;

import static org.junit.Assert.assertEquals;

import app.oauth.AuthHeaders;
import app.oauth.OAuthSigner;
import app.params.ParamValues;
import app.params.QueryParams;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;

import org.junit.Test;

public class LibraryTest {

	/** The OAuth 1.0 specification's HMAC-SHA1 example (photos.example.net). */
	@Test
	public void signatureOfTheSpecificationsExample() {
		QueryParams params = new QueryParams();
		params.addParam("size", new ParamValues("original"));
		params.addParam("oauth_version", new ParamValues("1.0"));
		params.addParam("oauth_token", new ParamValues("nnpp935s01sl7vtp"));
		params.addParam("oauth_timestamp", new ParamValues("1191242096"));
		params.addParam("oauth_signature_method", new ParamValues("HMAC-SHA1"));
		params.addParam("oauth_nonce", new ParamValues("kllo9940pd9333jh"));
		params.addParam("oauth_consumer_key", new ParamValues("dpf43f3p2l4k3l03"));
		params.addParam("file", new ParamValues("vacation.jpg"));
		OAuthSigner signer = new OAuthSigner();
		// The parameters go in unsorted, but the expected text lists them by name, so buildQuery
		// sorts them. The base string is method, encoded URL and encoded query joined by &, which
		// is why the query's own = and & appear as %3D and %26.
		String base = signer.buildBaseString("GET", "http://photos.example.net/photos", params.buildQuery());
		assertEquals("GET&http%3A%2F%2Fphotos.example.net%2Fphotos&file%3Dvacation.jpg%26oauth_consumer_key%3Ddpf43f3p2l4k3l03"
				+ "%26oauth_nonce%3Dkllo9940pd9333jh%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1191242096"
				+ "%26oauth_token%3Dnnpp935s01sl7vtp%26oauth_version%3D1.0%26size%3Doriginal", base);
		// The last two arguments form the signing key, and the Base64 result is compared character
		// for character.
		assertEquals("tR3+Ty81lMeYAr/Fid0kMTYa/WM=", signer.computeSignature(base, "kd94hf93k423kf44", "pfsferu6ol9j7j98"));
	}

	@Test
	public void queryKeepsTheFirstValueAndEmptyNames() {
		QueryParams params = new QueryParams();
		params.addParam("b", new ParamValues("x y&é"));
		params.addParam("a", new ParamValues());
		params.addParam("b", new ParamValues("ignored"));
		params.addParam("c", null);
		// The names come out sorted, and the second b is dropped, so the first value wins. An
		// empty ParamValues and null both give "name=". The value is percent-encoded: space as
		// %20, & as %26 and é as its two UTF-8 bytes %C3%A9.
		assertEquals("a=&b=x%20y%26%C3%A9&c=", params.buildQuery());
	}

	@Test
	public void authorizationHeadersGiveTheirFieldsInOrderEncoded() {
		// A header starts with "Oauth " and lists name="value" fields in alphabetical order,
		// joined by a comma and a space. Values are percent-encoded: the callback's :, /, ?, =, &
		// and space are escaped while ~ stays, and s+= becomes s%2B%3D.
		assertEquals("Oauth oauth_callback=\"http%3A%2F%2Fcat.example%2Fcb%3Fa%3D1%20b%26c~d\", oauth_consumer_key=\"key\", "
				+ "oauth_nonce=\"n\", oauth_signature=\"s%2B%3D\", oauth_signature_method=\"HMAC-SHA1\", oauth_timestamp=\"1\", "
				+ "oauth_version=\"1.0\"",
				AuthHeaders.buildCallbackHeader("http://cat.example/cb?a=1 b&c~d", "key", "n", "s+=", "HMAC-SHA1", "1", "1.0"));
		// The verifier header has no oauth_callback and adds oauth_token and oauth_verifier in
		// their sorted places.
		assertEquals("Oauth oauth_consumer_key=\"key\", oauth_nonce=\"n\", oauth_signature=\"s\", "
				+ "oauth_signature_method=\"HMAC-SHA1\", oauth_timestamp=\"1\", oauth_token=\"t\", oauth_verifier=\"v\", "
				+ "oauth_version=\"1.0\"",
				AuthHeaders.buildVerifierHeader("key", "n", "s", "HMAC-SHA1", "1", "t", "v", "1.0"));
		// The token header carries oauth_token but no verifier.
		assertEquals("Oauth oauth_consumer_key=\"key\", oauth_nonce=\"n\", oauth_signature=\"s\", "
				+ "oauth_signature_method=\"HMAC-SHA1\", oauth_timestamp=\"1\", oauth_token=\"t\", oauth_version=\"1.0\"",
				AuthHeaders.buildTokenHeader("key", "n", "s", "HMAC-SHA1", "1", "t", "1.0"));
	}

	@Test
	public void imageSizeRules() {
		ImageSize image = new ImageSize(1000, 800);
		ImageSize target = new ImageSize(300, 300);
		// For 1000 x 800 into 300 x 300, FIT_INSIDE takes the larger ratio, 1000 / 300 = 3, when
		// any factor is allowed, and 2 when only powers of two are allowed. CROP takes the smaller
		// ratio, 800 / 300 = 2, either way.
		assertEquals(2, ImageSizeUtils.computeSampleSize(image, target, ViewScaleType.FIT_INSIDE, true));
		assertEquals(3, ImageSizeUtils.computeSampleSize(image, target, ViewScaleType.FIT_INSIDE, false));
		assertEquals(2, ImageSizeUtils.computeSampleSize(image, target, ViewScaleType.CROP, true));
		assertEquals(2, ImageSizeUtils.computeSampleSize(image, target, ViewScaleType.CROP, false));
		// An image smaller than the target gives 100 / 300 = 0, which is raised to the lowest
		// sample size, 1.
		assertEquals(1, ImageSizeUtils.computeSampleSize(new ImageSize(100, 100), target, ViewScaleType.CROP, false));

		// The width of 0 falls back to the 800 of the maximum size, while the set height of 250 is
		// kept.
		ImageSize defined = ImageSizeUtils.defineTargetSize(
				new NonViewAware(new ImageSize(0, 250), ViewScaleType.CROP), new ImageSize(800, 600));
		assertEquals(800, defined.getWidth());
		assertEquals(250, defined.getHeight());

		// FIT_INSIDE uses the smaller ratio, min(200 / 1000, 200 / 500) = 0.2, and CROP the
		// larger, 0.4. A 100 x 50 image that would need 2 is held at 1 because stretching is off.
		assertEquals(0.2f, ImageSizeUtils.computeScale(new ImageSize(1000, 500), new ImageSize(200, 200), ViewScaleType.FIT_INSIDE, false), 0);
		assertEquals(0.4f, ImageSizeUtils.computeScale(new ImageSize(1000, 500), new ImageSize(200, 200), ViewScaleType.CROP, false), 0);
		assertEquals(1f, ImageSizeUtils.computeScale(new ImageSize(100, 50), new ImageSize(200, 200), ViewScaleType.FIT_INSIDE, false), 0);
	}
}
