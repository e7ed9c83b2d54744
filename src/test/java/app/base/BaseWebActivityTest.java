/*
 * Drives logout on MainActivity against the server from the server rule. logout() opens the logout
 * dialog from the main screen and clicks its negative_button, and the tests then check the
 * server's login check, the web view's last loaded URL, AppGlobals and the cookie store. With the
 * LSC cookie set first, logout goes through on both sides; without it, the page must not be sent
 * appLogOut().
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;

import android.webkit.CookieManager;

import app.attrs.ApiConfig;
import app.config.UrlConstants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.web.AppWebViewClientTest;

/**
 * Logout (J12): the side menu's logout dialog, its "yes", the server's logout and the page's appLogOut().
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Read in setUp, after the rule has started, and shared by the cookie calls and loginYn.
        base = ApiConfig.getInstance().getBaseUrl();
    }

    private static int loginYn(String base) throws Exception {
        // POSTs to the login check with the LSC cookie set by hand, apart from the WebView cookie
        // store, and returns the JSON field loginYn: 1 before logout and 0 after it in the test
        // below.
        HttpURLConnection http = (HttpURLConnection) new URL(base + "/app/logincheck").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Cookie", "LSC=tester");
        try (InputStream in = http.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            return new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getInt("loginYn");
        }
    }

    /** Opens the dialog and answers "yes"; returns the main screen. */
    private MainActivity logout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is opened only after this wait for the logged-in user's info.
        Screens.await(() -> UrlConstants.getInstance().getLoginUserInfo() != null);
        app.ui.dialog.DialogQueue.dismissAll(main);  // what the start queued for the main screen
        main.showLogoutDialog(main.getWebView());
        // Clicks negative_button on the most recently shown dialog, which is the logout dialog
        // just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        return main;
    }

    @Test
    public void yesLogsOutOnTheServerAndInThePage() throws Exception {
        // The cookie store and the direct check start from a logged-in user, which loginYn
        // confirms by returning 1.
        CookieManager.getInstance().setCookie(base, "LSC=tester");
        assertEquals(1, loginYn(base));
        MainActivity main = logout();
        // Waits until the web view is sent the appLogOut() script, then checks that the server,
        // AppGlobals and the cookie store all show the user as logged out.
        Screens.await(() -> "javascript:appLogOut();".equals(shadowOf(main.getWebView()).getLastLoadedUrl()));
        assertEquals(0, loginYn(base));
        assertFalse(AppGlobals.Companion.isLoggedIn());
        assertFalse(CookieManager.getInstance().getCookie(base).contains("LSC=tester"));
    }

    @Test
    public void refusedLogoutLeavesThePageAlone() throws Exception {
        MainActivity main = logout();
        // With no condition to wait for, the main looper is idled 20 times, 30 ms apart, which
        // gives about 600 ms for an appLogOut() call to show up; this test sets no LSC cookie
        // first.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertNotEquals("javascript:appLogOut();", shadowOf(main.getWebView()).getLastLoadedUrl());
    }
}
