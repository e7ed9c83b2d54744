/*
 * Builds the main screen, registers it in ApiConfig and AppGlobals, loads the home URL and fires
 * the start-up server requests. Their callbacks fill the GNB tabs, show the popup banners and
 * refresh the login state. Page data arrives as numbered ids through the EventBus subscriber and
 * is sorted in onEvent. The GNB state lives in three lists that setGnbList rebuilds together:
 * gnbMenuItems drives selection and loading, the static gnbMenus holds the link URLs, and
 * AppGlobals holds the pending items. gnbLocked keeps the pager callback from reloading while a
 * selection started by selectTab is under way.
 */
package kr.co.cytenia.mcapp.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.attrs.ApiConfig;
import app.base.WebBaseActivity;
import app.binding.MainScreenBinding;
import app.binding.PopupBinding;
import app.common.PrefsUtils;
import app.common.SplashUtils;
import app.config.UrlConstants;
import app.event.EventBus;
import app.mainhome.sidemenu.GnbMenuAdapter;
import app.net.AppVersionChecker;
import app.net.ServerApi;
import app.popup.banner.MainPopup;
import app.popup.banner.SplashDialog;
import app.ui.dialog.CloseGoodsDialog;
import app.web.WebViewUrlHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.CartInfo;
import kr.co.cytenia.mcapp.model.CloseGoodsInfo;
import kr.co.cytenia.mcapp.model.GnbItem;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.main.com.MainTapSlidingMenuView;

/**
 * The launcher screen: the main web view with the GNB tab strip over it, the bottom toolbar with
 * the on-air header, the side menu in the drawer, the splash and the popups the server and the
 * pages hand it. Sub screens come back to it with their results.
 */
public class MainActivity extends WebBaseActivity {

    /**
     * Static, so it outlives any one activity. It holds each GNB item's link URL in tab order and
     * is replaced whole when a new list arrives.
     */
    private static final List<String> gnbMenus = new ArrayList<>();

    public WebView mainWebView;
    /**
     * Starts empty, so selectTab and refreshCurrentTab ignore every index until the GNB list has
     * arrived.
     */
    public List<GnbItem> gnbMenuItems = new ArrayList<>();

    private MainScreenBinding binding;
    private GnbMenuAdapter gnbAdapter;
    private ViewPager2 gnbPager;
    private MainTapSlidingMenuView tabStrip;
    private SplashDialog splashDialog;
    /**
     * 0 until another tab is selected; getCurrentTabIndex and getCurrentTab both return it.
     */
    private int currentTabIndex;
    private boolean created;
    private boolean ready;
    /**
     * Set by setGnbLocked; cleared only inside selectTab's UI-thread block, whether or not the
     * index was valid.
     */
    private boolean gnbLocked;
    /**
     * One method reference kept in a field, so subscribe and unsubscribe receive the same object;
     * writing this::onEvent twice is not guaranteed to give the same instance.
     */
    private final EventBus.Subscriber subscriber = this::onEvent;

