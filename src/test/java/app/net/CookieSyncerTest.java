/*
 * Checks how syncCookies copies cookies into the platform CookieManager for the API base URL.
 * Session Set-Cookie headers from the response are added, while other Set-Cookie headers and
 * non-cookie headers are dropped. Cookies already stored for the base URL are written back:
 * trimmed, kept whole when the value contains '=', and never duplicated.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import app.attrs.ApiConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.client.Header;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class CookieSyncerTest {

	@Test
	public void copiesSessionSetCookiesAndBaseCookiesTheDomainLacks() {
		CookieManager cookies = CookieManager.getInstance();
		String base = ApiConfig.getInstance().getBaseUrl();
		// The spaces around '=' test trimming, and the next value ends in '=' signs that must
		// survive, so a split at every '=' would lose them.
		cookies.setCookie(base, "pref = compact");
		cookies.setCookie(base, "shared=1");
		cookies.setCookie(base, "sig=YWJj==");
		// shared=1 is also stored for another domain; the check below expects it to appear only
		// once in the base cookies.
		cookies.setCookie("https://.storefront.example", "shared=1");
		List<Header> headers = Arrays.asList(
				new Header("Set-Cookie", "JSESSIONID=abc; Path=/"),
				new Header("Set-Cookie", "theme=dark"),
				new Header("X-Note", "SEQ=9"));

		CookieSyncer.syncCookies(new Response(base, 200, "OK", headers, null));

		String after = cookies.getCookie(base);
		assertTrue(after.contains("JSESSIONID=abc"));
		assertTrue(after.contains("pref=compact")); // written back trimmed
		assertTrue(after.contains("sig=YWJj==")); // written back whole
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one gives the exact
		// count: one occurrence yields 2 pieces.
		assertEquals(1, after.split("shared=1", -1).length - 1); // the domain has it already
		assertFalse(after.contains("theme"));
		assertFalse(after.contains("SEQ"));
	}

	@Test
	public void emptyStoresStillTakeTheSessionSetCookies() {
		String base = ApiConfig.getInstance().getBaseUrl();
		CookieSyncer.syncCookies(new Response(base, 200, "OK",
				Arrays.asList(new Header("Set-Cookie", "LSC=tester; Path=/")), null));
		// With nothing stored beforehand, the base URL ends up with only the session cookie; the
		// Path attribute is not part of what getCookie returns.
		assertEquals("LSC=tester", CookieManager.getInstance().getCookie(base));
	}
}
