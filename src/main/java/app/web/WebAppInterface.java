/*
 * Bridge object exposed to the page in a WebView; each @JavascriptInterface method forwards to the
 * hosting activity, analytics SDKs, shared preferences or the EventBus. The push toggles answer
 * synchronously: the calling bridge thread blocks on pushLock while a permission listener fills a
 * JSON object and posts message 1 to UiHandler, whose notifyWaiters wakes it. Asynchronous answers
 * return to the page by evaluating appCallbackFuction scripts on the UI thread. showToastPopup
 * adds a tagged overlay that fades in, stays, fades out and is removed.
 */
package app.web;

import app.log.Logger;

import app.net.ServerApi;

import util.BrazeLogger;
import app.common.CommonUtil;
import app.common.FacebookAppEvents;
import app.common.PrefsUtils;

import app.base.BaseWebActivity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.ab180.airbridge.Airbridge;

import com.braze.Braze;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import androidx.core.content.ContextCompat;

import app.attrs.ApiConfig;

import app.config.UrlConstants;

import app.ui.dialog.TextDialog;

import app.event.EventBus;

import app.attendance.AttendanceHelper;

import org.json.simple.parser.JSONParser;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.AttendanceInfo;
import kr.co.cytenia.mcapp.model.Banner;
import kr.co.cytenia.mcapp.model.CartInfo;
import kr.co.cytenia.mcapp.model.CloseGoodsInfo;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import kr.co.cytenia.mcapp.model.WebVideoModel;
import kr.co.cytenia.mcapp.views.common.permission.PermissionHelper;
import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;
import kr.co.cytenia.mcapp.views.common.permission.TedPermission;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ 클래스명 : WebAppInterface.java
 * @ 클래스설명 : 자바스크립트 호출되는 인터페이스
 */
public class WebAppInterface {
    /**
     * Hosting context. Several methods cast it straight to Activity or BaseWebActivity, so those
     * calls assume the bridge was built with that kind of activity.
     */
    private final Context context;
    /**
     * Target of every evaluateJavascript call and the source of the current URL in
     * requestPersonalData. Calls on it are made on the UI thread through post or runOnUiThread.
     */
    private final WebView webView;

    /**
     * Static so the permission listeners can log under the same tag through getLogTag.
     */
    private static final String logTag = "A";

    /**
     * Monitor woken by notifyWaiters when the handler receives message 0.
     */
    private final Object messageLock = new Object();
    /**
     * Monitor that fn_setPush and fn_setNightPush wait on. Message 1 wakes every waiter, and each
     * one rechecks its own webResultData.
     */
    private final Object pushLock = new Object();

    // UI 스레드와 관련된 작업을 처리하는 Handler
    private final UiHandler handler = new UiHandler(this, Looper.getMainLooper());

