package helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.common.PrefsUtils;

/**
 * Reloads of a page after a login or on the pages that ask for it, and the fingerprint-login
 * setting.
 */
public final class WebViewHelper {

	private WebViewHelper() {
	}

	/**
	 * After a login the new session cookies are written out before the page loads again.
	 */
	public static void refreshWebView(Context context, WebView webView) {
		// The cookies are written to storage first, so the reload sends the new session.
		CookieManager.getInstance().flush();
		webView.reload();
	}

	public static void reloadPage(Context context, WebView webView) {
		webView.reload();
	}

	public static void setFingerprintLogin(Context context, boolean on, WebView webView) {
		// Only the preference is written.
		PrefsUtils.putBoolean(context, "fingerprintLoginOn", on);
	}

	public static boolean isFingerprintAvailable(Context context) {
		// This reports the hardware only, not whether a fingerprint is enrolled.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
	}
}
