/*
 * Exercises SettingActivity's push-consent dialog, the touch state of its window and its
 * store-version label. The first test registers a device token and a logged-in member with a local
 * backend before the activity opens, answers the dialog, then asks the same backend over HTTP
 * whether the member's push is on; the second answers with no server running. tearDown clears the
 * login held by the UrlConstants singleton, which would otherwise carry into later tests, and
 * stops a server only when one was started.
 */
package kr.co.cytenia.mcapp.views.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;

import app.common.PrefsUtils;
import app.config.UrlConstants;
import app.net.AppVersionChecker;
import app.net.ServerApi;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    /**
     * Set only by tests that start a backend; null otherwise, which tearDown checks.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        UrlConstants.getInstance().setLoginUserInfo(null);
        if (server != null) {
            server.stop();
        }
    }

    /** Push off at start: the agree dialog's "yes" turns the member's push on at the server and frees the window. */
    @Test
    public void agreeDialogTurnsPushOnAtServer() throws Exception {
        server = Screens.startServer();
        // The token is stored and registered first, so the backend knows this device before push
        // is turned on from the dialog.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "GCMToken", "token-1");
        ServerApi.registerDevice("token-1", r -> { });
        Screens.pump(500);
        // The member is logged in before the activity is built, since its name field is read from
        // this login; the name is given with a space and is expected on screen without it.
        UrlConstants.getInstance().setLoginUserInfo(new Gson().fromJson(
                "{memId:'tester',custNo:'100001',custName:'김 테스트',loginYn:1}", LoginUserInfo.class));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.pump(200);
        Screens.snapshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "settings-push-dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Screens.pump(1000);
        Screens.snapshot(activity.getWindow().getDecorView(), "settings");
        assertTrue(PrefsUtils.getBoolean(activity, "SetPushOn", false));
        // Masking with FLAG_NOT_TOUCHABLE reads only that bit; zero means the window takes touches
        // again once the request ends.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals("김테스트", ((TextView) activity.findViewById(R.id.tv_cust_name)).getText().toString());
        // The backend's logincheck answer for the tester session must now report pushYn as 1.
        assertTrue(post("/app/logincheck").contains("\"pushYn\":1"));
    }

    /** With no server the request fails: the window must not stay untouchable. */
    @Test
    public void failedPushAnswerLeavesWindowTouchable() throws Exception {
        // No server is started, so the request sent by the positive button fails; the longer pump
        // gives the failure time to come back.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.pump(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Screens.pump(1500);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** The store version shows only when it differs from the installed one (1.10 is after 1.9). */
    @Test
    public void storeVersionShownWhenNewer() {
        // compareVersions gives 1 when the second version is later and 0 for the reverse,
        // comparing parts as numbers: 9 against 10 makes 1.10 later, and a "-beta" suffix on the
        // last part still counts it as 10.
        assertEquals(1, AppVersionChecker.compareVersions("1.9", "1.10"));
        assertEquals(0, AppVersionChecker.compareVersions("1.10", "1.9"));
        assertEquals(1, AppVersionChecker.compareVersions("1.9", "1.10-beta"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The installed version name is set through the package manager shadow; an equal store
        // version must leave the label empty, a different one must end the label.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        UrlConstants.getInstance().setStoreVersion("2.1.0");
        assertEquals("", storeVersionText());
        UrlConstants.getInstance().setStoreVersion("99.0");
        assertTrue(storeVersionText().endsWith("99.0"));
    }

    /**
     * Builds a fresh activity each call, so the label reflects the store version set just before.
     */
    private static String storeVersionText() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.tv_store_version)).getText().toString();
    }

    /** The stand-in's answer to tester's session. */
    private static String post(String path) throws Exception {
        // POSTs to the local backend with the tester's session cookie and returns the body decoded
        // as UTF-8; try-with-resources closes the stream.
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Cookie", "LSC=tester");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
