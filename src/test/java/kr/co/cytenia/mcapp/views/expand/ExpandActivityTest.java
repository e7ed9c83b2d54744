/*
 * Opens the expand screen in two ways. In the first, a link under the expand path is loaded
 * through the sub screen's URL helper, which must start the expand screen with that URL, its
 * title, its client and a working close control. In the second, a direct intent opens the screen
 * so the web view client's SSL error handling can be checked. Robolectric only records started
 * activities, so each test builds the screen from the intent itself.
 */
package kr.co.cytenia.mcapp.views.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import app.attrs.ApiConfig;
import app.config.UrlConstants;
import app.web.WebViewUrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSslErrorHandler;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

@RunWith(RobolectricTestRunner.class)
public class ExpandActivityTest {

    private static final String URL = "https://shop.example/expand/detail.html";

    @Test
    public void j15_anExpandLinkOfTheSubScreenOpensWithTitleAndClientAndClosesOnClose() {
        Application app = RuntimeEnvironment.getApplication();
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, new Intent(app, SubActivity.class).putExtra("url", "/cp/shop")).setup().get();
        // For example, the base URL followed by the expand path and "?goods=1".
        String url = ApiConfig.getInstance().getBaseUrl() + UrlConstants.EXPAND_PATH + "?goods=1";
        // loadMainUrl must report true for this URL.
        assertTrue(WebViewUrlHelper.loadMainUrl(sub.findViewById(R.id.web_view), url));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExpandActivity.class.getName(), started.getComponent().getClassName());
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        // The expand screen loads the full URL, query included.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.app_name_ver2), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof ExpandActivity.ExpandWebViewClient);

        // The close control is looked up by its "close" tag across the whole window, starting from
        // the title's root view.
        activity.findViewById(R.id.txtTitle).getRootView().findViewWithTag("close").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslErrorCancelsTheLoadInsteadOfLeavingItHanging() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpandActivity.class).putExtra("url", URL);
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // SslErrorHandler has no public constructor, so Robolectric creates the instance without
        // one.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);

        // The client is called directly with an untrusted-certificate error that has no
        // certificate attached.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));

        ShadowSslErrorHandler shadow = Shadow.extract(handler);
        // Cancelling ends the load; a handler that is neither cancelled nor told to proceed leaves
        // the load waiting.
        assertTrue(shadow.wasCancelCalled());
    }
}
