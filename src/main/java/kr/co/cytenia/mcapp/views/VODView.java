/*
 * Extends the player layout with two overlays: a hidden centered spinner and a full-size network
 * error view. The spinner is shared app-wide through the ApiConfig singleton. The error view's
 * reload button picks a URL and either reloads it, goes home, or closes the SubActivity. Callers
 * must install clients through the setters, which also fix text zoom, mixed-content and cookie
 * settings.
 */
package kr.co.cytenia.mcapp.views;

import app.attrs.ApiConfig;
import app.base.BaseWebActivity;
import app.config.UrlConstants;
import app.log.Logger;
import app.net.ServerApi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bratetix.sdk.media.BratetixWebView;
import com.bratetix.sdk.media.BratetixPlayerLayout;
import com.bratetix.sdk.media.BratetixWebViewClient;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.sub.SubActivity;
import kr.co.cytenia.mcapp.widget.view.NetworkErrorView;

/**
 * Wraps the Bratetix player view, adding a shared loading spinner and a full-size network error
 * overlay above the web view.
 */
public class VODView extends BratetixPlayerLayout {

    private static final String TAG = VODView.class.getSimpleName();
    private NetworkErrorView networkErrorView;

    public VODView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both overlays are added after the parent has built its children. Because later children draw
     * on top, the spinner and error view sit above the player.
     */
    public VODView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        ProgressBar progress = new ProgressBar(context, null,
                android.R.attr.progressBarStyle);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        progress.setLayoutParams(lp);
        addView(progress);
        progress.setVisibility(View.GONE);

        // Only the first VODView to be built registers its spinner. Later instances keep theirs
        // hidden and unused.
        if(ApiConfig.getInstance().getProgressBar() == null)
            ApiConfig.getInstance().setProgressBar(progress);

        initNetworkErrorView();
    }

    private void initNetworkErrorView(){
        // This relies on the parent constructor having already created webView.
        Context context=webView.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so its size comes from the addView call below.
        networkErrorView = (NetworkErrorView) inflater.inflate(R.layout.common_webview_network_error,null);
        networkErrorView.setVisibility(View.GONE);
        networkErrorView.setReloadButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline the click is ignored, and the error view stays visible.
                if(ServerApi.isNetworkConnected(context) == false)
                    return;

                Logger.debug(TAG, "setReloadButtonClick : " + webView.getUrl());
                // If the web view has no current URL, the URL recorded by the error view is used
                // instead.
                String url = webView.getUrl();
                if(TextUtils.isEmpty(url))
                    url = networkErrorView.getFailingUrl();
                // Three outcomes are possible. A URL starting with the app_scheme string plus
                // "://" loads the home URL. "about:blank" inside a SubActivity closes that
                // activity. Any other URL is reloaded. In each case the host must be a
                // BaseWebActivity, because onSetLoading is called on it afterwards.
                if(!TextUtils.isEmpty(url)){
                    String mainScheme = context.getString(R.string.app_scheme) + "://";
                    if(url != null && url.startsWith(mainScheme))//if url is app scheme, then reset url to home
                        url = UrlConstants.homeUrl;

                    if(url != null && url.equals("about:blank") && context instanceof SubActivity){//if url is about:blank, then close sub activity
                        ((SubActivity)context).closeSubActivity(null);
                    }else {
                        if (url != null) {
                            webView.loadUrl(url);
                        }
                    }
                    ((BaseWebActivity)context).onSetLoading(url, false);
                }
            }
        });
        // MATCH_PARENT in both directions lets the overlay cover the whole player while visible.
        addView(networkErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public NetworkErrorView getNetworkErrorView() {
        return networkErrorView;
    }

    /**
     * Exposes the client stored by the parent. It is the one installed through setWebViewClient.
     */
    public BratetixWebViewClient getWebClient(){
        return webViewClient;
    }

    public BratetixWebView getWebView(){
        return webView;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Exceptions from the parent's implementation are printed and swallowed, so the mode may
        // stay unchanged.
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setWebChromeClient(WebChromeClient client){
        webView.setWebChromeClient(client);
    }

    public void setWebViewClient(WebViewClient client){
        // The client must be a BratetixWebViewClient; any other client throws ClassCastException. The
        // player's video view is handed to it before it is installed.
        this.webViewClient = (BratetixWebViewClient) client;
        this.webViewClient.setVideoView(this.videoView);
        webView.setWebViewClient(webViewClient);

        // A zoom of 100 keeps page text at its CSS size whatever the system font scale.
        webView.getSettings().setTextZoom(100);
        // HTTPS pages will not load any HTTP subresources.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 쿠키 및 서드파티 쿠키 허용
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is process-wide, so this applies to every WebView in the app. The
        // third-party setting applies only to this web view.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

    }
}
