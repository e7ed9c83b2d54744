/*
 * Sets up the page screen, registers for SMS retriever broadcasts and loads the "url" extra. A
 * later intent either carries an SMS, which is handed to the page's JavaScript callback as JSON,
 * or a new URL to load. The network error view covers the page while it loads; handlePageUrl
 * uncovers it once a finished URL is not the failing one. Pull-to-refresh is off until the page
 * turns it on, and back walks web history before closing the screen.
 */
package kr.co.cytenia.mcapp.views.sub;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.attrs.ApiConfig;
import app.base.WebBaseActivity;
import app.binding.ListScreenBinding;
import app.common.CommonUtil;
import app.config.UrlConstants;

import com.bratetix.sdk.media.BratetixWebView;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import org.json.JSONObject;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.WebVideoModel;
import kr.co.cytenia.mcapp.receiver.SmsReceiver;

/**
 * The screen for every page that is not a GNB page. It loads its "url" extra; its results tell
 * the main screen to go home (5010), to load a URL (5020 "forwardURL", 5080 "gnbReloadUrl").
 */
public class SubActivity extends WebBaseActivity {

    private ListScreenBinding binding;
    private SwipeRefreshLayout refreshLayout;
    /**
     * A single receiver instance, registered in onCreate and unregistered in onDestroy.
     */
    private final SmsReceiver smsReceiver = new SmsReceiver();
    private String currentUrl;
    private boolean categoryMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // The same view under its SDK type, for the base class's bratetixWebView field; the cast
        // fails if the layout holds another web view type.
        bratetixWebView = (BratetixWebView) webView;
        webView.setVisibility(View.VISIBLE);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Off until setPullRefreshEnabled; a pull reloads the page, and handlePageUrl stops the
        // spinner.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(() -> webView.reload());

        // The one-time code of an SMS sent to this device comes back to this screen's page.
        ContextCompat.registerReceiver(this, smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        // Started after the receiver is registered, so a retrieved message has somewhere to go.
        SmsRetriever.getClient(this).startSmsRetriever();

        // A missing extra loads nothing.
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The SMS wins: an intent with both extras only delivers the SMS.
        String sms = intent.getStringExtra("sms");
        if (sms != null) {
            try {
                // Example: SMS "123456" gives {"sms":"123456"}, and the page runs
                // appCallbackFuction('fn_smsHash', '{"sms":"123456"}').
                String result = new JSONObject().put("sms", sms).toString();
                webView.evaluateJavascript("javascript:appCallbackFuction('fn_smsHash', '" + result + "')", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (intent.getStringExtra("url") != null) {
            loadUrl(intent.getStringExtra("url"));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    /**
     * A path of the shop is loaded from the server of the base-URL setting.
     */
    private void loadUrl(String url) {
        if (url == null) {
            return;
        }
        // Example: "/event/7" is loaded from the base URL followed by "/event/7"; an absolute URL
        // loads as it is.
        webView.loadUrl(url.startsWith("/") ? ApiConfig.getInstance().getBaseUrl() + url : url);
    }

    public WebView getWebView() {
        return webView;
    }

    public void resetViewState() {
        // Resetting the view state here only brings the bottom bar back.
        showBottomBar(true);
    }

    public void setCategoryMode(boolean categoryMode) {
        this.categoryMode = categoryMode;
    }

    public void showWebContent() {
        networkErrorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Covers the page until it has finished loading, and keeps covering it when it failed.
     */
    public void showErrorView() {
        // Unlike onSetLoading, this leaves the stored failing URL unchanged.
        networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSetLoading(String url, boolean show) {
        networkErrorView.setFailingUrl(show ? url : null);
        // Showing the error view records the URL as failing; hiding it clears that URL.
        networkErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void handlePageUrl(String url, boolean finished) {
        currentUrl = url;
        // Example: if ".../a" failed, a finish of ".../a" keeps the error view up, while a finish
        // of ".../b" shows the page.
        if (finished && !url.equals(networkErrorView.getFailingUrl())) {
            showWebContent();
        }
        // The spinner is stopped on every call, finished or not.
        refreshLayout.setRefreshing(false);
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public void updateMyShoppingMenu() {
        UrlConstants.getSession().setMenuCode("myshopping");
    }

    public boolean hasHistory() {
        return webView.canGoBack();
    }

    public void goBackInHistory(View view) {
        // Back walks the page history first and closes the screen only when none is left;
        // onBackPressed takes this same path.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void closeSubActivity(View view) {
        finish();
    }

    /**
     * Called from the pages' JavaScript bridge thread too, so the view work is posted to the UI
     * thread.
     */
    public void showBottomBar(boolean show) {
        runOnUiThread(() -> binding.footerLayout.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    public void onLayerPopupChanged(boolean shown) {
        showBottomBar(!shown);
    }

    public void onFullScreenChanged(boolean fullScreen) {
        // Full screen hides both the header and the footer.
        runOnUiThread(() -> binding.headerLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE));
        showBottomBar(!fullScreen);
    }

    public void openVideoPlayer(WebVideoModel video) {
        // Only the string "Y" marks the video as live; the start time is narrowed to int.
        playBratetixVideo("Y".equals(video.isLive()), video.getVideoUrl(), "", video.getGoodsCode(),
                (int) video.getStime(), false, false);
    }

    /**
     * The sub screen shows no progress of its own.
     */
    public void onPageProgressChanged() {
    }

    public void onLoginSuccess() {
        // Login handling is passed to CommonUtil together with this screen's web view.
        CommonUtil.onLoginSuccess(this, webView);
    }

    public void closeAfterLogin() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBackInHistory(null);
    }
}
