/*
 * Base activity for screens that pair a web view with a slide-in side menu and a network error
 * view. Subclasses call initViews after their layout is set; it finds the views, sets up the web
 * view and its JavaScript bridges, and attaches the side menu fragment. That fragment's listener
 * loads URLs or runs scripts in the web view of the MainActivity or SubActivity subclass.
 * toggleMenu fetches menu data from the server and, on a usable response, updates the fragment and
 * opens the drawer; closeDrawer closes it and sets a status bar style per subclass.
 */
package app.base;

import app.attrs.ApiConfig;
import app.attrs.DataCallback;
import app.common.ScreenTracker;
import app.config.UrlConstants;
import app.net.ServerApi;
import app.sidemenu.SideMenuFragment;
import app.web.AppWebViewClient;
import app.web.WebAppInterface;
import app.web.WebChromeClientImpl;
import app.web.WebViewUrlHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bratetix.sdk.media.BratetixWebView;

import java.util.Map;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.sub.SubActivity;
import kr.co.cytenia.mcapp.widget.view.NetworkErrorView;

/**
 * 웹뷰를 사용하는 액티비티의 베이스 클래스
 * - 사이드메뉴
 * - 웹뷰
 * - 네트워크 오류 뷰 관리
 * 
 * 이 클래스를 상속받아 구현하면 사이드메뉴와 웹뷰 기능을 기본으로 제공받을 수 있습니다.
 */
@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("ALL")
abstract public class WebBaseActivity extends BaseWebActivity {

    // UI Components
    public transient DrawerLayout drawerLayout;
    public transient FrameLayout fragmentContainer;
    public transient NetworkErrorView networkErrorView;
    public transient RelativeLayout webContainer;

    // Webviews
    public BratetixWebView bratetixWebView;  // SubActivity용
    /**
     * The activity's own web view from the layout; initViews hides it with GONE, and hideWebView
     * sets it INVISIBLE.
     */
    public transient WebView webView;

    // Menu
    public transient SideMenuFragment menuManager = null;
    
