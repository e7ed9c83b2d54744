package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlUtilsTest {

	@Test
	public void acceptsOnlyHttpOrHttpsWithSomethingAfterTheScheme() {
		// Leading and trailing spaces are trimmed before checking, so this counts as valid.
		assertTrue(UrlUtils.isHttpUrl("  https://a.example/x "));
		assertTrue(UrlUtils.isHttpUrl("http://a"));
		assertFalse(UrlUtils.isHttpUrl("http://"));
		assertFalse(UrlUtils.isHttpUrl("https:// ")); // trimmed first
		// The scheme match is case-sensitive, so an upper-case scheme is rejected.
		assertFalse(UrlUtils.isHttpUrl("HTTP://a.example"));
		assertFalse(UrlUtils.isHttpUrl("ftp://a.example"));
		assertFalse(UrlUtils.isHttpUrl(""));
		assertFalse(UrlUtils.isHttpUrl(null));
	}
}
