/*
 * Robolectric tests that call the WebAppInterface MainActivity registers under the name Android,
 * exactly as page JavaScript would. They check the effect on views, preferences, cookies, the
 * clipboard, SDK state or the server. setUp sets a login cookie before the screen is built, then
 * waits for both the GNB menu and the logged-in user info, so every test starts logged in. Calls
 * that touch views are either made from another thread through fromBridge or followed by idling
 * the main looper. The views only change once the main looper has run what those calls posted.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import app.attrs.ApiConfig;
import app.common.PrefsUtils;
import app.config.UrlConstants;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.internal.storage.user.UserStore;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.FutureTask;

import kotlin.jvm.JvmClassMappingKt;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.common.permission.TedPermissionActivity;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;


/**
 * The page's calls into the app (the "Android" bridge) on the main screen: push settings (J5), page-driven
 * UI (J6), page data to native (J7), tracking (J8) and device utilities (J9).
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {

    /**
     * The rule runs around setUp as well, so the cookie and the screen built there talk to a
     * running server.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private String base;
    private MainActivity main;
    private WebAppInterface page;

    @Before
    public void setUp() throws Exception {
        base = ApiConfig.getInstance().getBaseUrl();
        // The LSC cookie is set before MainActivity is built, so the screen's first requests carry
        // it. loginCheck later sends the same value.
        CookieManager.getInstance().setCookie(base, "LSC=tester");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.await(() -> !main.gnbMenuItems.isEmpty() && UrlConstants.getInstance().getLoginUserInfo() != null);
        // The object registered under Android is the one pages call. The cast fails if something
        // of another type is registered there.
        page = (WebAppInterface) shadowOf(main.getWebView()).getJavascriptInterface("Android");
    }

    /** What the stand-in server says of the logged-in member, asked as the app asks it. */
    private JSONObject loginCheck() throws Exception {
        // Posts to /app/logincheck with the same LSC cookie, so the answer is about the member set
        // up in setUp.
        HttpURLConnection http = (HttpURLConnection) new URL(base + "/app/logincheck").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Cookie", "LSC=tester");
        try (InputStream in = http.getInputStream()) {
            // The \A delimiter makes Scanner.next() return the whole body at once, which is then
            // parsed as a single JSON object.
            return new JSONObject(new Scanner(in).useDelimiter("\\A").next());
        }
    }

    @Test
    public void setPushAsksPermissionStoresAndTellsServerAndPage() throws Exception {
        // POST_NOTIFICATIONS is granted beforehand, so the permission screen started below can
        // complete with it given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The test waits for isDone only after building the permission screen. So fn_setPush does
        // not return before that step, and it has to run off the test thread.
        FutureTask<String> call = new FutureTask<>(() -> page.fn_setPush("Y"));
        new Thread(call).start();  // the page's JavaBridge thread
        Screens.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(TedPermissionActivity.class, ask).setup();
        Screens.await(call::isDone);

        // The answer reports the state before (N) and after (Y). The choice is also stored as
        // SetPushOn and reported back by fn_getPushState.
        JSONObject answer = new JSONObject(call.get());
        assertEquals("N", answer.getString("pre_push_state"));
        assertEquals("Y", answer.getJSONObject("result").getString("push_state"));
        assertTrue(PrefsUtils.getBoolean(main, "SetPushOn", false));
        assertEquals("Y", page.fn_getPushState());
        // The server may only see the change later, so logincheck is polled until pushYn is 1. A
        // failed request counts as not yet.
        Screens.await(() -> {
            try {
                return loginCheck().getInt("pushYn") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Runs a page's call on a thread of its own, as the WebView's JavaBridge thread does, then lets the UI thread run. */
    private static void fromBridge(Runnable call) throws Exception {
        FutureTask<Void> bridge = new FutureTask<>(call, null);
        new Thread(bridge).start();
        bridge.get();  // what the call throws there fails the test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageDrivesHeaderGnbAndBars() throws Exception {
        // The start and finish times span the present, so the title is shown. The malformed second
        // call is ignored and leaves the title as it was.
        page.fn_updateOnAirUI("{\"thumbnail\":\"\",\"title\":\"Live now\",\"live_start_time\":\"20200101000000\",\"live_finish_time\":\"20990101000000\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Live now", ((TextView) main.rootLayout.findViewById(R.id.tv_tab_title)).getText().toString());
        page.fn_updateOnAirUI("not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Live now", ((TextView) main.rootLayout.findViewById(R.id.tv_tab_title)).getText().toString());

        // fn_setGnbMenuHidden switches the tab strip between GONE and VISIBLE.
        fromBridge(() -> page.fn_setGnbMenuHidden(true));
        assertEquals(View.GONE, main.findViewById(R.id.tab_strip).getVisibility());
        fromBridge(() -> page.fn_setGnbMenuHidden(false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_strip).getVisibility());

        View bottomBar = main.getBinding().toolbar.getRootView();
        // After the bottom bar is hidden, entering and then leaving full-screen video brings back
        // both the bottom bar and the tab strip.
        fromBridge(() -> page.fn_didShowBottomBar(false));
        assertEquals(View.GONE, bottomBar.getVisibility());
        fromBridge(() -> page.fn_didVideoFullScreen(true));
        fromBridge(() -> page.fn_didVideoFullScreen(false));
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_strip).getVisibility());

        View banner = main.getBinding().bannerLayout.getRoot();
        // A banner of type vod shows the action banner, and fn_hideActionBanner hides it again.
        fromBridge(() -> page.fn_actionBanner("{\"bannerType\":\"vod\"}"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        fromBridge(() -> page.fn_hideActionBanner());
        assertEquals(View.GONE, banner.getVisibility());

        // Passing the third menu item's link selects tab 2 and loads that link in the main
        // WebView.
        fromBridge(() -> page.fn_reloadGnb(main.gnbMenuItems.get(2).getLinkUrl()));
        assertEquals(2, main.getCurrentTab());
        assertEquals(main.gnbMenuItems.get(2).getLinkUrl(), shadowOf(main.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void pageDataReachesTheMainScreen() {
        // fn_userStatus replaces the member in UrlConstants and sets the AppGlobals login flag.
        page.fn_userStatus("{\"memId\":\"page-user\",\"custNo\":\"7\",\"loginYn\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("page-user", UrlConstants.getInstance().getLoginUserInfo().getMemId());
        assertTrue(AppGlobals.Companion.isLoggedIn());

        // A one-entry gnbList replaces the whole menu, both in gnbMenuItems and in the static list
        // returned by getGnbMenus().
        page.fn_gnbList("{\"gnbList\":[{\"linkUrl\":\"" + base + "/only/tab\",\"gnbName\":\"only\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.gnbMenuItems.size());
        assertEquals(base + "/only/tab", MainActivity.getGnbMenus().get(0));

        // Malformed input to either call is dropped, so the menu and member from before are kept.
        page.fn_gnbList("{not json");
        page.fn_userStatus("[1,2]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.gnbMenuItems.size());
        assertEquals("page-user", UrlConstants.getInstance().getLoginUserInfo().getMemId());
    }

    @Test
    public void amplitudeIdBecomesTheAirbridgeDeviceAliasAndTracesReachFacebook() throws Exception {
        // With the Airbridge SDK enabled, the Amplitude id becomes the amplitude_device_id device
        // alias.
        Airbridge.enableSDK();
        page.fn_initAmplitudeSdk("amp-42");
        // The UserStore is fetched from Koin's global container. Koin looks it up by Kotlin class,
        // hence JvmClassMappingKt; the two nulls mean no qualifier and no parameters.
        UserStore store = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(UserStore.class), null, null);
        assertEquals("amp-42", store.getDeviceAlias().get("amplitude_device_id"));

        // The app's manifest starts the SDK, which logs each event it builds when asked to.
        Screens.startProviders();
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // The three traces use different shapes. Add-to-cart takes a product list, a product view
        // takes a single object, and a purchase takes a separate purchaseInfo plus a list whose
        // quantity is a string.
        page.fn_traceAddToCart("{\"productData\":[{\"productId\":\"G7\",\"productName\":\"Mug\",\"categoryName\":\"Home\",\"price\":4500}]}");
        page.fn_traceProductView("{\"productData\":{\"productId\":\"G8\",\"productName\":\"Cup\",\"categoryName\":\"Home\",\"price\":1200}}");
        page.fn_tracePurchase("{\"purchaseInfo\":{},\"purchaseData\":[{\"productId\":\"G9\",\"productName\":\"Pot\",\"categoryName\":\"Home\",\"quantity\":\"2\",\"price\":9000}]}");
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            events.append(item.msg).append('\n');
        }
        // Each event name must appear along with its product id. The collected log is the failure
        // message, so a miss shows what was actually logged.
        assertTrue(events.toString(), events.indexOf("fb_mobile_add_to_cart") >= 0 && events.indexOf("G7") >= 0);
        assertTrue(events.toString(), events.indexOf("fb_mobile_content_view") >= 0 && events.indexOf("G8") >= 0);
        assertTrue(events.toString(), events.indexOf("fb_mobile_purchase") >= 0 && events.indexOf("G9") >= 0);
    }

    @Test
    public void contactClipboardAndCookiesForThePage() {
        // This provider answers every contacts query with one row, giving fn_getContact a name and
        // a number. The row assumes the requested projection has exactly two columns, name first.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[] {"Kim", "01012345678"});
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        page.fn_getContact();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with a phone data URI is played back as the picker's answer. The contact
        // reaches the page through appCallbackFuction as JSON holding number and name.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:appCallbackFuction('fn_getContact', '{\"number\":\"01012345678\",\"name\":\"Kim\"}')",
                shadowOf(main.getWebView()).getLastEvaluatedJavascript());

        // The text must end up as the first item of the primary clip.
        page.fn_copyToClipBoard("copied text");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // encFingerSeq is URL-decoded before it is stored, so a%2Bb becomes the cookie
        // FINGERSEQ=a+b. The malformed second call leaves that cookie untouched.
        page.fn_insertFingerResult("{\"encFingerSeq\":\"a%2Bb\"}");
        assertTrue(CookieManager.getInstance().getCookie(base).contains("FINGERSEQ=a+b"));
        page.fn_insertFingerResult("{bad");
        assertTrue(CookieManager.getInstance().getCookie(base).contains("FINGERSEQ=a+b"));
    }
}