    /**
     * 코드로 뷰들을 가져와서 초기화하는 메서드
     */
    public void initViews() {
        // 기본 UI 컴포넌트 초기화
        drawerLayout = findViewById(R.id.drawerLayout);
        // findViewById only works once the subclass has set its content view, so initViews must
        // run after that.
        webView = findViewById(R.id.web_view);
        networkErrorView = findViewById(R.id.network_error);
        fragmentContainer = findViewById(R.id.fragment_container);
        webContainer = findViewById(R.id.content_layout);
        
        // The drawer cannot be opened by swiping; code opens it through resetSideBar.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 기본은 열지 못하도록 잠금처리
        
        // WebView 설정
        webView.setWebViewClient(new AppWebViewClient());  // 웹 컨텐츠 처리
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(WebViewUrlHelper.buildUserAgent(this, webView));
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Two separate bridge instances are exposed, so page scripts can call the app through
        // either the Android or the Appfunc global.
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");     // 웹 -> 앱 인터페이스
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Appfunc");     // 웹 -> 앱 인터페이스
        
        // Hardware layer rendering is used for the whole web view.
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // Multiple windows and automatic window opening let page scripts open pop-up windows,
        // which the chrome client receives.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Initialize menu system
        try {
            // Any exception from here to the end of the try block is printed and skipped, so the
            // web view settings and reload button below still apply.
            menuManager = SideMenuFragment.Companion.newInstance();
            
            if (menuManager != null) {
                // 사이드메뉴 콜백 설정
                menuManager.setListener(new SideMenuFragment.SideMenuListener() {
                    // 메뉴 로그아웃을 눌렀을때
                    @Override
                    public void onLogoutRequested() {
                        showLogoutDialog(webView);
                    }
                    
                    @Override
                    public void onUrlRequested(String url) { // 메뉴인터페이스를 통해서 호출하는 액티비티가 다름
                        runOnUiThread(() -> {

                            // The string from the menu is run as JavaScript, not loaded as a page.
                            runScriptOnActivity(((Activity)mContext), url);
                        });
                    }

                    // This is the enclosing activity. The instanceof checks pick MainActivity's
                    // own web view or bratetixWebView for SubActivity. Any other subclass gets no
                    // load and no script.
                    Context mContext = WebBaseActivity.this;

                    @Override
                    public void onBrandSelected(String brandCode) {
                        Activity activity = (Activity)mContext;
                        if (activity instanceof MainActivity) {
                            ((MainActivity)activity).getWebView().loadUrl(brandCode);

                        } else if (activity instanceof SubActivity) {
                            // For SubActivity the target is the bratetixWebView field, not
                            // webView, so that field must be set by then.
                            bratetixWebView.loadUrl(brandCode);
                        }
                        // The drawer closes after any brand selection, even for a subclass where
                        // no URL was loaded.
                        closeDrawer();
                    }

                    @Override
                    public void onCloseRequested() {
                        closeDrawer();
                    }

                    private void runScriptOnActivity(Activity activity, String script) {
                        if(activity instanceof MainActivity) {
                            ((MainActivity)activity).getWebView().evaluateJavascript(script, (result)->closeAfterScript(result));
                        } else if(activity instanceof SubActivity) {
                            // The drawer is closed only once the script's result callback fires.
                            bratetixWebView.evaluateJavascript(script, (result)->closeAfterSubScript(result));
                        }
                    }

                    private void closeAfterScript(String result) {
                        closeDrawer();
                    }

                    private void closeAfterSubScript(String result) {
                        closeDrawer();
                    }

                });
                
                // The fragment is attached to the container before the container is made visible
                // below.
                addFragment(menuManager);
            }
            
            // Initialize views
            if (fragmentContainer != null) {
                fragmentContainer.setVisibility(View.VISIBLE);
            }
            
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 웹뷰 기본 설정
        if (webView != null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); // 자동재생 허용
            // Pages are always fetched from the network rather than the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);
            // Fixing text zoom at 100 keeps page text from following the system font scale.
            webView.getSettings().setTextZoom(100);
        }

        // 네트워크 오류뷰 리로드 버튼 설정
        networkErrorView.setReloadButtonClickListener(this::reloadPage);

        fitContainerWidth();
    }


    /**
     * 웹뷰 페이지 새로고침
     */
    private void reloadPage(View v) {
        // With no connection the error view stays on screen and nothing reloads.
        if(!ServerApi.isNetworkConnected(this)) {
            return;
        }
        String failingUrl = webView.getUrl();

        // A null or empty current URL leaves both the page and the error view as they are.
        if (failingUrl != null && failingUrl.length() > 0) {
            if (webView != null) {
                webView.loadUrl(failingUrl);
            }
            if (networkErrorView != null) {
                networkErrorView.setVisibility(View.GONE);
            }
        }
    }

    // 사이드메뉴 데이터 요청 메서드
    private void refreshSideBar() {
        requestSideBar();
    }

