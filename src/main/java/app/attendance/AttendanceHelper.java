package app.attendance;

import android.app.Activity;
import android.webkit.WebView;

import app.attrs.Callback2;
import app.common.CommonUtil;
import app.net.ServerApi;

/**
 * The server requests a page's events lead to: the attendance/notice check, the logged-in user,
 * the work after a login and the cart count.
 */
public final class AttendanceHelper {

	private AttendanceHelper() {
	}

	/**
	 * The callback gets the AttendanceInfo, or null when the request failed.
	 */
	public static void requestAttendance(Activity activity, WebView webView, Callback2 callback) {
		ServerApi.checkAttendanceNoti(callback);
	}

	/**
	 * The callback gets the LoginUserInfo, which is also cached in UrlConstants, or null.
	 */
	public static void requestLoginUserInfo(Activity activity, WebView webView, Callback2 callback) {
		ServerApi.fetchLoginStatus(callback);
	}

	/**
	 * After the login page hands back to the app: the login user is fetched again and the
	 * advertising id is registered for that user.
	 */
	public static void handleLoginRedirect(Activity activity, WebView webView, Callback2 callback) {
		// registerAdid runs on every answer, including a failed (null) one, and always before the
		// caller's callback.
		ServerApi.fetchLoginStatus(result -> {
			ServerApi.registerAdid(activity);
			// The callback is optional in every method here.
			if (callback != null) {
				callback.onResult(result);
			}
		});
	}

	/**
	 * After a login in a sub screen: the user's push setting is sent again for the new user.
	 */
	public static void handleLoginSuccess(Activity activity, WebView webView, Callback2 callback) {
		CommonUtil.onLoginSuccess(activity, webView);
		if (callback != null) {
			// Null here only signals that the step is done; it carries no result.
			callback.onResult(null);
		}
	}

	/**
	 * The callback gets true once the cart count is stored, false when the request failed.
	 */
	public static void updateCart(Activity activity, WebView webView, Callback2 callback) {
		ServerApi.fetchCartCount(activity, callback);
	}
}