    public static List<String> getGnbMenus() {
        return gnbMenus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both global holders point here from the start, and onDestroy clears them only while they
        // still do.
        ApiConfig.getInstance().setMainActivity(this);
        AppGlobals.Companion.setMainActivity(this);
        initViews();
        // mainWebView starts as the base class's webView; onWebViewAttached and
        // showPopupForWebView may later point it at another view.
        mainWebView = webView;
        rootLayout = binding.toolbar.getRootView();
        webView.setVisibility(View.VISIBLE);
        gnbAdapter = new GnbMenuAdapter(this);
        // An empty list first, so the pager has an adapter before the GNB data arrives.
        gnbAdapter.setItems(this, new ArrayList<>());
        gnbPager = findViewById(R.id.gnb_pager);
        tabStrip = findViewById(R.id.tab_strip);
        gnbPager.setAdapter(gnbAdapter);
        tabStrip.setOnPageChangeListener(gnbPager);
        // A tab tap or a swipe turns the pager: that tab is selected. A select the bridge started
        // (gnbLocked) turns the pager itself and loads its tab once; the pager's first page, named
        // as the GNB list arrives, is the current tab already.
        gnbPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: on tab 2 a swipe to 3 gives position 3, which is not 2, so selectTab(3)
                // runs. selectTab sets currentTabIndex to 3 before it turns the pager, so the
                // callback it causes sees 3 == 3 and does not load the tab twice.
                if (!gnbLocked && position != currentTabIndex) {
                    selectTab(position);
                }
            }
        });

        splashDialog = new SplashDialog(this);
        splashDialog.setMainSplashImage(this);
        // The splash stays up until onLoginSuccess dismisses it.
        splashDialog.show();

        EventBus.getInstance().subscribe(subscriber);
        webView.loadUrl(UrlConstants.homeUrl);
        // The launching intent is handled after the home load has started; onNewIntent does the
        // same for later intents.
        WebViewUrlHelper.handleIntent(getIntent(), this);
        requestStartData();
        // created turns true only once every step above has run.
        created = true;
    }

    /**
     * What the main screen asks the server for once at start.
     */
    private void requestStartData() {
        ServerApi.sendFirstAppAccess();
        ServerApi.loadUrlControlInfo(this);
        ServerApi.fetchSplashImages(this);
        // The result is ignored; refreshLogin works from the cached user instead.
        ServerApi.fetchLoginStatus(result -> refreshLogin());
        ServerApi.fetchGnbMenu(result -> {
            // A result that is not a Map is ignored and the current tabs stay.
            if (result instanceof Map) {
                setGnbList((Map) result);
            }
        });
        ServerApi.fetchMainPopupBanners(result -> {
            if (result instanceof List) {
                showMainPopup((List) result);
            }
        });
        AppVersionChecker.checkLatestVersion(this, webView, result -> { });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it and not the launching one.
        setIntent(intent);
        WebViewUrlHelper.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unsubscribe(subscriber);
        // A newer main activity may already have registered itself; only references that still
        // point here are cleared.
        if (AppGlobals.Companion.getMainActivity() == this) {
            AppGlobals.Companion.setMainActivity(null);
            ApiConfig.getInstance().setMainActivity(null);
        }
        super.onDestroy();
    }

    /**
     * The pages' data handed on by the bridge (WebAppInterface) through the EventBus.
     */
    private void onEvent(int id, Object data) {
        switch (id) {
            // 100001 stores the user, marks the login as checked and refreshes the drawer.
            case 100001:
                if (data instanceof LoginUserInfo) {
                    UrlConstants.getInstance().setLoginUserInfo((LoginUserInfo) data);
                    AppGlobals.Companion.setLoginChecked(true);
                    refreshDrawerState();
                }
                break;
            case 100002:
                if (data instanceof CartInfo) {
                    setRequestCode(((CartInfo) data).getCartDbCnt(), this);
                }
                break;
            case 100003:
                if (data instanceof List) {
                    showMainPopup((List) data);
                }
                break;
            case 100004:
                showCloseGoods((CloseGoodsInfo) data);
                break;
            case 100005:
                // A null banner hides the banner layout; see showActionBanner.
                showActionBanner((Map) data);
                break;
            // 100006 is accepted and ignored.
            case 100006:
                break;
            case 100007:
                if (data instanceof Map) {
                    setGnbList((Map) data);
                }
                break;
        }
    }

    private void setGnbList(Map gnbData) {
        // The map entry goes through JSON once more to become typed GnbItem objects. A missing
        // "gnbList" becomes the JSON text "null", fromJson gives null, and the old tabs stay.
        List<GnbItem> items = new Gson().fromJson(new Gson().toJson(gnbData.get("gnbList")),
                new TypeToken<List<GnbItem>>() { }.getType());
        if (items == null) {
            return;
        }
        gnbMenuItems = items;
        // The three lists are cleared and refilled together, so index i names the same item in
        // each.
        gnbMenus.clear();
        AppGlobals.Companion.getPendingItems().clear();
        for (GnbItem item : items) {
            gnbMenus.add(item.getLinkUrl());
            AppGlobals.Companion.getPendingItems().add(item);
        }
        gnbAdapter.setItems(this, new ArrayList<>(items));
        tabStrip.populateTabs();
    }

    /**
     * The popup banners show unless "close" was chosen, or "don't show today" until tomorrow.
     */
    private void showMainPopup(List banners) {
        // Example: if MainPopupCloseDate holds tomorrow 00:00 and it is now earlier, nothing
        // shows. A missing value reads as 0 and never blocks. An empty list also shows nothing.
        if (banners.isEmpty() || PrefsUtils.getBoolean(this, "MainPopupClose", false)
                || System.currentTimeMillis() < PrefsUtils.getLong(this, "MainPopupCloseDate", 0L)) {
            return;
        }
        new MainPopup(this, PopupBinding.inflate(getLayoutInflater()), banners).show();
    }

    private void showCloseGoods(CloseGoodsInfo info) {
        // info is null when the server's exit-goods call returned nothing.
        CloseGoodsDialog dialog = new CloseGoodsDialog(this, getString(R.string.popup_exit), info);
        dialog.setPositiveButton(getString(R.string.common_btn_yes), v -> {
            dialog.dismissDialog(false);
            // "Yes" dismisses the dialog and finishes the main screen, which leaves the app.
            finish();
        });
        dialog.setNegativeButton(getString(R.string.common_btn_no), v -> dialog.dismissDialog(true));
        dialog.enqueueAndShow();
    }

    private void showActionBanner(Map banner) {
        View bannerRoot = binding.bannerLayout.getRoot();
        // A banner without "bannerType" is still shown, but its views keep their earlier tags.
        bannerRoot.setVisibility(banner == null ? View.GONE : View.VISIBLE);
        if (banner != null && banner.get("bannerType") != null) {
            binding.bannerLayout.bannerView.setTag(banner.get("bannerType"));
            binding.bannerLayout.closeButton.setTag(banner.get("bannerType"));
        }
    }

    /**
     * Leaving the app offers the goods the server picks for it.
     */
    @Override
    public void onBackPressed() {
        // Back goes in this order: close the drawer, then go back in web history, and only then
        // offer the exit dialog.
        if (drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            closeDrawer();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The exit dialog opens from the server callback; a null item still opens it, with
            // null info.
            ServerApi.fetchFinishPopupGoods(item -> showCloseGoods(item == null ? null
                    : new Gson().fromJson(new Gson().toJson(item), CloseGoodsInfo.class)));
        }
    }

    /**
     * Routing home only brings the main screen back to its home page: it stays open.
     */
    @Override
    public void finishWithResult() {
        // The URL is compared as an exact string, so the home page is not reloaded when it is
        // already showing. A home URL with an extra query counts as a different page.
        if (webView != null && !UrlConstants.homeUrl.equals(webView.getUrl())) {
            webView.loadUrl(UrlConstants.homeUrl);
        }
    }

    @Override
    protected void onLauncherResult(int requestCode, int resultCode, Intent intent) {
        // Codes from sub screens: 5010 goes home, 5020 and 5080 load their extra URL. A null
        // intent or any other code does nothing.
        if (resultCode == 5010) {
            finishWithResult();
        } else if (resultCode == 5020 && intent != null) {
            loadCustomUrl(intent.getStringExtra("forwardURL"));
        } else if (resultCode == 5080 && intent != null) {
            loadCustomUrl(intent.getStringExtra("gnbReloadUrl"));
        }
    }

    @Override
    protected void runJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void onSetLoading(String url, boolean show) {
        // Showing records the URL as the failing one; hiding clears it.
        networkErrorView.setFailingUrl(show ? url : null);
        networkErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public MainScreenBinding getBinding() {
        return binding;
    }

    public WebView getWebView() {
        return webView;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public int getCurrentTab() {
        return currentTabIndex;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The first home page has loaded: the splash goes.
     */
    public void onLoginSuccess() {
        // ready turns true even when the splash is already gone. Nulling the field makes a second
        // call leave the splash alone.
        ready = true;
        if (splashDialog != null) {
            splashDialog.finishMainSplashImage();
            splashDialog = null;
        }
    }

    public void loadCustomUrl(String url) {
        if (url != null) {
            // Example: "/goods/1" becomes the base URL followed by "/goods/1". Any other string,
            // including an absolute URL, loads unchanged, and null loads nothing.
            webView.loadUrl(url.startsWith("/") ? ApiConfig.getInstance().getBaseUrl() + url : url);
        }
    }

    /**
     * The view methods below may be called from the pages' JavaScript bridge thread, so they post
     * their view work to the UI thread.
     */
    public void selectTab(int index) {
        runOnUiThread(() -> {
            // Checked on the UI thread against the list of that moment; an index out of range
            // changes nothing.
            if (index >= 0 && index < gnbMenuItems.size()) {
                currentTabIndex = index;
                // The web view's tag carries the selected tab index.
                webView.setTag(index);
                gnbPager.setCurrentItem(index, false);
                tabStrip.updateSelectedTab();
                loadCustomUrl(gnbMenuItems.get(index).getLinkUrl());
            }
            // Unlocks even for an invalid index, so swipes can select tabs again.
            gnbLocked = false;
        });
    }

    public void refreshCurrentTab(boolean reload) {
        if (reload) {
            webView.reload();
        } else if (currentTabIndex < gnbMenuItems.size()) {
            loadCustomUrl(gnbMenuItems.get(currentTabIndex).getLinkUrl());
        }
    }

    public void setGnbLocked(boolean locked) {
        // Not posted to the UI thread; the pager callback reads the flag and selectTab clears it.
        gnbLocked = locked;
    }

    public void hideGnbMenu() {
        runOnUiThread(() -> tabStrip.setVisibility(View.GONE));
    }

    public void showGnbMenu() {
        runOnUiThread(() -> tabStrip.setVisibility(View.VISIBLE));
    }

    public void showBottomBar(boolean show) {
        runOnUiThread(() -> binding.toolbar.getRootView().setVisibility(show ? View.VISIBLE : View.GONE));
    }

    public void resetBottomBarState() {
        // This touches the view directly, without runOnUiThread, so it must be called on the UI
        // thread.
        binding.toolbar.getRootView().setTranslationY(0);
    }

    public void showHostBar(boolean show) {
        showBottomBar(show);
    }

    public void onLayerPopupChanged(boolean shown) {
        // The bottom bar hides while a layer popup is shown and comes back when it closes.
        showBottomBar(!shown);
    }

    public void onFullScreenChanged(boolean fullScreen) {
        // Full screen hides both the tab strip and the bottom bar.
        runOnUiThread(() -> tabStrip.setVisibility(fullScreen ? View.GONE : View.VISIBLE));
        showBottomBar(!fullScreen);
    }

    public void hideBanners() {
        runOnUiThread(() -> binding.bannerLayout.getRoot().setVisibility(View.GONE));
    }

    public void onClickVodPickBannerClose(View view) {
        setVodPickMode(false);
        hideBanners();
    }

    public void setVodPickMode(boolean vodPickMode) {
        // Changes the view directly, so it must run on the UI thread.
        binding.vodView.setVisibility(vodPickMode ? View.VISIBLE : View.GONE);
    }

    public void closeSidebar() {
        closeDrawer();
    }

    /**
     * The login state of the main page: the cached user and the side menu follow it.
     */
    public void refreshLogin() {
        // Checked only when a cached user exists; refreshNaverLogin runs the same step.
        AppGlobals.Companion.setLoginChecked(UrlConstants.getInstance().getLoginUserInfo() != null);
    }

    public void refreshDrawerState() {
        // Only while the menu fragment is attached.
        if (menuManager != null && menuManager.isAdded()) {
            AppGlobals.Companion.fetchUserStatus(webView);
        }
    }

    public void refreshMenu() {
        refreshCurrentTab(true);
    }

    public void refreshNaverLogin() {
        refreshLogin();
    }

    public void onWebViewAttached(WebView view) {
        // Both this method and showPopupForWebView only repoint mainWebView.
        mainWebView = view;
    }

    public void showPopupForWebView(WebView view) {
        mainWebView = view;
    }

    public void onWebViewReloaded() {
        tabStrip.updateSelectedTab();
    }

    public void clearMainTimeStamp() {
        // This key is separate from MainPopupClose and MainPopupCloseDate, which showMainPopup
        // reads.
        PrefsUtils.remove(this, "MainBannerCloseDate");
    }

    public void setTouchIntercept(boolean intercept) {
        // A true intercept turns off swiping between GNB tabs.
        gnbPager.setUserInputEnabled(!intercept);
    }

    public void onResumeInit() {
        AppGlobals.Companion.setKeepAfterLogin(true);
    }

    /**
     * A layout failure of the header is only logged by the behaviours.
     */
    public void onHeaderLayoutFailed() {
    }
}