    // 사이드메뉴 데이터를 받아 갱신
    private void requestSideBar() {
        // Runs asynchronously; the drawer opens only later, from the callback, when the response
        // passes the checks below.
        ServerApi.fetchSideMenu(new DataCallback() {
            @Override
            public void onResult(Object result) {
                try {
                    if (result != null && result != "") {
                        if (menuManager != null) {
                            // The whole response map is stored on the fragment before deciding
                            // whether to show it.
                            menuManager.mSideMenuData = (Map) result;   // data
                            // Logged in: the drawer opens only if the sideBar entry has a
                            // non-empty custName. Logged out: it opens on any non-null response.
                            if(AppGlobals.Companion.isLoggedIn()) {
                                Map<String, String> sideBar = (Map<String, String>) menuManager.mSideMenuData.get("sideBar");
                                if(sideBar != null) {
                                    String custName = sideBar.get("custName");
                                    if (custName != null && !custName.isEmpty()) {          // 로그인이 되어 있을 경우
                                        resetSideBar();
                                    }
                                }
                            } else {
                                resetSideBar();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 사이드 메뉴 {@link SideMenuFragment} 의 UI Components 갱신
     */
    public void resetSideBar() {
        if (menuManager != null) {
            menuManager.updateSideMenu();
        }
        if (drawerLayout != null) {
            // This is the usual way the drawer opens, since initViews locks it closed.
            drawerLayout.openDrawer(GravityCompat.START);
        }
        setStatusBarStyle("333333", "white");
    }

    private void addFragment(Fragment sideMenuFragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // An already attached fragment is left alone, so repeated calls add no second copy.
        if (!sideMenuFragment.isAdded()) {
            fragmentTransaction.replace(R.id.fragment_container, sideMenuFragment);
            // Putting it on the back stack means back navigation reverses this replace.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * 사이드 메뉴 닫기
     */
    public void closeDrawer() {
        // Nothing happens if the drawer is already closed, so the status bar is not reset then.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            if (this instanceof MainActivity) {
                setStatusBarStyle("000000", "white");
            } else if (this instanceof SubActivity) {
                setStatusBarStyle("ffffff", "black");
            }
        }
    }

    /**
     * 사이드 메뉴 토글
     */
    public void toggleMenu() {
        // Strips the base URL prefix from the home URL to get the tracked path; with a
        // 10-character base URL and a 15-character home URL, the path is its last 5 characters.
        // This line is outside the try, so a home URL shorter than the base URL throws.
        String path = UrlConstants.homeUrl.substring(ApiConfig.getInstance().getBaseUrl().length());
        try {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                // Offline with the error view showing, only the menu is refreshed and tracked; the
                // web view is not reloaded.
                if (networkErrorView.getVisibility() == View.VISIBLE && !ServerApi.isNetworkConnected(this)) {
                    ScreenTracker.setCurrentValue("menu");
                    refreshSideBar();
                    // 화면 스크린 트래킹
                    ScreenTracker.trackPageView(path, ScreenTracker.TrackingChannel.WEB);
                } else {
                    // Android 에서 사이드바를 열 때는 FragmentMenu 초기화 하도록 함.
                    refreshSideBar();

                    // When the side menu fragment exists, the method stops here, so the home-page
                    // load and visibility resets below run only when menuManager is null.
                    if (menuManager != null) {
                        return;
                    }
                    if (webView != null) {
                        String currUrl = webView.getUrl();
                        // Reloads if already on the home page, otherwise navigates there.
                        if (currUrl != null && currUrl.equals(UrlConstants.homeUrl)) {
                            webView.reload();
                        } else {
                            webView.loadUrl(UrlConstants.homeUrl);
                        }
                    }
                    // 화면 스크린 트래킹
                    ScreenTracker.trackPageView(path, ScreenTracker.TrackingChannel.WEB);
                    // Only INVISIBLE (as set by hideWebView) is restored, not the GONE set in
                    // initViews.
                    if (webView != null && webView.getVisibility() == View.INVISIBLE) {
                        ScreenTracker.setCurrentValue("menu");
                        webView.setVisibility(View.VISIBLE);
                        // 화면 스크린 트래킹
                        ScreenTracker.trackPageView(path, ScreenTracker.TrackingChannel.WEB);
                    }
                    if (networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE) {
                        networkErrorView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 컨테이너 너비를 화면 너비에 맞춤
     */
    public void fitContainerWidth() {
        try {
            ViewGroup.LayoutParams layoutParams = webContainer.getLayoutParams();
            // Sets the container to the full display width in pixels; errors such as missing
            // layout params are printed and ignored.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            webContainer.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 메뉴 버튼 클릭 처리
     */
    public void onClickedMenu(View view) {
        // Can be bound to a menu button's onClick; the clicked view is unused.
        toggleMenu();
    }

    /**
     * 웹뷰 숨김 처리
     */
    public void hideWebView() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

}