    /**
     * The handler is created in the field initializer on the main looper, so messages sent from
     * any thread are handled on the UI thread.
     */
    public WebAppInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Expires every cookie visible for the given URL or domain by rewriting it with an empty
     * value. Example: if getCookie returns "a=1; b=2", setCookie is called with "a=;" and then
     * "b=;".
     */
    private void deleteCookiesForDomain(String domain) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            String cookies = cookieManager.getCookie(domain);
            if (cookies != null) {
                Logger.debug(logTag, "deleteCookiesForDomain : domain => " + domain + ", cookie => " + cookies);
                for (String cookie : cookies.split(";")) {
                    // split drops trailing empty strings, so an already empty cookie such as "a="
                    // yields one part and is skipped. "t=x=y" yields three parts and is still
                    // cleared by its first part.
                    String[] cookieParts = cookie.trim().split("=");
                    if (cookieParts.length > 1) {
                        Logger.debug(logTag, "cookies : " + cookieParts[0] + " : " + cookieParts[1]);
                        cookieManager.setCookie(domain, cookieParts[0] + "=;");
                    }
                }
            }
        }
    }

    /**
     * Sets the general push flag from the page and returns a JSON string synchronously. The bridge
     * thread blocks until PushPermissionListener writes result, and the reply then gains
     * pre_push_state, the flag before the call. Example: stored N, value Y, permission granted
     * gives result {code 000, push_state Y, message SUCCESS} with pre_push_state N.
     */
    @JavascriptInterface
    public String fn_setPush(String value) {
        // 웹뷰에 반환할 json 데이터
        JSONObject webResultData = new JSONObject();
        // 12.X 이하 버전은 권한요청이 없음.
        // 현재 활성화 상태
        String everyPush = PrefsUtils.getBoolean(context, "SetPushOn", false) ? "Y" : "N";
        ArrayList<String> permissionList = new ArrayList<>();
        // 만약 12.X 이하라면 권한이 자동으로 허용되어있음.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 (TIRAMISU) and later, notifications need the runtime
            // POST_NOTIFICATIONS grant. The request is posted to the UI thread and answered later
            // through the listener.
            permissionList.add(android.Manifest.permission.POST_NOTIFICATIONS);

            String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
            ((Activity) context).runOnUiThread(() -> requestPushPermission(permissionArray, value, webResultData));
        } else {
            // Below Android 13 the listener runs right here on the bridge thread, so result is
            // already present and the wait loop below never waits; its message 1 only wakes other
            // waiters.
            new PushPermissionListener(this, value, webResultData).onPermissionGranted();
        }

        // wait requires holding pushLock, and notifyWaiters takes the same monitor on the main
        // thread. Because the keys are checked in a loop, a notify that arrives before this thread
        // waits does no harm once the keys are written, and a wakeup without them leads to another
        // wait.
        synchronized (pushLock) {
            try {
                // 값이 전달될 때까지 대기
                while (!webResultData.has("result") && !webResultData.has("update_flag")) pushLock.wait();
            } catch (InterruptedException e) {
                // After an interrupt the method stops waiting and returns whatever webResultData
                // holds at that moment, possibly without result.
                Logger.warn(logTag, e.toString());
            }

            putJsonValue(webResultData, "pre_push_state", everyPush);

            // Applies the preference the listener just stored, not the requested value; after a
            // denial or a request of N this passes false.
            CommonUtil.setPushEnabled(context, PrefsUtils.getBoolean(context, "SetPushOn", false), null);

            return webResultData.toString();
        }
    }

    /**
     * json 데이터 넣기 공통처리
     */
    private void putJsonValue(JSONObject jsonObject, String key, Object value) {
        // If put throws JSONException, the error is only logged, so the caller carries on with
        // that key absent.
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Logger.error(logTag, "putJsonObject error : " + e);
        }
    }

    /**
     * Routes messages to notifyWaiters on the main looper. It holds the bridge weakly, so pending
     * messages do not keep the WebAppInterface reachable; once the bridge is collected, messages
     * are dropped.
     */
    static class UiHandler extends Handler {
        private final WeakReference<WebAppInterface> interfaceRef;

        public UiHandler(WebAppInterface webAppInterface, Looper looper) {
            super(looper);
            interfaceRef = new WeakReference<>(webAppInterface);
        }

        @Override
        public void handleMessage(Message msg) {
            WebAppInterface webAppInterface = interfaceRef.get();

            if (webAppInterface != null) {
                webAppInterface.notifyWaiters(msg);
            }
        }
    }

    /**
     * Fetches the current FCM token asynchronously. The callback saves it under GCMToken and
     * registers the device with the server only when no token was saved or the saved one differs.
     */
    private void refreshPushToken(String value, JSONObject result) {
        CommonUtil.fetchFcmToken(token -> {
            if (token != null) {
                String savedToken = PrefsUtils.getString(context, "GCMToken");
                String newToken = token.toString();
                // Example: saved "abc" and fetched "abc" does nothing; fetched "abd" is saved and
                // registered once.
                if (savedToken == null || !savedToken.equals(newToken)) {
                    Logger.debug(logTag, "GCM token(first) : " + newToken);
                    PrefsUtils.putString(context, "GCMToken", newToken);

                    ServerApi.registerDevice(newToken, null);
                }
            }
        });
    }

    // now 메인 이벤트 클리어
    @JavascriptInterface
    public void fn_clearMainTimeStamp() {
        // Skipped when ApiConfig holds no main activity.
        if (ApiConfig.getInstance().getMainActivity() != null) {
            ApiConfig.getInstance().getMainActivity().clearMainTimeStamp();
        }
    }

    // 엣지 백그라운드 색상, 상태창 글씨 색상
    @JavascriptInterface
    public void fn_GetNotchColor(String notchBackColor, String notchFontColor) {
        // Other context types ignore the colors.
        if (context instanceof BaseWebActivity) {
            ((BaseWebActivity) context).setStatusBarStyle(notchBackColor, notchFontColor);
        }
    }

    @JavascriptInterface
    public void fn_personalData() {
        try {
            // JavaScript-interface methods run on a background thread, and WebView calls must run
            // on the UI thread, so the work is posted to the web view's queue.
            webView.post(() -> requestPersonalData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_deleteCookies(String domain) {
        deleteCookiesForDomain(domain);
        deleteCookiesForDomain("." + domain);
        deleteCookiesForDomain("https://" + domain);
        deleteCookiesForDomain("https://." + domain);
    }

    //네비게이션 메뉴
    @JavascriptInterface
    public void fn_categoryfilterAllmenuOnOff(boolean isShow) {
        // Visibility goes to whichever activity type hosts the page; any other context is ignored.
        if (context != null && context instanceof MainActivity) {
            ((MainActivity) context).showBottomBar(isShow);
        } else if (context != null && context instanceof SubActivity) {
            ((SubActivity) context).showBottomBar(isShow);
        }
    }

    //장바구니 담기
    @JavascriptInterface
    public void fn_addCart() {
        // Needs an Activity context and a web view; otherwise nothing happens, not even the
        // message.
        if (context != null && context instanceof Activity && webView != null) {
            AttendanceHelper.updateCart((Activity) context, webView, null);

            final String message = context.getString(R.string.do_add_cart);

            // Below Android 11 (R) the confirmation is a styled Toast; from 11 on it is a message
            // bubble.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast toast = CommonUtil.makeStyledToast(context, message);
                toast.show();
            } else {
                CommonUtil.showMessageBubble(context, message, true, null);
            }
        }
    }

    //장바구니 업데이트
    @JavascriptInterface
    public void fn_updateCart() {
        if (context != null && context instanceof Activity && webView != null) {
            AttendanceHelper.updateCart((Activity) context, webView, null);
        }
    }

    // Braze 커스텀 이벤트 로깅
    @JavascriptInterface
    public void fn_brazeLog(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);

            // Both a non-empty event_name and an event_property object are required, or nothing is
            // logged. A value that is not valid JSON ends in the catch below.
            JSONObject eventProperty = jsonObject.has("event_property") ? jsonObject.getJSONObject("event_property") : null;
            String eventName = jsonObject.has("event_name") ? jsonObject.getString("event_name") : "";

            if (!eventName.isEmpty() && eventProperty != null) {
                BrazeLogger.INSTANCE.logCustomEvent(context, eventName, eventProperty);
            }
        } catch (Exception e) {
            Logger.error(logTag, "fn_brazeLog error : " + e);
        }
    }

    // Braze 구매 로깅
    @JavascriptInterface
    public void fn_brazeLogPurchase(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);

            // Missing fields fall back to empty strings, 0.0, 0 and null, and the purchase is
            // still logged with those defaults. BigDecimal.valueOf uses the double's canonical
            // string, so 19900 becomes 19900.0.
            String productId = jsonObject.has("productId") ? jsonObject.getString("productId") : "";
            String currency = jsonObject.has("currency") ? jsonObject.getString("currency") : "";
            double price = jsonObject.has("price") ? jsonObject.getDouble("price") : 0.0;
            int quantity = jsonObject.has("quantity") ? jsonObject.getInt("quantity") : 0;
            JSONObject properties = jsonObject.has("properties") ? jsonObject.getJSONObject("properties") : null;

            BrazeLogger.INSTANCE.logPurchase(context, productId, currency, BigDecimal.valueOf(price), quantity, properties);
        } catch (Exception e) {
            Logger.error(logTag, "fn_brazeLog error : " + e);
        }
    }

    // Braze 사용자 속성 설정 (type 에 따라 값 변환)
    @JavascriptInterface
    public void fn_customBrazeLog(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);

            String eventName = jsonObject.has("event_name") ? jsonObject.getString("event_name") : "";
            String type = jsonObject.has("type") ? jsonObject.getString("type") : "";

            // The type field chooses which setCustomUserAttribute overload receives event_name as
            // the attribute key. An empty or unknown type sets nothing.
            switch (type) {
                case "boolean": {
                    // A missing value sets false.
                    boolean attribute = jsonObject.has("value") && jsonObject.getBoolean("value");
                    Braze.getInstance(context).getCurrentUser().setCustomUserAttribute(eventName, attribute);
                    break;
                }
                case "string": {
                    String attribute = jsonObject.has("value") ? jsonObject.getString("value") : "";
                    Braze.getInstance(context).getCurrentUser().setCustomUserAttribute(eventName, attribute);
                    break;
                }
                case "double": {
                    double attribute = jsonObject.has("value") ? jsonObject.getDouble("value") : 0.0;
                    Braze.getInstance(context).getCurrentUser().setCustomUserAttribute(eventName, attribute);
                    break;
                }
                case "int": {
                    int attribute = jsonObject.has("value") ? jsonObject.getInt("value") : 0;
                    Braze.getInstance(context).getCurrentUser().setCustomUserAttribute(eventName, attribute);
                    break;
                }
                case "date": {
                    String dateValue = jsonObject.has("value") ? jsonObject.getString("value") : "";
                    // The value is parsed as UTC with no zone in the pattern, formatted back with
                    // the same pattern, and the text +09:00 is appended. Parsing reads from the
                    // start and ignores trailing text, so anything after the seconds is dropped.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                    try {
                        Date date = format.parse(dateValue);
                        Braze.getInstance(context).getCurrentUser()
                                .setCustomUserAttribute(eventName, format.format(date) + "+09:00");
                    } catch (ParseException e) {
                        // The wrapped ParseException is caught by the outer catch and only logged,
                        // so an unparseable date leaves the attribute unchanged.
                        throw new RuntimeException(e);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(logTag, "fn_brazeLog error : " + e);
        }
    }

    @JavascriptInterface
    public void fn_signUpBrazeLog(String value) {
        // The raw string from the page is handed over unparsed.
        BrazeLogger.INSTANCE.logSignUp(context, value);
    }

    @JavascriptInterface
    public void fn_copyToClipBoard(String value) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the value text reaches the clipboard.
        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Url", value);
        clipboard.setPrimaryClip(clip);
    }

    @JavascriptInterface
    public void fn_shareUrl(String title, String description, String imgUrl) {
        try {
            // imgUrl becomes the shared text and title becomes the chooser title. A failure to
            // start the chooser is printed, not thrown.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, imgUrl);
            shareIntent.setType("text/plain");
            Intent chooserIntent = Intent.createChooser(shareIntent, title);

            context.startActivity(chooserIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onTouch(String eventName) {
        Logger.debug(logTag, "onTouch - " + eventName);

        // Only MainActivity reacts: touchstart turns touch interception on, touchend turns it off,
        // and other names are ignored.
        if (context != null && context instanceof MainActivity) {
            if (eventName.equals("touchstart")) {
                ((MainActivity) context).setTouchIntercept(true);
            } else if (eventName.equals("touchend")) {
                ((MainActivity) context).setTouchIntercept(false);
            }
        }
    }

    /**
     * 주소록 접근
     */
    @JavascriptInterface
    public void fn_getContact() {
        if (context instanceof BaseWebActivity) {
            // The picker is launched first and the callback registered after. The picked result
            // comes back later through postContactCallback, which runs on the UI thread.
            CommonUtil.pickContact(((BaseWebActivity) context).getContactLauncher());

            UrlConstants.getInstance().setContactCallback(result -> postContactCallback(result));
        }
    }

    /**
     * 광고 ID 받아오기
     */
    @JavascriptInterface
    public void fn_getAdvertisingId() {
        // The ID arrives asynchronously and is passed to sendAdvertisingIdCallback; a null result
        // sends nothing to the page.
        UrlConstants.getInstance().fetchAdvertisingId(context, data -> sendAdvertisingIdCallback(data));
    }

    @JavascriptInterface
    public void fn_traceClaim(String value) throws JSONException {
        Logger.debug(logTag, "fn_traceClaim");

        // The reply holds only the success code. Its JSON text is placed inside single quotes in
        // the script, giving appCallbackFuction('fn_traceClaim', '{...}').
        JSONObject result = new JSONObject();
        result.put(context.getString(R.string.code), context.getString(R.string.code_success));

        String script = String.format("javascript:appCallbackFuction('fn_traceClaim', '%s')", result);

        if (context instanceof BaseWebActivity) {
            ((BaseWebActivity) context).runOnUiThread(() -> evaluateClaimScript(script));
        }
    }

    @JavascriptInterface
    public void fn_initAmplitudeSdk(String deviceId) {
        // The alias is set only for a non-null ID; tracking starts in both cases.
        if (deviceId != null)
            Airbridge.setDeviceAlias("amplitude_device_id", deviceId);
        Airbridge.startTracking();
    }

    @JavascriptInterface
    public void fn_noticeOpen() {
        if (context instanceof BaseWebActivity) {
            // On MainActivity only openAttendance runs. On other BaseWebActivity hosts, a
            // fn_traceGA event is also sent to the page after opening.
            if (context instanceof MainActivity) {
                ((BaseWebActivity) context).openAttendance();
            } else {
                JSONObject traceData = new JSONObject();
                JSONArray params = new JSONArray();
                try {
                    params.put("\uC885\uBAA8\uC591\uC544\uC774\uCF58"); // 종모양 아이콘
                    traceData.put("eventName", "click_myShopping_menu");

                    // parameter carries the array as a JSON string, not as a nested array.
                    traceData.put("parameter", params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // traceData's JSON text is inserted as an object literal, giving a call of the
                // form javascript:fn_traceGA({...});.
                String script = "javascript:" + "fn_traceGA" + "(" + traceData + ");";

                ((BaseWebActivity) context).openAttendance();
                ((BaseWebActivity) context).runOnUiThread(() -> evaluateTraceScript(script));
            }
        }
    }

    @JavascriptInterface
    public void fn_traceAddToCart(String value) {
        Logger.debug(logTag, "fn_traceAddToCart");
        try {
            JSONObject rootObject = new JSONObject(value);

            // A missing productData, or any missing field, throws JSONException and ends the loop.
            // Items before the failing one have already been logged.
            JSONArray productArray = rootObject.getJSONArray("productData");
            Logger.debug(logTag, "productData : " + productArray);

            for (int i = 0; i < productArray.length(); i++) {
                JSONObject productObject = productArray.getJSONObject(i);

                // Field names come from string resources, and the currency is always KRW.
                FacebookAppEvents.getInstance(context).logAddToCart(
                        productObject.getString(context.getString(R.string.event_product_id)),
                        productObject.getString(context.getString(R.string.event_product_name)),
                        productObject.getString(context.getString(R.string.event_category_name)),
                        "KRW",
                        productObject.getDouble("price")
                );
            }
        } catch (JSONException e) {
            Logger.error(logTag, "fn_traceAddToCart error : " + e);
        }
    }

    @JavascriptInterface
    public void fn_traceProductView(String value) {
        Logger.debug(logTag, "fn_traceProductView");
        try {
            JSONObject rootObject = new JSONObject(value);

            JSONObject productObject = rootObject.getJSONObject("productData");
            Logger.debug(logTag, "productData : " + productObject);

            FacebookAppEvents.getInstance(context).logContentView(
                    productObject.getString(context.getString(R.string.event_category_name)),
                    productObject.getString(context.getString(R.string.event_product_id)),
                    productObject.getString(context.getString(R.string.event_product_name)),
                    "KRW",
                    productObject.getDouble("price")
            );
        } catch (JSONException e) {
            Logger.error(logTag, "fn_traceProductView error : " + e);
        }
    }

    @JavascriptInterface
    public void fn_tracePurchase(String value) {
        Logger.debug(logTag, "fn_tracePurchase");
        try {
            JSONObject rootObject = new JSONObject(value);

            // Both purchaseData and purchaseInfo must be present for anything to be logged;
            // missing either is not treated as an error.
            JSONArray productArray = rootObject.has("purchaseData") ? rootObject.getJSONArray("purchaseData") : null;
            JSONObject purchaseInfoObject = rootObject.has("purchaseInfo") ? rootObject.getJSONObject("purchaseInfo") : null;

            Logger.debug(logTag, "purchaseData : " + productArray + ", purchaseInfo : " + purchaseInfoObject);
            if (productArray != null && purchaseInfoObject != null) {
                tracePurchaseItems(purchaseInfoObject, productArray);
            }

        } catch (JSONException e) {
            Logger.error(logTag, "fn_tracePurchase error : " + e);
        }
    }

    @JavascriptInterface
    public String fn_smsHash() {
        // Returns the first signature hash, or an empty string when none is found.
        return CommonUtil.getAppSignatureHashes(context).size() > 0 ? CommonUtil.getAppSignatureHashes(context).get(0) : "";
    }

    @JavascriptInterface
    public void fn_showToast(String text) {
        if (context != null && context instanceof Activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast toast = CommonUtil.makeStyledToast(context, text);
                toast.show();
            } else {
                CommonUtil.showMessageBubble(context, text, true, null);
            }
        }
    }

    @JavascriptInterface
    public String fn_getPushState() {
        // Reports the app's stored flag, not the system notification setting;
        // fn_deviceNotificationCheck reports the latter.
        return PrefsUtils.getBoolean(context, "SetPushOn", false) ? "Y" : "N";
    }

    @JavascriptInterface
    public String fn_deviceNotificationCheck() {
        // 권한상태 반환
        if (context instanceof BaseWebActivity) {
            // Returns an empty string when the host is not a BaseWebActivity.
            return CommonUtil.areNotificationsEnabled(context) ? "Y" : "N";
        }

        return "";
    }

    @JavascriptInterface
    public void fn_deviceNotificationSettingOpen(String title, String contents, String notiType) {
        // 알림 권한 요청창을 노출하거나 토스트, 모달 노출
        if (context instanceof BaseWebActivity) {
            // Values other than 1, 2 and 3 do nothing. Title and contents are joined by a newline,
            // so showToastPopup counts two lines and uses the two-line background.
            switch (notiType) {
                case "1":
                    // 일반 모달 노출
                    CommonUtil.showMessageBubble(context, title + "\n" + contents, false, null);
                    break;
                case "2":
                    // 얼럿 노출
                    WebAppInterface.showToastPopup(context, title + "\n" + contents, false, null);
                    break;
                case "3":
                    // 앱 설정창
                    CommonUtil.openAppSettings(context);
                    break;
                default:
                    break;
            }
        }

    }

    @JavascriptInterface
    public void fn_didChangeBroadcastAlarm() {
        Logger.debug(logTag, "fn_didChangeBroadcastAlarm");
        // Only ever sets the flag to true.
        PrefsUtils.putBoolean(context, "broadcastAlarm", true);
    }


    @JavascriptInterface
    public void fn_getNaverLoginToken() {
        try {
            if (AppGlobals.Companion.getMainActivity() != null) {
                AppGlobals.Companion.getMainActivity().refreshNaverLogin();
                // Also stores this bridge's web view in the main activity's mainWebView field.
                AppGlobals.Companion.getMainActivity().mainWebView = this.webView;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_insertFingerResult(String result) {
        try {
            Gson gson = new Gson();
            Map<String, Object> fingerResult = gson.fromJson(result, Map.class);

            // Invalid JSON is caught below and only printed. A missing or null encFingerSeq ends
            // the call without changing cookies.
            if (fingerResult == null || fingerResult.get("encFingerSeq") == null) {
                return;
            }

            try {
                // 쿠키 값 저장
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // The value is URL-decoded as UTF-8 and stored as the FINGERSEQ cookie for the
                // base URL. A failure here, including a non-string value, is rethrown unchecked
                // and is not caught by the outer JsonSyntaxException handler.
                cookieManager.setCookie(ApiConfig.getInstance().getBaseUrl(), "FINGERSEQ=" + URLDecoder.decode((String) fingerResult.get("encFingerSeq"), "UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_appNotiInfo(String result) {
        try {
            AttendanceInfo attendanceInfo = new Gson().fromJson(result, AttendanceInfo.class);

            if (attendanceInfo != null) {
                // Data is stored under the ID before the event is sent, so receivers of the event
                // can read it. The EventBus methods below use the same putData-then-sendEvent
                // order.
                EventBus.getInstance().putData(100006, attendanceInfo);
                EventBus.getInstance().sendEvent(100006);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_gnbList(String result) {
        try {
            Map<String, Object> gnbList = new Gson().fromJson(result, Map.class);

            if (gnbList != null) {
                EventBus.getInstance().putData(100007, gnbList);
                EventBus.getInstance().sendEvent(100007);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_mainPopup(String result) {
        try {
            Gson gson = new Gson();
            Map<String, Object> areaBanner = gson.fromJson(result, Map.class);

            // Only the areaBanner entry is converted to a banner list, and the event is sent only
            // when that entry exists.
            if (areaBanner.get("areaBanner") != null) {

                List<Banner> bannerList = Banner.makeMainPopupBannerList((Map<String, Object>) areaBanner.get("areaBanner"));

                EventBus.getInstance().putData(100003, bannerList);
                EventBus.getInstance().sendEvent(100003);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_closePopup(String result) {
        try {
            Gson gson = new Gson();
            Map<String, Object> closeGoods = gson.fromJson(result, Map.class);
            // The nested map is serialized back to JSON and parsed again to get a typed
            // CloseGoodsInfo. Unlike the other EventBus methods, event 100004 is sent even when
            // the entry is absent, with null stored first.
            if (closeGoods.get("closeAppGoods") != null) {
                CloseGoodsInfo closeGoodsInfo = gson.fromJson(gson.toJson(closeGoods.get("closeAppGoods")), CloseGoodsInfo.class);
                EventBus.getInstance().putData(100004, closeGoodsInfo);
            } else {
                EventBus.getInstance().putData(100004, null);
            }
            EventBus.getInstance().sendEvent(100004);
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_userStatus(String result) {
        try {
            LoginUserInfo loginUserInfo = new Gson().fromJson(result, LoginUserInfo.class);

            if (loginUserInfo != null) {
                EventBus.getInstance().putData(100001, loginUserInfo);
                EventBus.getInstance().sendEvent(100001);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_actionBanner(String result) {
        try {
            Map<String, Object> actionBanner = new Gson().fromJson(result, Map.class);

            if (actionBanner != null) {
                EventBus.getInstance().putData(100005, actionBanner);
                EventBus.getInstance().sendEvent(100005);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_cartCount(String result) {
        try {
            CartInfo cartInfo = new Gson().fromJson(result, CartInfo.class);

            if (cartInfo != null) {
                EventBus.getInstance().putData(100002, cartInfo);
                EventBus.getInstance().sendEvent(100002);
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    @JavascriptInterface
    public void fn_updateRecentGoods(String result) {
        // Only logs the payload.
        Logger.debug(logTag, "fn_updateRecentGoods : " + result);
    }

    @JavascriptInterface
    public void fn_updateOnAirUI(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            // Missing fields default to empty strings. The values are kept in AppGlobals and then
            // shown by the host; any failure, including a host that is not a BaseWebActivity, is
            // printed.
            String thumbnailUrl = jsonObject.has("thumbnail") ? jsonObject.getString("thumbnail") : "";
            String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            String startTime = jsonObject.has("live_start_time") ? jsonObject.getString("live_start_time") : "";
            String finishTime = jsonObject.has("live_finish_time") ? jsonObject.getString("live_finish_time") : "";

            AppGlobals.Companion.setOnAirThumbnail(thumbnailUrl);
            AppGlobals.Companion.setOnAirTitle(title);
            AppGlobals.Companion.setOnAirStartTime(startTime);
            AppGlobals.Companion.setOnAirFinishTime(finishTime);

            ((BaseWebActivity) context).showBannerImage(thumbnailUrl);
            ((BaseWebActivity) context).showTitle(title);
            ((BaseWebActivity) context).showProgress(startTime, finishTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 비디오 플레이어 노출
     * media_url, play_time, goods_code, is_pip, is_muted, is_live, options
     */
    @JavascriptInterface
    public void fn_showVideoPlayer(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            String mediaUrl = jsonObject.has("media_url") ? jsonObject.getString("media_url") : "";
            // play_time is read as a double and later truncated by intValue, so 12.9 becomes 12.
            // options is re-serialized to a JSON string, or is empty when absent.
            Double playTime = jsonObject.has("play_time") ? jsonObject.getDouble("play_time") : 0;
            Boolean isPipMode = jsonObject.has("is_pip") && jsonObject.getBoolean("is_pip");
            Boolean isMutedPreview = jsonObject.has("is_muted") && jsonObject.getBoolean("is_muted");
            Boolean isBroadCast = jsonObject.has("is_live") && jsonObject.getBoolean("is_live");
            String options = jsonObject.has("options") ? jsonObject.getJSONObject("options").toString() : "";
            String goodsCode = jsonObject.has("goods_code") ? jsonObject.getString("goods_code") : "";

            ((BaseWebActivity) context).playBratetixVideo(isBroadCast, mediaUrl, options, goodsCode, playTime.intValue(), isPipMode, isMutedPreview);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 네이티브 플레이어 열기
     */
    @JavascriptInterface
    public void fn_openNativePlayer(String value) {
        if (value != null) {
            // Only a SubActivity host opens the player, on its UI thread; null values and other
            // hosts are ignored.
            if (context instanceof SubActivity) {
                ((SubActivity) context).runOnUiThread(() -> playNativeVideo(value, (SubActivity) context));
            }
        }
    }

    @JavascriptInterface
    public void fn_noticeNewMessageYn() {
        // The bean from emptyCallback is forwarded to the page as newMessageYn.
        CommonUtil.emptyCallback(context, bean -> {
            sendNewMessageCallback(bean);
        });
    }

    @JavascriptInterface
    public void fn_hideActionBanner() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).hideBanners();
        }
    }

    @JavascriptInterface
    public void fn_didShowBottomBar(boolean isShow) {
        Logger.debug(logTag, "fn_didShowBottomBar : " + isShow);

        if (context != null && context instanceof MainActivity) {
            ((MainActivity) context).showBottomBar(isShow);
        } else if (context != null && context instanceof SubActivity) {
            ((SubActivity) context).showBottomBar(isShow);
        }
    }

    @JavascriptInterface
    public void fn_didShowBottomBarShowhost(boolean isShow) {
        Logger.debug(logTag, "fn_didShowBottomBar : " + isShow);

        // On MainActivity this shows or hides the host bar; on SubActivity it uses the regular
        // bottom bar.
        if (context != null && context instanceof MainActivity) {
            ((MainActivity) context).showHostBar(isShow);
        } else if (context != null && context instanceof SubActivity) {
            ((SubActivity) context).showBottomBar(isShow);
        }
    }

    @JavascriptInterface
    public void fn_didShowLayerPopup(boolean isShow) {
        Logger.debug(logTag, "fn_didShowLayerPopup : " + isShow);

        if (context != null) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).onLayerPopupChanged(isShow);
            } else if (context instanceof SubActivity) {
                ((SubActivity) context).onLayerPopupChanged(isShow);
            }
        }
    }

    @JavascriptInterface
    public void fn_didVideoFullScreen(boolean isFull) {
        Logger.debug(logTag, "fn_didVideoFullScreen : " + isFull);

        // The windowed flag is the inverse of isFull and is set before the host is told.
        ApiConfig.getInstance().setVideoWindowed(!isFull);

        if (context != null && context instanceof MainActivity) {
            ((MainActivity) context).onFullScreenChanged(isFull);
        } else if (context != null && context instanceof SubActivity) {
            ((SubActivity) context).onFullScreenChanged(isFull);
        }
    }

    @JavascriptInterface
    public void fn_reloadGnb(String url) {
        // On MainActivity, if the current tab's URL contains url as a substring, the page reloads.
        // Otherwise the GNB is locked and the tab whose menu URL equals url is selected. Example:
        // current tab /app-home?moduleCode=A with url /app-home leads to a reload.
        if (context != null && context instanceof MainActivity) {
            try {
                MainActivity activity = (MainActivity) context;
                String currentTabUrl = MainActivity.getGnbMenus().get(activity.getCurrentTab());
                // 현재 웹페이지의 url이 갖고 있는 url 리스트에 포함되어 있으면 리로드로 처리
                if (currentTabUrl.contains(url)) {
                    webView.reload();
                } else {
                    activity.setGnbLocked(true);
                    // indexOf needs an exact match; with none, selectTab receives -1.
                    activity.selectTab(MainActivity.getGnbMenus().indexOf(url));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (context != null && context instanceof SubActivity) {
            SubActivity activity = (SubActivity) context;

            String forwardURL = url;
            // On SubActivity every occurrence of the literal text ?viewType is removed. The URL is
            // then returned to the caller as forwardURL in the activity's own intent with result
            // code 5020, and the activity finishes.
            if (url.contains("?viewType")) {
                forwardURL = url.replace("?viewType", "");
            }
            activity.getIntent().putExtra("forwardURL", forwardURL);
            activity.setResult(5020, activity.getIntent());
            activity.finish();
        }
    }

    // GNB 메뉴 숨김/노출
    @JavascriptInterface
    public void fn_setGnbMenuHidden(boolean isHidden) {
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (isHidden) {
                activity.hideGnbMenu();
            } else {
                activity.showGnbMenu();
            }
        }
    }

    /**
     * Same blocking flow as fn_setPush, but for the night-push flag and using
     * NightPushPermissionListener. When the requested state equals the stored one, the listener
     * writes only update_flag false, which is enough to end the wait. The reply then holds
     * update_flag and pre_push_state but no result.
     */
    @JavascriptInterface
    public String fn_setNightPush(String value) {
        JSONObject webResultData = new JSONObject();
        // 참고 : 기존 밤알림이 켜져있었는데 다시 켜는 경우라면 스킵 할 수 있음
        String everyNightPush = PrefsUtils.getBoolean(context, "SetNightPushOn", false) ? "Y" : "N";

        ArrayList<String> permissionList = new ArrayList<>();
        // 만약 12.X 이하라면 권한이 자동으로 허용되어있음.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(android.Manifest.permission.POST_NOTIFICATIONS);

            String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
            ((Activity) context).runOnUiThread(() -> requestNightPushPermission(permissionArray, everyNightPush, value, webResultData));
        } else {
            // Below Android 13 the listener runs synchronously, so the reply is complete before
            // the lock is taken.
            new NightPushPermissionListener(this, everyNightPush, value, webResultData).onPermissionGranted();
        }

        synchronized (pushLock) {
            try {
                // 값이 전달될 때까지 대기
                while (!webResultData.has("result") && !webResultData.has("update_flag")) pushLock.wait();
            } catch (InterruptedException e) {
                Logger.warn(logTag, e.toString());
            }

            putJsonValue(webResultData, "pre_push_state", everyNightPush);

            // Applies the stored night-push preference, which a denial leaves unchanged.
            CommonUtil.setNightPushEnabled(context, PrefsUtils.getBoolean(context, "SetNightPushOn", false), null);

            return webResultData.toString();
        }

    }

    /**
     * Shows message as an overlay inside the activity's content view, or inside parentView when
     * given. The background depends on the line count and the bottom margin on isTop. The overlay
     * is tagged 1001 and skipped if a child with that tag is already present. It fades in for 300
     * ms, stays 2250 ms through OverlayFadeListener, then fades out for 300 ms and is removed.
     */
    public static void showToastPopup(Context context, String message, boolean isTop, View parentView) {

        // LayoutInflater를 통해 레이아웃을 생성
        LayoutInflater inflater = LayoutInflater.from(context);
        View customToastView = inflater.inflate(R.layout.custom_toast_layout, null);

        int numberOfLines;
        try {
            LineNumberReader ln = new LineNumberReader(new StringReader(message));
            // skip reads the whole message, and getLineNumber counts the line terminators passed.
            // So "a\nb" gives 1 and numberOfLines 2, while an empty or single-line message gives
            // 1.
            long skipped = ln.skip(Long.MAX_VALUE);

            Logger.debug(logTag, "skip : " + skipped);

            numberOfLines = ln.getLineNumber() + 1;
        } catch (IOException e) {
            e.printStackTrace();
            // Zero falls back to the one-line background.
            numberOfLines = 0;
        }

        int drawId = R.drawable.fadein_toast_one;
        if (numberOfLines > 1) {
            drawId = R.drawable.fadein_toast_two;
        }

        // 100 dp when isTop, else 30 dp, converted to pixels and applied as the bottom margin.
        int topValues = isTop ? 100 : 30;
        int top = CommonUtil.dpToPx(topValues, context);

        // 텍스트뷰에 메시지 설정
        TextView toastTextView = customToastView.findViewById(R.id.toast_text);

        toastTextView.setBackground(ContextCompat.getDrawable(context, drawId));

        // Requires the text view's layout params to be FrameLayout params, or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toastTextView.getLayoutParams();
        params.setMargins(0, 0, 0, top);

        toastTextView.setVisibility(View.VISIBLE);
        // The tag lets checkChildTag find an overlay that is already shown, and lets
        // fadeOutAndRemove check for a tagged child before removing.
        customToastView.setTag(1001);

        toastTextView.setText(message);

        // For a non-Activity context nothing is shown. A non-null parentView must be a ViewGroup.
        if (context instanceof Activity) {
            ViewGroup rootView = null;
            if (parentView != null) {
                rootView = (ViewGroup) parentView;
            } else {
                rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            ViewGroup finalRootView = rootView;
            ((Activity) context).runOnUiThread(() -> {
                // Overlay View가 이미 추가되었는지 확인
                if (!checkChildTag(finalRootView, customToastView)) {
                    try {
                        finalRootView.addView(customToastView);

                        // Fade in 효과를 위한 AlphaAnimation 생성 (0.0 -> 1.0)
                        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                        fadeIn.setDuration(300); // 애니메이션 지속 시간 (300ms)
                        // fillAfter keeps full opacity after the 300 ms fade-in until the fade-out
                        // starts.
                        fadeIn.setFillAfter(true);
                        fadeIn.setAnimationListener(new OverlayFadeListener(customToastView, finalRootView));

                        // 초기 보이도록 설정 후 애니메이션 시작
                        customToastView.setVisibility(View.VISIBLE);
                        customToastView.startAnimation(fadeIn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Scans only direct children and compares tags with equals. The candidate view must have a
     * non-null tag, which showToastPopup always sets.
     */
    private static boolean checkChildTag(ViewGroup rootView, View customToastView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View view = rootView.getChildAt(i);
            if (customToastView.getTag().equals(view.getTag())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Fades the overlay out over 300 ms, then removes it if rootView still has a child with its
     * tag. It then shows a non-cancelable TextDialog whose confirm button opens the app settings.
     * Errors at either stage are printed.
     */
    private static void fadeOutAndRemove(View customToastView, ViewGroup rootView) {
        try {
            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(300); // 애니메이션 지속 시간 (300ms)
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        Context context = rootView.getContext();

                        customToastView.setVisibility(View.VISIBLE);

                        // 추가된 화면만 제거
                        boolean isInner = checkChildTag(rootView, customToastView);
                        // The check matches by tag, so it passes whenever any direct child carries
                        // tag 1001.
                        if (isInner) {
                            rootView.removeView(customToastView);
                        }

                        TextDialog dialog = new TextDialog(context, context.getString(R.string.message_require_photo_permission));
                        dialog.setPositiveButton(context.getString(R.string.confirm), (v) -> {
                            CommonUtil.openAppSettings(context);
                            dialog.dismiss();
                        });

                        dialog.setCancelable(false);
                        dialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            customToastView.startAnimation(fadeOut); // Fade-out 애니메이션 시작
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. notifyAll wakes every thread waiting on the chosen monitor, so
     * simultaneous push and night-push calls both wake and each rechecks its own keys. Other
     * message codes are ignored.
     */
    private void notifyWaiters(Message msg) {
        switch (msg.what) {
            case 0: {
                synchronized (messageLock) {
                    messageLock.notifyAll();
                }
                break;
            }
            case 1: {
                synchronized (pushLock) {
                    pushLock.notifyAll();
                }
                break;
            }
        }
    }

    /**
     * Logs one purchase event per product. Quantity is read as a string, and price is converted
     * with BigDecimal.valueOf. A JSONException from any item propagates to fn_tracePurchase and
     * stops the remaining items.
     */
    private void tracePurchaseItems(JSONObject purchaseInfoObject, JSONArray productArray) throws JSONException {
        for (int i = 0; i < productArray.length(); i++) {
            JSONObject productObject = productArray.getJSONObject(i);
            BigDecimal price = BigDecimal.valueOf(productObject.getDouble("price"));

            FacebookAppEvents.getInstance(context).logPurchase(
                    productObject.getString(context.getString(R.string.event_category_name)),
                    productObject.getString(context.getString(R.string.event_product_id)),
                    productObject.getString(context.getString(R.string.event_product_name)),
                    productObject.getString(context.getString(R.string.event_quantity)),
                    "KRW",
                    price
            );
        }
    }

    /**
     ****************************************************************************************************
     * private method
     ****************************************************************************************************
     */

    private void ignoreEvalResult(String result) {
        // 결과를 무시하는 빈 콜백
    }

    /**
     * Must run on the UI thread, so every caller wraps it in runOnUiThread. The page's return
     * value is ignored.
     */
    private void evaluateScript(String script) {
        webView.evaluateJavascript(script, this::ignoreEvalResult);
    }

    private void sendAdvertisingIdCallback(Object data) {
        if (data != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("adid", data.toString());

                // The JSON text is placed inside single quotes, so the page receives it as a
                // string argument, for example appCallbackFuction('fn_getAdvertisingId',
                // '{"adid":"..."}').
                String script = String.format("javascript:appCallbackFuction('fn_getAdvertisingId', '%s')", result);

                if (context instanceof BaseWebActivity) {
                    ((BaseWebActivity) context).runOnUiThread(() -> evaluateScript(script));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void ignoreContactResult(String result) {
        // 성공 결과를 무시
    }

    private void sendContactCallback(Object result) {
        // The result's toString is placed between single quotes as the second argument.
        webView.evaluateJavascript("javascript:appCallbackFuction('fn_getContact', '" + result + "')", this::ignoreContactResult);
    }

    /**
     * Called from the contact callback, so the script is posted to the UI thread. fn_getContact
     * registers this only for BaseWebActivity hosts, which makes the cast hold.
     */
    private void postContactCallback(Object data) {
        ((BaseWebActivity) context).runOnUiThread(() -> sendContactCallback(data));
    }

    private void evaluateNoticeScript(String script) {
        webView.evaluateJavascript(script, this::ignoreNoticeResult);
    }

    private void sendNewMessageCallback(Object bean) {
        try {
            JSONObject result = new JSONObject();
            result.put(context.getString(R.string.code), context.getString(R.string.code_success));
            // newMessageYn holds the bean object as returned by emptyCallback.
            result.put("newMessageYn", bean);

            String script = String.format("javascript:appCallbackFuction('fn_noticeNewMessageYn', '%s')", result);
            if (context instanceof BaseWebActivity) {
                ((BaseWebActivity) context).runOnUiThread(() -> evaluateNoticeScript(script));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void ignoreNoticeResult(String result) {
    }

    private void ignoreTraceResult(String result) {
        // 트레이스 결과를 무시
    }

    private void evaluateTraceScript(String script) {
        webView.evaluateJavascript(script, this::ignoreTraceResult);
    }

    private void ignoreClaimResult(String result) {
        // 트레이스 결과를 무시
    }

    private void evaluateClaimScript(String script) {
        webView.evaluateJavascript(script, this::ignoreClaimResult);
    }

    private static void playNativeVideo(String value, SubActivity activity) {
        try {
            // Invalid JSON is printed, and the player is not opened.
            WebVideoModel videoModel = new Gson().fromJson(value, WebVideoModel.class);
            activity.openVideoPlayer(videoModel); // 플레이어 화면 열기

        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        }
    }

    private void requestNightPushPermission(String[] permissionArray, String everyNightPush, String value, JSONObject webResultData) {
        // Builds the Android 13+ notification permission request. The denied message combines the
        // permission's display name with the push permission label, and the listener's callbacks
        // complete webResultData.
        PermissionListener permissionListener = new NightPushPermissionListener(this, everyNightPush, value, webResultData);

        // 13 이상이면 권한요청을 수행함.
        new TedPermission(context)
                .setDeniedMessage(context.getString(R.string.alert_permission_deny, PermissionHelper.getPermissionInfoName((Activity) context, permissionArray), context.getString(R.string.push_permission)))
                .setPermissions(permissionArray)
                .setPermissionListener(permissionListener)
                .check();
    }

    private void requestPushPermission(String[] permissionArray, String value, JSONObject webResultData) {
        // Same request as requestNightPushPermission, but answered by PushPermissionListener.
        PermissionListener permissionListener = new PushPermissionListener(this, value, webResultData);

        // 13 이상이면 권한요청을 수행함.
        new TedPermission(context)
                .setDeniedMessage(context.getString(R.string.alert_permission_deny, PermissionHelper.getPermissionInfoName((Activity) context, permissionArray), context.getString(R.string.push_permission)))
                .setPermissions(permissionArray)
                .setPermissionListener(permissionListener)
                .check();
    }

    private void requestPersonalData() {
        // The URL is read before the script runs, so the file choice matches the page that
        // produced the data.
        final String url = this.webView.getUrl();
        // evaluateJavascript hands back the result as JSON text: an object arrives as its JSON, a
        // string as a quoted JSON string. Parsing first with json-simple unwraps a quoted string,
        // so both cases reach Gson as an object's JSON.
        webView.evaluateJavascript("javascript:getJsonPersonalVal();", (value) -> {
            Logger.error("WebViewScripter", value);

            // A null result, the text "null" and an empty result are all skipped.
            if (!(value == null || value.equals("null") || value.length() <= 0)) {
                try {
                    Gson gson = new Gson();
                    JSONParser parser = new JSONParser();
                    Object parsed = parser.parse(value);
                    if (parsed != null) {
                        // The map serves only as a check that the value parses as a JSON object;
                        // the raw value is what gets saved.
                        Map<String, Object> hashMap = gson.fromJson(parsed.toString(), HashMap.class);

                        // Home module pages save personalHome.json and call getAppSession, and
                        // broadcast main pages save personalTV.json and call getPlayer. Other URLs
                        // save nothing.
                        if (hashMap != null && url.contains("/app-home?moduleCode=")) {
                            AppGlobals.Companion.saveToFile("personalHome.json", value);
                            AppGlobals.Companion.getAppSession();

                        } else if (hashMap != null && url.contains("/app-broadcast/main")) {
                            AppGlobals.Companion.saveToFile("personalTV.json", value);
                            AppGlobals.Companion.getPlayer();
                        }
                    }
                } catch (JsonSyntaxException | org.json.simple.parser.ParseException | ClassCastException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 권한 리스너, 애니메이션 리스너에서 사용하는 접근 메서드

    static Context getContextOf(WebAppInterface webAppInterface) {
        return webAppInterface.context;
    }

    static UiHandler getHandlerOf(WebAppInterface webAppInterface) {
        return webAppInterface.handler;
    }

    static void putJsonValueOf(WebAppInterface webAppInterface, JSONObject jsonObject, String key, Object value) {
        webAppInterface.putJsonValue(jsonObject, key, value);
    }

    /**
     * Lets the permission listeners reach the private refreshPushToken.
     */
    static void requestGcmTokenOf(WebAppInterface webAppInterface, String value, JSONObject result) {
        webAppInterface.refreshPushToken(value, result);
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * Lets OverlayFadeListener reach the private fadeOutAndRemove.
     */
    static void runFadeOutAndRemove(View view, ViewGroup group) {
        fadeOutAndRemove(view, group);
    }

}
