/*
 * Builds a VOD view inside an expand screen and checks two behaviours. The error overlay's reload
 * button reloads an https failing URL but sends an app-scheme link to the home URL. Attaching the
 * player's web view client still leaves mixed content disallowed.
 */
package kr.co.cytenia.mcapp.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebSettings;

import app.config.UrlConstants;

import com.bratetix.sdk.media.BratetixWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.expand.ExpandActivity;

@RunWith(RobolectricTestRunner.class)
public class VODViewTest {

    @Test
    public void reloadOnTheErrorOverlayLoadsTheFailedPageOrHomeForAnAppLink() {
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        // A null attribute set is used, as for a view created in code.
        VODView vod = new VODView(activity, null);
        vod.getNetworkErrorView().setVisibility(View.VISIBLE);
        View reload = vod.getNetworkErrorView().findViewById(R.id.reload_button);

        vod.getNetworkErrorView().setFailingUrl("https://shop.example/cp/shop");
        reload.performClick();
        assertEquals("https://shop.example/cp/shop", shadowOf(vod.getWebView()).getLastLoadedUrl());

        vod.getNetworkErrorView().setFailingUrl(activity.getString(R.string.app_scheme) + "://open?url=/goods/1");
        // Loading "" replaces the last loaded URL, so the assertion below can only pass if reload
        // loaded the home URL.
        vod.getWebView().loadUrl("");
        reload.performClick();
        assertEquals(UrlConstants.homeUrl, shadowOf(vod.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void playerPagesLoadNoPlainHttpContentIntoSecurePages() {
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        VODView vod = new VODView(activity, null);
        vod.setWebViewClient(new BratetixWebViewClient());
        // MIXED_CONTENT_NEVER_ALLOW blocks http resources on https pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, vod.getWebView().getSettings().getMixedContentMode());
    }
}
