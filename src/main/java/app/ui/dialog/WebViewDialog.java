/*
 * Dialog that hosts a WebView supplied by the caller and shows an animated loading image while
 * pages load. The view is attached in onCreate and torn down in cancel, and a window close from
 * the page dismisses the dialog through the queue. intent: URLs and external schemes are handed to
 * WebViewUrlHelper or the system instead of loading in the view.
 */
package app.ui.dialog;

import app.log.Logger;

import app.binding.FrameImageBinding;
import app.web.WebViewUrlHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class WebViewDialog extends MessageDialog {

    private static final String TAG = "f";

    private WebView webView;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;

    public WebViewDialog(Context context, WebView webView) {
        super(context);
        // onCreate adds this view to a container, so it must not already have a parent, or addView
        // throws IllegalStateException.
        this.webView = webView;
    }

    @Override
    public void cancel() {
        // The page is paused and destroyed before super.cancel dismisses through the queue; the
        // field is then set to null so that a later cancel skips the teardown.
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
            this.webView.removeAllViews();
            this.webView.destroyDrawingCache();
            this.webView.destroy();
            this.webView = null;
        }
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameImageBinding frameImageBindingInflate = FrameImageBinding.inflate(getLayoutInflater());
        setContentView(frameImageBindingInflate.getRoot());

        if (getWindow() != null) {
            // The keyboard shrinks the window instead of covering input fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ImageView imageView = frameImageBindingInflate.image;
        this.loadingView = imageView;
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        this.loadingAnimation = (AnimationDrawable) imageView.getBackground();
        this.webView.setWebViewClient(new WebClient());
        this.webView.setWebChromeClient(new ChromeClient());
        WebViewUrlHelper.configureWebView(this.context, this.webView);
        frameImageBindingInflate.container.addView(this.webView);
    }

    private class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Logger.debug(TAG, "onCloseWindow : " + webView.getUrl());
            // dismissDialog goes straight to dismiss, so the WebView teardown in cancel does not
            // run on this path.
            WebViewDialog.this.dismissDialog(true);
            super.onCloseWindow(webView);
        }
    }

    private class WebClient extends WebViewClient {
        public WebClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            Logger.debug(TAG, "onPageFinished : " + str);
            loadingView.setVisibility(View.GONE);
            loadingAnimation.stop();
            // Rewinding to the first frame makes the next onPageStarted run the animation from its
            // start.
            loadingAnimation.selectDrawable(0);
            super.onPageFinished(webView, str);
            // Flushing writes the cookies from the finished page to persistent storage.
            CookieManager.getInstance().flush();
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            Logger.debug(TAG, "onPageStarted : " + str);
            loadingView.setVisibility(View.VISIBLE);
            loadingAnimation.start();
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Returning true tells the WebView that the URL was handled elsewhere; returning false
            // lets the WebView load it.
            String url = webResourceRequest.getUrl().toString();

            if (url.startsWith("intent:")) {
                return WebViewUrlHelper.handleIntentScheme(WebViewDialog.this.getContext(), webView, url);
            } else if (WebViewUrlHelper.isExternalScheme(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl());
                    WebViewDialog.this.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.debug(TAG, "app intent execute exception");
                    return false;
                }
            }

            // The default returns false, so http and other ordinary URLs load inside this WebView.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
