/*
 * Routes navigation and page events from an app WebView to whichever activity hosts it.
 * shouldOverrideUrlLoading sorts each requested URL. A tracked player page reloading itself closes
 * the sub screen, and loads are blocked while offline. Video links carry base64 JSON that starts
 * playback, login and logout markers update login state, and app-scheme commands are dispatched by
 * the text after "://". Dial, SMS, mail, outlink, intent and other external schemes go to the
 * system. onPageStarted and onPageFinished drive the bottom bar, error view, pull refresh and
 * login follow-ups, depending on whether the context is MainActivity or SubActivity. The two
 * instance fields carry state between these callbacks: currentUrl, set when a SubActivity page
 * finishes, and pageLoaded, set after the first finished page.
 */
package app.web;

import app.attrs.ApiConfig;

import app.base.BaseWebActivity;
import app.base.WebBaseActivity;

import app.common.BrazeTracker;
import app.common.CommonUtil;
import app.common.PrefsUtils;
import app.common.ScreenTracker;

import app.net.ServerApi;

import app.log.Logger;

import app.config.UrlConstants;

import helper.WebViewHelper;

import app.attendance.AttendanceHelper;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratetix.sdk.media.BratetixWebViewClient;

import java.net.URLDecoder;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.service.CheckService;
import kr.co.cytenia.mcapp.views.common.permission.PermissionHelper;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebViewClient extends BratetixWebViewClient {
    private static final String TAG = "f";
    /**
     * False until the first onPageFinished; while it is still false, open_vod_chatting in
     * MainActivity also switches on VOD pick mode.
     */
    private boolean pageLoaded = false;
    /**
     * Rewritten on each matchesSauceflexUrl call; true when currentUrl contained one of the listed
     * player hosts.
     */
    private boolean isSauceflexUrl = false;
    /**
     * Last URL finished inside a SubActivity; stays null until then, so matchesSauceflexUrl
     * returns false for every URL.
     */
    private String currentUrl;

    /**
     * Posted 500 ms after a login-success page finishes in a SubActivity, so the refresh runs
     * after the login handling below it.
     */
    private static void refreshAfterLogin(Context context, WebView webView) {
        WebViewHelper.refreshWebView(context, webView);
    }

    /**
     * Calls the page's own focusOnInputType script; run on the UI thread after every SubActivity
     * page finish.
     */
    private static void focusInputType(WebView webView) {
        webView.loadUrl("javascript:focusOnInputType()");
    }

    /**
     * Posted 250 ms after logout; does nothing when no main activity is registered in ApiConfig.
     */
    private static void notifyMainRefresh() {
        final ApiConfig config = ApiConfig.getInstance();
        if (config.getMainActivity() != null) {
            config.getMainActivity().finishWithResult();
        }
    }

    public AppWebViewClient() {
    }

    /**
     * Returning true stops the WebView from loading the URL, and false lets it load. The
     * player-page close check runs first, and the offline check runs before all other routing, so
     * offline even scheme links are swallowed.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(TAG, "shouldOverrideUrlLoading: " + url);
        final Context context = view.getContext();
        ApiConfig config = ApiConfig.getInstance();
        Uri uri = Uri.parse(url);

        // When a SubActivity is showing a page from a listed player host and that exact URL is
        // requested again, the screen finishes with RESULT_CANCELED and requestCode 1010. Routing
        // still continues below, because this branch does not return.
        if (matchesSauceflexUrl(url)) {
            if (context instanceof SubActivity) {
                Intent intent = new Intent();
                intent.putExtra("requestCode", 1010);
                ((SubActivity) context).setResult(Activity.RESULT_CANCELED, intent);
                ((SubActivity) context).finish();
            }
        }

        // Offline: the activity is put into its loading state for this URL and navigation is
        // cancelled, so none of the routing below runs.
        if (!ServerApi.isNetworkConnected(context)) {
            if (context instanceof BaseWebActivity) {
                ((BaseWebActivity) context).onSetLoading(url, true);
            }
            return true;
        }

        ScreenTracker.extractAreaParam(url);

        // The banner lookup walks the main activity, its binding and the button tag, any of which
        // may be null. A failure is only printed and routing continues. When the tag is "review",
        // tomorrow's time is stored as the close date and the banner is hidden.
        try {
            if (url.contains(UrlConstants.VOD_BANNER_PATH)) {
                if (config.getMainActivity().getBinding().bannerLayout.closeButton.getTag().equals("review")) {
                    PrefsUtils.putLong(config.getMainActivity(), "MainBannerCloseDate", CommonUtil.getTomorrowMillis());
                    config.getMainActivity().getBinding().bannerLayout.getRoot().setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every URL with this scheme is consumed, but only host "show" does anything; other hosts
        // and a missing params value are just logged.
        if (url.startsWith("kollusapp://")) {
            Uri bratetixUri = Uri.parse(url);
            String bratetixHost = bratetixUri.getHost();
            if (bratetixHost.equals("show")) {
                String bratetixParams = bratetixUri.getQueryParameter("params");

                if (bratetixParams != null) {
                    // Spaces are mapped back to '+' because '+' is part of the Base64 alphabet and
                    // a space would corrupt decoding.
                    bratetixParams = bratetixParams.replace(" ", "+");
                    String decodedParams = Uri.decode(bratetixParams);
                    try {
                        // Bad Base64 throws IllegalArgumentException and bad JSON throws
                        // JSONException; both are only logged, so playback simply does not start.
                        byte[] decoded = Base64.decode(decodedParams, Base64.DEFAULT);
                        decodedParams = new String(decoded);
                        Logger.debug(TAG, "show:" + decodedParams);

                        JSONObject jsonObject = new JSONObject(decodedParams);
                        // Missing keys fall back: is_live becomes false, and media_url and options
                        // stay null, which is how they reach playBratetixVideo.
                        boolean isLive = false;
                        if (jsonObject.has("is_live")) {
                            isLive = jsonObject.getBoolean("is_live");
                        }

                        String mediaUrl = null;
                        if (jsonObject.has("media_url")) {
                            mediaUrl = jsonObject.getString("media_url");
                        }

                        String options = null;
                        if (jsonObject.has("options")) {
                            options = jsonObject.getJSONObject("options").toString();
                        }

                        if (context instanceof BaseWebActivity) {
                            ((BaseWebActivity) context).playBratetixVideo(isLive, mediaUrl, options, "", 0, false, false);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.debug(TAG, e.toString());
                    } catch (JSONException e) {
                        Logger.debug(TAG, e.toString());
                    }
                } else {
                    Logger.debug(TAG, url);
                }
            }
            return true;
        } else if (super.shouldOverrideUrlLoading(view, url)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).onClickVodPickBannerClose(null);
            }
            return true;
        }
        else {
            // Refreshes login state and runs the attendance redirect handling. The cast to
            // Activity throws when the context is not one, and that is caught here. This branch
            // does not return, so the URL still goes through the checks below.
            if (url.contains("mcapp_login_success")) {
                try {
                    if (context instanceof BaseWebActivity) {
                        ((BaseWebActivity) context).refreshLoginState(true);
                    }
                    AttendanceHelper.handleLoginRedirect((Activity) context, view, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Logout clears the login flags in the tracker and globals, closes the menu, and drops
            // loginSuccessTime. It also schedules the main-activity refresh, then keeps routing
            // the URL like the login branch does.
            if (url.contains("mcapp_logout_success")) {
                if (context instanceof Activity) {
                    ((BaseWebActivity) context).logout(view, false);
                }
                
                BrazeTracker.INSTANCE.setLoggedIn(context, false);
                AppGlobals.Companion.updateWebLoggedIn(false);
                AppGlobals.Companion.setMenuOpen(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> notifyMainRefresh(), 250);
                PrefsUtils.remove(context, "loginSuccessTime");
            }
            // Signup pages record SetMemberRegYn as true. These and the secede page return false
            // so the WebView loads them itself.
            if (url.contains("signup-first")) {
                PrefsUtils.putBoolean(context, "SetMemberRegYn", true);
                return false;
            } else if (url.contains("signup-success")) {
                PrefsUtils.putBoolean(context, "SetMemberRegYn", true);
                return false;
            } else if (url.contains("secede-success")) {
                return false;
            } else if (url.startsWith(context.getString(R.string.app_intent_scheme) + "://")) {
                String[] array = url.split("://");
                if (array.length >= 2) {
                    Logger.debug(TAG, array[1]);
                    // Commands without arguments are matched exactly, and the ones that can carry
                    // a suffix are matched by prefix.
                    if (array[1].equals("open_setting")) {
                        if (context instanceof BaseWebActivity) {
                            ((BaseWebActivity) context).openMyShoppingMenu(view);
                        }
                    } else if (array[1].equals("network_status")) {
                        String networkStatus = ServerApi.getNetworkTypeName(context);
                        // The network type name goes back to the page as the single argument of
                        // applicationNetworkStatusCallback.
                        view.loadUrl("javascript:applicationNetworkStatusCallback('" + networkStatus + "');");
                    } else if (array[1].equals("get_phonenumber")) {
                        // The phone number is only sent when the page currently shown has the same
                        // host as the main or sub base URL, compared case-insensitively.
                        if (isAppPage(view.getUrl())) {
                            sendPhoneNumber(view, context);
                        }
                    } else if (array[1].equals("open_sidemenubar")) {
                        if (context instanceof WebBaseActivity) {
                            ((WebBaseActivity) context).toggleMenu();
                        }
                    } else if (array[1].equals("close_sidebar")) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).closeSidebar();
                        }
                    } else if (array[1].startsWith("write_photoComment") || array[1].startsWith("update_photoComment")) {
                        //현재 사용되지 않음
                    } else if (array[1].startsWith("open_search")) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).loadCustomUrl(UrlConstants.SEARCH_PATH);
                        } else if (context instanceof SubActivity) {
                            ((SubActivity) context).openSubUrl(UrlConstants.SEARCH_PATH);
                        }
                    } else if (array[1].startsWith("open_vod_chatting")) {
                        // 18 is the length of "open_vod_chatting" plus one separator character.
                        // Everything after that is passed on as the chat page's query string, which
                        // is empty when nothing follows.
                        String vodParams = array[1].substring(Math.min(18, array[1].length()));
                        // For example, "open_vod_chatting?id=5" leaves vodParams "id=5", so the
                        // chat page opens at VOD_CHAT_PATH + "?id=5".
                        String subUrl = UrlConstants.VOD_CHAT_PATH + "?" + vodParams;
                        WebBaseActivity activity = null;

                        if (context instanceof MainActivity) {
                            activity = (MainActivity) context;
                            // VOD pick mode is only switched on if no page has finished loading
                            // yet in this client.
                            if (!pageLoaded) {
                                ((MainActivity) activity).setVodPickMode(true);
                            }
                        } else if (context instanceof SubActivity) {
                            activity = (SubActivity) context;
                        }

                        if (activity != null) {
                            activity.openSubUrl(subUrl);
                        }
                    } else if (array[1].startsWith("close_vod_chatting")) {
                        if (context instanceof SubActivity) {
                            // Closing chat steps back through the SubActivity's web history when
                            // it can, and closes the screen only when there is no history left.
                            if (((SubActivity) context).getWebView().canGoBack()) {
                                ((SubActivity) context).getWebView().goBack();
                            } else {
                                ((SubActivity) context).finish();
                            }
                        }
                    } else if (array[1].startsWith("open_shoppingai")) {
                        if (context instanceof BaseWebActivity) {
                            ((BaseWebActivity) context).requestMicPermission(view);
                        }
                    }
                }
                return true;
            } else if (url.startsWith("tel:")) {
                try {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed. A
                    // failure to start it is printed and the URL is still consumed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("sms:")) {
                // The result follows whether an SMS screen could be started; false hands the URL
                // back to the WebView.
                return openSmsApp(context, uri);
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                context.startActivity(intent);
                return true;
            } else if (url.startsWith("outlink:")) {
                // Everything from the first "http" on is opened in an external viewer. Without
                // "http" this falls through to the intent and external-scheme checks below.
                int index = url.indexOf("http");
                if (index > -1) {
                    uri = Uri.parse(url.substring(index));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                    return true;
                }
            }

            // Intent URLs and the schemes WebViewUrlHelper counts as external are handed to other
            // apps. ACTION_VIEW failures return false so the WebView tries the URL itself. Last,
            // loadMainUrl decides whether it took the URL.
            if (url.startsWith("intent:")) {
                return WebViewUrlHelper.handleIntentScheme(context, view, url);
            } else if (WebViewUrlHelper.isExternalScheme(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.debug(TAG, "app intent execute exception");
                    return false;
                }
            } else if (WebViewUrlHelper.loadMainUrl(view, url)) {
                return true;
            }
        }

        // Any URL no branch claimed is loaded by the WebView as usual.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Logs the headers of every resource request, then leaves the response to the parent
        // client.
        Logger.debug(TAG, request.getRequestHeaders().toString());
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        final Context context = webView.getContext();
        Logger.debug(TAG, "onPageStarted : " + url);
        //하단 바 메인액티비티
        if (context instanceof MainActivity) {
            ((MainActivity) context).resetBottomBarState();

            // MainActivity shows the bottom bar only for blank pages, or for main and sub URLs
            // that prefs do not mark as hidden; every other URL hides it.
            if (url.equals("about:blank")
                    || url.startsWith(ApiConfig.getInstance().getMainUrl()) || url.startsWith(ApiConfig.getInstance().getSubUrl())) {
                if (!PrefsUtils.isHiddenInBottomBar(context, url)) {
                    ((MainActivity) context).showBottomBar(true);
                } else {
                    ((MainActivity) context).showBottomBar(false);
                }
            } else {
                ((MainActivity) context).showBottomBar(false);
            }
        }

        if (context instanceof SubActivity) {
            ((SubActivity) context).resetViewState();
            ((SubActivity) context).setCategoryMode(url.contains("category"));

            //하단 바 서브액티비티
            if (url.equals("about:blank")
                    || url.startsWith(ApiConfig.getInstance().getMainUrl()) || url.startsWith(ApiConfig.getInstance().getSubUrl())) {
                // In a SubActivity, an app URL that is neither hidden in the bottom bar nor blank
                // gets showErrorView at page start, and every other URL gets the web content view.
                if (PrefsUtils.isHiddenInBottomBar(context, url)) {
                    ((SubActivity) context).showWebContent();
                } else if (url.contains("about:blank")) {
                    ((SubActivity) context).showWebContent();
                } else {
                    ((SubActivity) context).showErrorView();
                }
            } else {
                ((SubActivity) context).showWebContent();
            }

            // Pull refresh is turned off on pages outside the scroll path. It is turned back on in
            // onPageFinished only for scroll-path pages already scrolled down.
            if (!url.contains(UrlConstants.SCROLL_PATH)) {
                ((SubActivity) context).setPullRefreshEnabled(false);
            }

            if (url.contains("mcapp_login_success")) {
                if (!url.contains("/detail/")) {
                    // A login marker with the "=dummy" value, outside detail pages, sends the
                    // WebView to the main URL instead.
                    if (url.contains("mcapp_login_success" + "=dummy")) {
                        WebViewUrlHelper.loadMainUrl(webView, url);
                    }
                }
            }

            ((SubActivity) context).handlePageUrl(url, false);
            ((SubActivity) context).setCurrentUrl(url);
        }

        // The parent's handling runs after the activity state above has been reset.
        super.onPageStarted(webView, url, favicon);//오버라이드 된 메소드
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        final Context context = view.getContext();
        if (!pageLoaded) pageLoaded = true;

        Logger.debug(TAG, "onPageFinished : " + context);
        // Flushes cookies so the session set by this page survives the app being killed.
        CookieManager.getInstance().flush();
        if (AppGlobals.Companion.getMainActivity() != null)
            AppGlobals.Companion.getMainActivity().refreshLogin();
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;

            // Until MainActivity is ready, finishing a home page URL is treated as a completed
            // login.
            if (!activity.isReady()) {
                if (view.getUrl() != null && (view.getUrl().contains("/app-home") || view.getUrl().contains("/cp/home"))) {
                    activity.onLoginSuccess();
                }
            }

            // Reads the GNB position from the view tag, defaulting to 0. A tag that is not an int,
            // or a position outside the menu list, throws and is only printed.
            try {
                int position = 0;
                if (view.getTag() != null) {
                    position = (int) view.getTag();
                }
                activity.gnbMenuItems.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (AppGlobals.Companion.getMainActivity() != null)
            AppGlobals.Companion.getMainActivity().refreshDrawerState();

        // Only one branch of this chain runs. The moduleCode home and gift center branches return
        // early, so the parent's onPageFinished is not called for those pages.
        if (url.contains("/app/gatePage")) {
            if (AppGlobals.Companion.getMainActivity() != null) {
                AppGlobals.Companion.fetchUserStatus(view);
            }
        } else if (url.contains(UrlConstants.REFRESH_PATH)) {
            WebViewHelper.reloadPage(context, view);
        } else if (url.contains("/app-broadcast/sideBar")) {  //라이브방송 상세화면 tab
            if (context instanceof MainActivity) {
                ((MainActivity) context).refreshLogin();
            }
        } else if (url.contains("/app-home?moduleCode=") && AppGlobals.Companion.getMainActivity() != null) {
            try {
                if (AppGlobals.Companion.getMainActivity() != null) {
                    AppGlobals.Companion.getMainActivity().onWebViewAttached(view);
                    AppGlobals.Companion.getMainActivity().refreshLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (url.contains("/app-plan/giftCenter") && AppGlobals.Companion.getMainActivity() != null) {
            try {
                if (AppGlobals.Companion.getMainActivity() != null) {
                    AppGlobals.Companion.getMainActivity().showPopupForWebView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        
        else {
            // The remaining work applies only to SubActivity; currentUrl recorded here is what
            // matchesSauceflexUrl compares later navigations against.
            if (context instanceof SubActivity) {
                currentUrl = url;

                try {
                    if (url.contains("/app-mypage/main") && AppGlobals.Companion.getMainActivity() != null) {
                        ((SubActivity) context).updateMyShoppingMenu();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (url.contains("/comment/addCommentForm") || url.contains("/comment/update")) {
                    // Comment write and update forms start CheckService, but only if it is not
                    // already running.
                    if (!CommonUtil.isServiceRunning(context, CheckService.class)) {
                        try {
                            Intent intent = new Intent(((SubActivity) context).getBaseContext(), CheckService.class);
                            ((SubActivity) context).startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A blank page means the sub screen has nothing to show. It steps back through its
                // history or, with none, closes with RESULT_CANCELED and requestCode 1010, like
                // the player-page close.
                if (url.contains("about:blank")) {
                    if (((SubActivity) context).hasHistory()) {
                        ((SubActivity) context).goBackInHistory(null);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("requestCode", 1010);
                        ((SubActivity) context).setResult(Activity.RESULT_CANCELED, intent);
                        ((SubActivity) context).finish();
                    }
                } else if (url.contains(UrlConstants.REFRESH_PATH)) {
                    WebViewHelper.reloadPage(context, view);
                } else if (url.contains(UrlConstants.SCROLL_PATH)) {
                    // Pull refresh comes back only when the page is already scrolled down, i.e.
                    // getScrollY above 0.
                    if (((SubActivity) context).getWebView().getScrollY() > 0) {
                        ((SubActivity) context).setPullRefreshEnabled(true);
                    }
                } else {
                    ((SubActivity) context).handlePageUrl(url, true);
                }

                if (url.contains("mcapp_login_success")) {
                    try {
                        // Attendance handling, the logged-in flag and the delayed refresh share
                        // one try. A failure in them is printed, and CommonUtil.onLoginSuccess
                        // below still runs.
                        AttendanceHelper.handleLoginSuccess((Activity) context, view, null);

                        UrlConstants.getInstance().setLoggedIn(true);
                        view.postDelayed(() -> refreshAfterLogin(context, view), 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonUtil.onLoginSuccess(context, view);
                }

                ((SubActivity) context).runOnUiThread(() -> focusInputType(view));
            }
        }

        super.onPageFinished(view, url);    //오버라이드 된 메소드
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger.debug(TAG, "onReceivedError : " + failingUrl);

        // A cache miss on the listed payment page is answered by going back, instead of stopping
        // and showing the loading state.
        if (errorCode == WebViewClient.ERROR_UNKNOWN &&
                description.contains("ERR_CACHE_MISS") &&
                failingUrl.contains("mobile.inicis.com/smart")) {
            //이니시스 결제 페이지 에러 대응
            //https://player.sauceflex.com url의 경우는 shouldOverrideUrlLoading에서 종료서비스 추가함
            webView.goBack();
            return;
        }

        // Every other error stops the load and puts the activity into its loading state for the
        // failing URL, as the offline check does.
        webView.stopLoading();
        if (webView.getContext() instanceof BaseWebActivity) {
            ((BaseWebActivity) webView.getContext()).onSetLoading(failingUrl, true);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.debug(TAG, "onReceivedSslError");
    }

    /**
     * The loop sets the flag and breaks on the first listed host found in currentUrl, and
     * otherwise ends with it false. The method returns true only when that page's exact URL is
     * requested again.
     */
    private boolean matchesSauceflexUrl(String url) {
        if (currentUrl == null) return false;

        String[] sauceflexUrls = { "player.sauceflex.com", "sflex.us" };

        for (String sflex : sauceflexUrls) {
            if (currentUrl.contains(sflex)) {
                isSauceflexUrl = true;
                break;
            }
            isSauceflexUrl = false;
        }

        if (isSauceflexUrl) {
            return currentUrl.equals(url);
        }

        return false;
    }

    /**
     * A null URL or one without a host is never treated as an app page.
     */
    private static boolean isAppPage(String pageUrl) {
        if (pageUrl == null) return false;
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) return false;
        ApiConfig config = ApiConfig.getInstance();
        return hostMatches(host, config.getMainUrl()) || hostMatches(host, config.getSubUrl());
    }

    /**
     * A null base URL, or one Uri cannot find a host in, matches nothing.
     */
    private static boolean hostMatches(String host, String baseUrl) {
        if (baseUrl == null) return false;
        String baseHost = Uri.parse(baseUrl).getHost();
        return baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Returns three pieces joined by "','", so inside the quotes of a JS call they become three
     * string arguments. For example, "+82 10-1234-5678" becomes "01012345678" and then
     * "010','1234','5678". A 10-digit "0212345678" splits 3-3-4 as "021','234','5678". Any other
     * length gives three empty arguments.
     */
    private String formatPhoneForJs(String phone) {
        // (0 또는 +82) 이후 전화번호는 무조건 11자리 또는 10자리 (지역번호 고려하지 않음)
        phone = phone.replaceAll("-", "").replaceAll(" ", "");

        if (phone.startsWith("+82")) {
            phone = "0" + phone.substring(3);
        }

        if (phone.length() == 11) {
            return phone.substring(0, 3) + "','" + phone.substring(3, 7) + "','" + phone.substring(7, 11);
        }   // 010 쪼개서 전달

        else if (phone.length() == 10) {
            return phone.substring(0, 3) + "','" + phone.substring(3, 6) + "','" + phone.substring(6, 10);
        }   // 010 쪼개서 전달

        else return "','','";
    }

    private void sendPhoneNumber(WebView webView, Context context) {
        // Two gates apply. The phone-state permission must be granted through PermissionHelper,
        // and the method then stops only if READ_SMS, READ_PHONE_NUMBERS and phone state are all
        // denied.
        if (!PermissionHelper.isPermissionGranted((Activity) context, CommonUtil.getPhoneStatePermission())) return;

        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // 권한 체크
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, CommonUtil.getPhoneStatePermission()) != PackageManager.PERMISSION_GRANTED) {
                return;  // 권한 없으면 함수 탈출
            }

            // 전화번호 가져오기
            String phoneNumber = telManager.getLine1Number();

            // A null line number becomes an empty string, which formats to three empty arguments
            // rather than failing.
            if (null != phoneNumber) {
                formatPhoneForJs(phoneNumber);
            } else {
                Logger.warn("phone", "null");
                phoneNumber = "";
            }

            // JavaScript 함수 호출
            phoneNumber = formatPhoneForJs(phoneNumber);
            // The page receives the three number parts as separate arguments to
            // applicationPhoneNumberCallback.
            webView.loadUrl("javascript:applicationPhoneNumberCallback('" + phoneNumber + "');");
        } catch (Exception e) {
            // Exceptions from the telephony call, such as a SecurityException, are only logged and
            // the page gets no callback.
            Logger.error(TAG, e.getMessage());
        }
    }

    private boolean openSmsApp(Context context, Uri uri) {
        //문자 보내기
        String body = "";
        try {
            // In the query, "--" becomes a newline before URL decoding. The body is taken only
            // when the decoded query starts with "body=". A null query throws here and leaves the
            // body empty.
            String decodedUrl = URLDecoder.decode(uri.getQuery().replaceAll("--", "\n"), "utf-8");

            if (decodedUrl.startsWith("body=")) {
                body = decodedUrl.substring("body=".length());
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        Intent smsIntent = new Intent();
        smsIntent.setData(uri); //sms Uri
        // The body is put under both keys, so messaging apps that read either one get the text.
        smsIntent.putExtra(Intent.EXTRA_TEXT, body);
        smsIntent.putExtra("sms_body", body); // SMS body
        smsIntent.setAction(Intent.ACTION_SENDTO); // 인탠트가 수행할 동작 (SENDTO : 응당하)

        String defaultMessagingPackage = Telephony.Sms.getDefaultSmsPackage(context);

        // When a default SMS app is known the intent is pinned to it; otherwise the system picks
        // the handler.
        if (defaultMessagingPackage != null)
            smsIntent.setPackage(defaultMessagingPackage);

        try {
            context.startActivity(smsIntent);
            return true;
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            // With no app to handle the intent, false is returned, so the WebView is left to
            // handle the sms: URL itself.
            return false;
        }
    }
}
