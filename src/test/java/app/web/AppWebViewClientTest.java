package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.attrs.ApiConfig;


import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;
import kr.co.cytenia.mcapp.views.expand.ExpandActivity;
import kr.co.cytenia.mcapp.views.main.AppLinkActivity;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Deep links (J2), the URL routing of the web screens (J3) and the sub screen with its results (J4),
 * driven as users do: the Intent an activity starts with, a link the page follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWebViewClientTest {

    /**
     * JUnit applies the rule around setUp as well as each test, so the server is already running
     * when setUp builds MainActivity.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();
    private String base;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        base = ApiConfig.getInstance().getBaseUrl();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waiting for a non-empty gnbMenuItems ensures that the menu the tests index into has
        // arrived. Clearing started activities afterwards drops whatever the start launched, so
        // each getNextStartedActivity sees only what the test caused.
        Screens.await(() -> !main.gnbMenuItems.isEmpty());
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Calls the screen's WebViewClient the way the WebView would for a link the page follows. A
     * result of true means the client handled the URL and the WebView must not load it. Only
     * MainActivity and SubActivity are supported; any other activity fails the cast.
     */
    private boolean click(Activity activity, String url) {
        WebView webView = activity instanceof MainActivity ? ((MainActivity) activity).getWebView() : ((SubActivity) activity).getWebView();
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void deepLinkOpensMainAndRoutesGnbToMainOthersToSub() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mcapp://link?" + base + "/goods/view?goodsCode=7"));
        AppLinkActivity appLink = Robolectric.buildActivity(AppLinkActivity.class, link).setup().get();
        // Idling the main looper lets AppLinkActivity finish handing off before its started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMain = shadowOf(appLink).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(appLink.isFinishing());

        // A MainActivity started from the forwarded intent sends the product page on to
        // SubActivity, because it is not a GNB link. The full URL goes in the url extra.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent sub = shadowOf(opened).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(base + "/goods/view?goodsCode=7", sub.getStringExtra("url"));

        String gnb = main.gnbMenuItems.get(1).getLinkUrl();
        // newIntent reaches the main screen that is already running. A GNB link loads in its own
        // WebView and starts nothing, while a page under ApiConfig's sub URL goes to SubActivity.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mcapp://link?" + gnb)));
        assertEquals(gnb, shadowOf(main.getWebView()).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());

        String review = ApiConfig.getInstance().getSubUrl() + "/goods/review?goodsCode=7";
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mcapp://link?" + review)));
        assertEquals(review, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void schemesStartTheirApps() {
        // tel: becomes ACTION_DIAL, with the number kept as the data.
        assertTrue(click(main, "tel:0212345678"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());

        // In the sms body, the two dashes are turned into a newline: hello--there arrives as
        // hello, newline, there in sms_body.
        assertTrue(click(main, "sms:01012345678?body=hello--there"));
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("hello\nthere", sms.getStringExtra("sms_body"));

        assertTrue(click(main, "mailto:help@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());

        // outlink: has its prefix stripped, and the rest becomes the data of the started intent.
        assertTrue(click(main, "outlink:https://example.com/a"));
        assertEquals("https://example.com/a", shadowOf(main).getNextStartedActivity().getDataString());

        assertTrue(click(main, "ispmobile://pay?x=1"));
        assertEquals("ispmobile://pay?x=1", shadowOf(main).getNextStartedActivity().getDataString());

        assertTrue(click(main, "intent://scan#Intent;scheme=zxing;package=com.example.scanner;end"));
        assertEquals("market://search?q=pname:com.example.scanner", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(click(main, "intent://scan#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Fscan;end"));
        assertEquals("https://example.com/scan", shadowOf(main.getWebView()).getLastLoadedUrl());
        // An intent naming a component in this app's own package is not started, and its fallback
        // URL is loaded instead.
        assertTrue(click(main, "intent://scan#Intent;scheme=zxing;component=kr.co.cytenia.mcapp/.views.setting.SettingActivity;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Fset;end"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("https://example.com/set", shadowOf(main.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void appSchemeCommandsAnswerThePageOrOpenScreens() {
        // network_status answers by loading a javascript: URL that calls the page's
        // applicationNetworkStatusCallback.
        assertTrue(click(main, "mcapp-app://network_status"));
        assertTrue(shadowOf(main.getWebView()).getLastLoadedUrl().startsWith("javascript:applicationNetworkStatusCallback('"));

        assertTrue(click(main, "mcapp-app://open_search"));
        assertEquals(base + "/cp/search", shadowOf(main.getWebView()).getLastLoadedUrl());

        // open_vod_chatting appends its own query string after /vod/chat? for SubActivity, so a
        // command without a query leaves just /vod/chat?.
        assertTrue(click(main, "mcapp-app://open_vod_chatting?vodId=5"));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("/vod/chat?vodId=5", chat.getStringExtra("url"));
        assertTrue(click(main, "mcapp-app://open_vod_chatting"));
        assertEquals("/vod/chat?", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // An unknown command is still reported as handled, so the WebView does not try to load it.
        // Nothing is started.
        assertTrue(click(main, "mcapp-app://no_such_command"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainRoutesGnbInPlaceAndOthersToSub() {
        // A GNB link returns false, which leaves the main WebView to load it itself.
        assertFalse(click(main, main.gnbMenuItems.get(1).getLinkUrl()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Other pages under the base URL, and even about:blank, return true and open in
        // SubActivity.
        assertTrue(click(main, base + "/goods/view?goodsCode=9"));
        Intent sub = shadowOf(main).getNextStartedActivity();
        assertEquals(base + "/goods/view?goodsCode=9", sub.getStringExtra("url"));
        assertTrue(click(main, "about:blank"));
        assertEquals("about:blank", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // /member/login stays on the main screen, and the client loads it itself with extra
        // headers that include X-DEVICE.
        assertTrue(click(main, base + "/member/login"));
        assertEquals(base + "/member/login", shadowOf(main.getWebView()).getLastLoadedUrl());
        assertTrue(shadowOf(main.getWebView()).getLastAdditionalHttpHeaders().containsKey("X-DEVICE"));

        // sameView pages are also loaded in place rather than in SubActivity.
        assertTrue(click(main, base + "/goods/sameView?goodsCode=3"));
        assertEquals(base + "/goods/sameView?goodsCode=3", shadowOf(main.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void subScreenSendsGnbLinksAndHomeBackToMain() {
        // A relative url extra is resolved against the base URL when SubActivity loads it.
        Intent open = new Intent(main, SubActivity.class).putExtra("url", "/goods/view?goodsCode=1");
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, open).setup().get();
        assertEquals(base + "/goods/view?goodsCode=1", shadowOf(sub.getWebView()).getLastLoadedUrl());

        String gnb = main.gnbMenuItems.get(1).getLinkUrl();
        // A GNB link in the sub screen finishes it with result code 5080 and puts the link in
        // gnbReloadUrl.
        assertTrue(click(sub, gnb));
        assertTrue(sub.isFinishing());
        assertEquals(5080, shadowOf(sub).getResultCode());
        Intent result = shadowOf(sub).getResultIntent();
        assertEquals(gnb, result.getStringExtra("gnbReloadUrl"));

        // receiveResult plays the result back into MainActivity. Code 5080 reloads the GNB link,
        // and 5020 loads forwardURL.
        main.getActivityLauncher().launch(open);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 5080, result);
        assertEquals(gnb, shadowOf(main.getWebView()).getLastLoadedUrl());

        main.getActivityLauncher().launch(open);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 5020, new Intent().putExtra("forwardURL", base + "/event/1"));
        assertEquals(base + "/event/1", shadowOf(main.getWebView()).getLastLoadedUrl());

        SubActivity other = Robolectric.buildActivity(SubActivity.class, open).setup().get();
        WebView page = other.getWebView();
        // Error -2 is WebViewClient.ERROR_HOST_LOOKUP. It shows network_error, and the reload
        // button hides that view and loads the failed URL again.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", base + "/goods/view?goodsCode=1");
        assertEquals(View.VISIBLE, other.findViewById(R.id.network_error).getVisibility());
        other.findViewById(R.id.reload_button).performClick();
        assertEquals(View.GONE, other.findViewById(R.id.network_error).getVisibility());
        assertEquals(base + "/goods/view?goodsCode=1", shadowOf(page).getLastLoadedUrl());
        // /cp/expand opens ExpandActivity. The external search page is loaded in place with a
        // d_key parameter appended. /cp/home finishes the screen with result 5010.
        assertTrue(click(other, base + "/cp/expand?x=1"));
        assertEquals(ExpandActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(other, "https://shop.buzzni.com/ai?q=1"));
        assertTrue(shadowOf(other.getWebView()).getLastLoadedUrl().startsWith("https://shop.buzzni.com/ai?q=1&d_key="));
        assertTrue(click(other, base + "/cp/home"));
        assertEquals(5010, shadowOf(other).getResultCode());
    }
}
