/*
 * Shows one web page, taken from the "url" intent extra, in a WebView under a title bar, with a
 * loading image kept ready above it. onCreate runs the loading-image, title and WebView setup in
 * that order, and any rebuild from saved state closes the screen instead. The WebView client
 * flushes cookies after each finished page. On an SSL error it logs the error, reports it to the
 * server when a page URL is known, and cancels the load. Each resume shows the next queued dialog.
 */
package kr.co.cytenia.mcapp.views.expand;

import app.base.BaseWebActivity;
import app.ui.dialog.DialogQueue;
import app.log.Logger;
import app.net.ServerApi;
import app.web.WebChromeClientImpl;
import app.web.WebViewUrlHelper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.cytenia.mcapp.R;

public class ExpandActivity extends BaseWebActivity {

    static final String TAG = ExpandActivity.class.getSimpleName();
    private WebView webView;
    private ImageView loadingImageView;
    private AnimationDrawable loadingAnimation;

    private void initTitleText() {
        TextView titleView = findViewById(R.id.txtTitle);
        titleView.setText(R.string.app_name_ver2);
    }

    private void initLoadingImage() {
        loadingImageView = findViewById(R.id.loadingProgress);
        loadingImageView.setBackgroundResource(R.drawable.loading);
        loadingAnimation = (AnimationDrawable)loadingImageView.getBackground();
        // The image starts hidden and is raised above its siblings, so when it is shown it draws
        // over the WebView.
        loadingImageView.setVisibility(View.GONE);
        loadingImageView.bringToFront();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new ExpandWebViewClient());
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUserAgentString(WebViewUrlHelper.buildUserAgent(this, webView));
        // Fixes the text zoom at 100 percent, so this setting neither enlarges nor shrinks page
        // text.
        webView.getSettings().setTextZoom(100);
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "url" string, nothing is loaded and the WebView stays blank.
        if(bundle!=null) {
            String url = bundle.getString("url");
            if(url!=null) {
                webView.loadUrl(url);
            }
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Removes every view from the window's decor view before finishing, so the WebView is detached
     * from the window before the activity goes.
     */
    @Override
    public void finish() {
        ((ViewGroup)getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogQueue.showNext(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expand);
        // A restore from saved state closes the screen at once. The return skips the setup calls,
        // so the view fields stay null.
        if(savedInstanceState!=null){
            finish();
            return;
        }
        initLoadingImage();
        initTitleText();
        initWebView();
    }

    public void onClicked(View v) {
        // The clicked view must carry a tag, or toString throws a NullPointerException. Only the
        // "close" tag does anything, and any other tag is ignored.
        final String buttonId = v.getTag().toString();

        if(buttonId.equals("close")) {
            finish();
        }
    }

    class ExpandWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Writes the cookie store to persistent storage after each finished page, so cookies
            // set by that page are kept.
            CookieManager.getInstance().flush();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.log(TAG, "onReceivedSslError");
            // A report is sent only when the WebView already has a URL to include in it.
            if(view.getUrl() != null) {
                // Report the error together with the current call stack
                StringBuffer buf = new StringBuffer();
                Exception e = new Exception();
                for(StackTraceElement st : e.getStackTrace()) {
                    buf.append(st.toString() + "\n");
                }
                ServerApi.sendRequestLog("VODWebViewClient",  "expand_onReceivedSslError" , "url : " + view.getUrl() + " error : " + error.toString() + " stack_trace : " + buf);
            }
            // The load is cancelled for every SSL error, whether or not a report was sent.
            handler.cancel();
        }
    }
}
