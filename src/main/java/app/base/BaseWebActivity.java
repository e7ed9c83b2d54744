/*
 * Base activity for the app's web-view screens. onCreate registers two result launchers, and
 * onDestroy unregisters them. Every sub-page, settings and attendance launch goes through
 * activityLauncher and does nothing while it is null. Bottom-toolbar taps are dispatched by view
 * tag: each one tells the page, records the menu code in the session and opens a screen.
 * Contact-picker results become JSON for the session listener, and logout runs from dialog to
 * server call to local state reset. Header title, progress ring, banner and status bar updates are
 * posted to the UI thread through public show methods.
 */
package app.base;

import app.attendance.AttendanceHelper;
import app.attrs.ApiConfig;
import app.attrs.DataCallback;
import app.common.BrazeTracker;
import app.common.CommonUtil;
import app.event.EventBus;
import app.common.ScreenTracker;
import app.config.UrlConstants;
import app.log.Logger;
import app.net.ServerApi;
import app.ui.dialog.DialogQueue;
import app.ui.dialog.TextDialog;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.event.StandardEventCategory;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.AttendanceInfo;
import kr.co.cytenia.mcapp.model.GnbItem;
import kr.co.cytenia.mcapp.model.LogoutResult;
import kr.co.cytenia.mcapp.model.RxEvents;
import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;
import kr.co.cytenia.mcapp.views.common.permission.TedPermission;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.ViewCircleProgress;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.push.PushActivity;
import kr.co.cytenia.mcapp.views.setting.SettingActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;
import kr.co.cytenia.mcapp.views.video.BratetixPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebActivity extends androidx.appcompat.app.AppCompatActivity {
    private static final String TAG = "l";
    /**
     * Holds the last shorts response map; written only inside the shorts callback in
     * onClickedBottomToolbar.
     */
    private Map dataMap;
    public FrameLayout rootLayout;
    /**
     * Static, so one value is shared by every instance of every subclass; logout resets it to 0
     * through setRequestCode.
     */
    protected static int pendingCode;
    protected static Bitmap cachedBitmap;
    /**
     * Set to this in onCreate and null before it; the permission request, status-bar styling,
     * launcher result filter and video start all read it.
     */
    private Context hostContext;

    /**
     * Stores reqCode in the shared static pendingCode; the activity argument is not read.
     */
    public static void setRequestCode(int reqCode, Activity mActivity) {
        pendingCode = reqCode;
    }

    /**
     * Requests RECORD_AUDIO through TedPermission and reports the outcome to the page by calling
     * its JavaScript callback with true or false. It relies on hostContext, so it must run after
     * onCreate.
     */
    public void requestMicPermission(WebView webView) {
        ArrayList<String> items = new ArrayList<>();
        items.add(Manifest.permission.RECORD_AUDIO);
        String[] permissions = items.toArray(new String[items.size()]);
        new TedPermission(hostContext).setPermissions(permissions).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                webView.evaluateJavascript("javascript:buzzniAosMicAuthority(true);", null);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                webView.evaluateJavascript("javascript:buzzniAosMicAuthority(false);", null);
            }
        }).check();
    }

    /**
     * Local broadcast, so only receivers registered in this process see it; playBratetixVideo
     * sends it before starting a new player.
     */
    public void finishPip() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("finishPipAction"));
    }

    /**
     * Empty here; subclasses override it, and the onAir toolbar case calls it.
     */
    protected void runJavascript(String script) {
    }

    public void onMenuChanged(boolean opened) {
    }

    /**
     * Tells the page which bottom tab was tapped. For example, "cart" becomes
     * fn_clickBottomActionBar({"button":"cart"}), which AppGlobals wraps into a JavaScript call
     * and runs.
     */
    public void clickBottomActionBar(String focusMenu) {
        JSONObject json = new JSONObject();

        try {
            json.put("button", focusMenu);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String payload = "fn_clickBottomActionBar(" + json.toString() + ")";
        AppGlobals.Companion.runJavascript(AppGlobals.Companion.toJavascriptCall(payload));
    }


    protected boolean suppressed = false;
    /**
     * Read by finish(); when true, the zero-duration close transition is skipped and the default
     * animation plays.
     */
    protected boolean transitionDisabled = false;


    /**
     * Registered in onCreate and unregistered in onDestroy; every launch site checks for null, so
     * a launch before onCreate is silently dropped.
     */
    private ActivityResultLauncher<Intent> activityLauncher;
    private ActivityResultLauncher<Intent> contactLauncher;

    public ActivityResultLauncher<Intent> getActivityLauncher(){
        return  activityLauncher;
    }

    public ActivityResultLauncher<Intent> getContactLauncher() {
        return  contactLauncher;
    }


    /**
     * A URL counts as home when it contains one of the home paths, except when the path directly
     * follows '='. For example, ".../cp/home" matches, but ".../login?returnUrl=/cp/home" does not
     * match that entry because the path is a query value. /fs/home is checked separately with the
     * same rule.
     */
    private boolean isHomeUrl(String url) {
        String[] homeUrls = new String[]{"/cp/home", "/broadcast/main", "/cp/shop?linkCode=231200005", "/cp/shop?linkCode=231200006"};

        for(int i = 0; i < homeUrls.length; ++i) {
            String homeUrl = homeUrls[i];
            if (!url.contains("=" + homeUrl) && url.contains(homeUrl)) {
                return true;
            }
        }

        if (!url.contains("=/fs/home") && url.contains("/fs/home")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the URL's path occurs in the link of any pending GNB item. A URL without a path,
     * such as about:blank or a tel: link, is never a GNB URL.
     */
    public boolean isGnbUrl(String url) {
        Uri uri = Uri.parse(url);

        for(int i = 0; i < AppGlobals.Companion.getPendingItems().size(); ++i) {
            if (uri.getPath() != null && ((GnbItem) AppGlobals.Companion.getPendingItems().get(i)).getLinkUrl().contains(uri.getPath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens SubActivity with the URL, the lottie flag and the GNB index. The index is unboxed in
     * the comparisons below, so callers pass a non-null value; they pass 1 and 3.
     */
    private void openSubPage(String url, final Integer gnbIdx) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("IS_LOTTIE_PLAY", true);
        intent.putExtra("GNB_INDEX", gnbIdx);
        // For My Shopping (index 1) and Recent Goods (index 3) it adds FLAG_ACTIVITY_CLEAR_TOP,
        // so an existing SubActivity is brought forward instead of stacking a new
        // copy.
        if (UrlConstants.getSession().getMenuCode() != null && (gnbIdx == 1 && UrlConstants.getSession().getMenuCode().equals("myshopping") || gnbIdx == 3 && UrlConstants.getSession().getMenuCode().equals("recentgoods"))) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (activityLauncher != null) {
            activityLauncher.launch(intent);
        }
    }

    /**
     * SINGLE_TOP makes an existing SubActivity at the top of the stack receive the intent instead
     * of a new copy being created.
     */
    public void openSubUrl(String url) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (this.activityLauncher != null) {
            this.activityLauncher.launch(intent);
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, which is why
     * onCreate calls this. The request code comes from the result intent's "requestCode" extra and
     * defaults to 0 when no data comes back. Only MainActivity and SubActivity hosts get
     * onLauncherResult; other subclasses ignore results.
     */
    private void registerActivityLauncher() {
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent resultIntent = result.getData();
                    int requestCode = 0;
                    if (resultIntent != null) {
                        requestCode = resultIntent.getIntExtra("requestCode", 0);
                    }
                    if (hostContext instanceof MainActivity || hostContext instanceof SubActivity) {
                        onLauncherResult(requestCode, result.getResultCode(), resultIntent);
                    }
                });
    }

    /**
     * Empty hook; subclasses override it to act on results from activityLauncher.
     */
    protected void onLauncherResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Handles a picked contact only when the returned URI is a contacts URI. It queries
     * display_name and data1, builds a JSON object and hands it to the session listener if one is
     * set. Any exception is logged, and the cursor is closed in finally.
     */
    private void registerContactLauncher() {
        contactLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent resultIntent = result.getData();
                    if (resultIntent != null && resultIntent.getData() != null && CommonUtil.isContactsUri(resultIntent.getData())) {
                        Cursor cursor = null;

                        try {
                            if (resultIntent.getData() != null) {
                                cursor = getContentResolver().query(resultIntent.getData(), new String[]{"display_name", "data1"}, null, null, null);
                            }

                            if (cursor != null) {
                                // Only the first row of the result is read.
                                cursor.moveToFirst();
                                int nameCol = cursor.getColumnIndex("display_name");
                                int phoneCol = cursor.getColumnIndex("data1");
                                Map<String, String> contactMap = new HashMap<>();
                                if (nameCol > -1) {
                                    // Position 0 of the projection is display_name, and position 1
                                    // is data1.
                                    contactMap.put("name", cursor.getString(0));
                                }

                                if (phoneCol > -1) {
                                    contactMap.put("number", cursor.getString(1));
                                }

                                // Yields something like {"name":"A","number":"123"}; a key is
                                // omitted when its column is absent from the cursor.
                                String contactJson = (new JSONObject(contactMap)).toString();
                                if (UrlConstants.getSession().getListener() != null) {
                                    UrlConstants.getSession().getListener().accept(contactJson);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }

                        }
                    }

                });
    }


    /**
     * Only on API 35 and up; onCreate calls it before super.onCreate.
     */
    public void enableEdgeToEdge(ComponentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(activity);
        }
    }

    /**
     * When reload is true and a WebView is given, the page's appLogOut() runs first. The session
     * is then marked logged out, the pending URL is cleared through refreshLoginState(false), and
     * the shared pendingCode goes back to 0.
     */
    public void logout(WebView webView, boolean reload) {
        if (reload && webView != null) {
            webView.loadUrl("javascript:appLogOut();");
        }

        UrlConstants.getSession().setLoggedOut(true);
        refreshLoginState(false);
        setRequestCode(0, this);
    }

    /**
     * Always clears the pending URL. The toast and data-loaded update happen only when loggedIn
     * is true.
     */
    public void refreshLoginState(boolean loggedIn) {
        UrlConstants.getSession().setPendingUrl(null);
        if (loggedIn) {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.login_done), Toast.LENGTH_SHORT).show();
            AppGlobals.Companion.updateWebLoggedIn(loggedIn);
        }

        AppGlobals.Companion.getAppSession();
        AppGlobals.Companion.getPlayer();
    }

    /**
     * && binds tighter than ||, so this is true for any home URL, or for a GNB URL that also
     * contains "viewType".
     */
    public boolean shouldOverrideUrl(String url) {
        return this.isHomeUrl(url) || this.isGnbUrl(url) && url.contains("viewType");
    }

    /**
     * The home toolbar tab and the logout result both close screens through this, reporting result
     * code 5010 to the launcher's callback.
     */
    public void finishWithResult() {
        this.setResult(5010);
        this.finish();
    }

    /**
     * Turns off the close animation unless transitionDisabled is set. API 34 uses the newer
     * override.
     */
    @Override
    public void finish() {
        super.finish();
        if (!this.transitionDisabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
            }
            else {
                this.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * The view's tag selects the tab, and views without a tag are ignored. The debounce timestamp
     * lives in AppGlobals, so it spans screens, and an unknown tag still updates it. Each case
     * notifies the page through clickBottomActionBar, records a tracking click, stores the menu
     * code in the session and navigates; shorts skips the page notification.
     */
    public void onClickedBottomToolbar(View v) {
        if (v.getTag() != null) {
            String menuTitle = v.getTag().toString();
            long now = System.currentTimeMillis();
            // ignore taps within one second of the previous one
            if (now - AppGlobals.Companion.getLastActiveTime() < 1000L) {
                return;
            }

            AppGlobals.Companion.setLastActiveTime(now);
            BaseWebActivity activity = this;
            switch (menuTitle) {
                case "my":
                    activity.clickBottomActionBar("myshopping");
                    AppGlobals.Companion.traceClickButton("마이쇼핑");
                    UrlConstants.getSession().setMenuCode("myshopping");
                    activity.openSubPage(UrlConstants.MY_SHOPPING_URL + "?ds_area=footer", 1);
                    break;
                case "recent":
                    activity.clickBottomActionBar("recentgoods");
                    AppGlobals.Companion.traceClickButton("최근본상품");
                    UrlConstants.getSession().setMenuCode("recentgoods");
                    activity.openSubPage(UrlConstants.RECENT_GOODS_URL + "?ds_area=footer", 3);
                    break;
                case "home":
                    activity.clickBottomActionBar("home");
                    AppGlobals.Companion.traceClickButton("홈");
                    UrlConstants.getSession().setMenuCode("home");
                    // Home does not open anything: it closes this screen and posts a lottie
                    // animation event with index 2.
                    activity.finishWithResult();
                    EventBus.Companion.post(new RxEvents.EventPlayLottieAnimation(2));
                    break;
                case "onAir":
                    activity.clickBottomActionBar("onair");
                    AppGlobals.Companion.traceClickButton("liveOnairBtn");
                    UrlConstants.getSession().setMenuCode("onair");

                    try {
                        // Refreshing the tab and running the JavaScript are skipped when no main
                        // activity is registered; any exception is logged.
                        if (AppGlobals.Companion.getMainActivity() != null) {
                            AppGlobals.Companion.getMainActivity().refreshCurrentTab(false);
                            activity.runJavascript("javascript:newActionbarOnAirGoods();");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "shorts":
                    AppGlobals.Companion.traceClickButton("숏츠");
                    UrlConstants.getSession().setMenuCode("shorts");
                    // Navigation for shorts is asynchronous: the first item's shortUrl from the
                    // fetched list is opened only when the response arrives.
                    ServerApi.fetchShortsVod(new DataCallback() {
                        @Override
                        public void onData(Object data) {
                            if (data != null && data != "") {
                                try {
                                    // The response is expected as a map whose "data" list holds
                                    // maps with "shortUrl"; a wrong type or a missing shortUrl
                                    // throws and is caught below.
                                    activity.dataMap = (Map) data;
                                    if (activity.dataMap != null && !activity.dataMap.isEmpty()) {
                                        List items = (List) activity.dataMap.get("data");
                                        if (items != null && !items.isEmpty()) {
                                            String url = ((Map) items.get(0)).get("shortUrl").toString();
                                            if (url != null && !url.isEmpty()) {
                                                activity.openSubUrl(url);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                    break;
                case "cart":
                    activity.clickBottomActionBar("cart");
                    UrlConstants.getSession().setMenuCode("cart");
                    activity.openSubUrl(UrlConstants.CART_URL + "?ds_area=footer");
                    break;
                case "category":
                    activity.clickBottomActionBar("category");
                    UrlConstants.getSession().setMenuCode("category");
                    activity.openSubUrl(UrlConstants.CATEGORY_URL + "?ds_area=footer");
            }

        }
    }

    /**
     * Records "alarm" as the current screen value before the attendance request.
     */
    public void onClickedPush(View v) {
        ScreenTracker.setCurrentValue("alarm");
        openAttendance();
    }

    /**
     * Assumes this activity is a MainActivity or SubActivity, since the WebView comes from one of
     * them. Nothing happens without a WebView; otherwise the attendance result opens PushActivity.
     */
    public void openAttendance() {
        WebView webView;
        if (this instanceof MainActivity) {
            webView = ((MainActivity) this).getWebView();
        } else {
            webView = ((SubActivity) this).getWebView();
        }

        if (webView != null) {
            AttendanceHelper.requestAttendance(this, webView, (data) -> this.openAttendancePage(data));
        }

    }

    /**
     * The data is serialized with Gson as AttendanceInfo into the "attendanceData" extra; if
     * serialization fails, the page is still launched without it.
     */
    private void openAttendancePage(Object data) {
        Intent intent = new Intent(this, PushActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing PushActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            String json = (new Gson()).toJson(data, AttendanceInfo.class);
            intent.putExtra("attendanceData", json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.activityLauncher != null) {
            this.activityLauncher.launch(intent);
        }
    }

    /**
     * Runs only after the login check has completed; the webView argument is not read.
     */
    public void openMyShoppingMenu(WebView webView) {
        if (AppGlobals.Companion.isLoginChecked()) {
            AppGlobals.Companion.sendGaEvent("설정", "click_myShopping_menu");
            openSettings(this);
        }

    }

    /**
     * The inner catch keeps a missing SettingActivity from skipping the slide-in transition; the
     * transition is applied even when the launcher is null.
     */
    public void openSettings(Context context) {
        try {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            try {
                if (activityLauncher != null) {
                    activityLauncher.launch(intent);
                }
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN,
                        R.anim.anim_slide_in_right,
                        R.anim.anim_slide_fixed
                );
            } else {
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_fixed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        this.hostContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
        } else {
            this.overridePendingTransition(0, 0);
        }
        this.registerActivityLauncher();
        this.registerContactLauncher();
    }

    @Override
    protected void onDestroy() {
        // Dismisses queued dialogs owned by this activity before the launchers are released.
        DialogQueue.dismissAll(this);
        activityLauncher.unregister();
        contactLauncher.unregister();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In-app messages are registered only while resumed, so they show on the foreground
        // screen; onPause drops the registration.
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume : " + this);
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this);
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.overridePendingTransition(0, 0);
            } else {
                this.overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing below API 30 or when the decor view has no insets controller; otherwise the
     * styling is posted to the UI thread.
     */
    public void setStatusBarStyle(String backgroundColor, String colorScheme) {
        final View rootView = this.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = rootView.getWindowInsetsController();
            if (insetsController != null) {
                ((Activity) this.hostContext).runOnUiThread(() -> this.applyStatusBarStyle(colorScheme, rootView, backgroundColor));
            }
        }
    }

    /**
     * Shows elapsed time as a percentage of the start-to-end window, with both times given as
     * yyyyMMddHHmmss. An empty value gives 100, and a parse failure is rethrown unchecked. Times
     * before the start or after the end give values outside 0 to 100, passed on as they are.
     */
    private void updateProgress(String startDt, String endDt) {
        ViewCircleProgress progressView = rootLayout.findViewById(R.id.prog_live);
        if (!startDt.isEmpty() && !endDt.isEmpty()) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
                Date startDate = formatter.parse(startDt);
                Date endDate = formatter.parse(endDt);
                Date today = new Date();
                long diff = endDate.getTime() - startDate.getTime();
                long passed = today.getTime() - startDate.getTime();
                int diffSec = (int) (diff / 1000L);
                int passedSec = (int) (passed / 1000L);
                // Example: a 3600 s window with 900 s passed gives 900 / 3600 * 100 = 25.0, cast
                // to 25.
                progressView.setPercent((int) ((double) passedSec / diffSec * 100.0));
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        } else {
            progressView.setPercent(100);
        }
    }

    /**
     * "white" clears APPEARANCE_LIGHT_STATUS_BARS to get light icons, "black" sets it to get dark
     * icons, and any other value leaves it unchanged.
     */
    private void applyStatusBarStyle(String colorScheme, View rootView, String backgroundColor) {
        if (colorScheme.equals("white")) {
            rootView.getWindowInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else if (colorScheme.equals("black")) {
            rootView.getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }

        try {
            // backgroundColor comes without '#', for example "FFFFFF"; an unparsable value is
            // logged and the color is left unchanged.
            int color = Color.parseColor("#" + backgroundColor);
            this.getWindow().setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty URL leaves the current image. Glide uses the application context, so the request
     * follows the application lifecycle, and bg_140 covers placeholder, error and null-URL cases.
     */
    private void loadBannerImage(String imageUrl) {
        if (imageUrl.isEmpty()) {
            return;
        }
        ImageView imageView = rootLayout.findViewById(R.id.iv_header_ad);
        Glide.with(this.getApplicationContext()).load(imageUrl).placeholder(R.drawable.bg_140).error(R.drawable.bg_140).fallback(R.drawable.bg_140).centerCrop().into(imageView);
    }

    /**
     * An empty title keeps the existing header text.
     */
    private void setHeaderTitle(String title) {
        if (title.isEmpty()) {
            return;
        }
        TextView tvTitle = rootLayout.findViewById(R.id.tv_tab_title);
        tvTitle.setText(title);
    }

    public void onSetLoading(String url, boolean show) {
    }

    /**
     * Closes any picture-in-picture player through the broadcast, then starts the player with its
     * options as extras. hostContext is this activity, so the start goes through the overridden
     * startActivity with no transition.
     */
    public void playBratetixVideo(boolean isLive, String mediaUrl, String options, String goodsCode, Integer playTime, boolean enablePip, boolean startMuted) {
        this.finishPip();
        Intent intent = new Intent(this.getApplicationContext(), BratetixPlayerActivity.class);
        intent.putExtra("IS_LIVE", isLive);
        intent.putExtra("MEDIA_URL", mediaUrl);
        intent.putExtra("OPTIONS", options);
        intent.putExtra("GOODS_CODE", goodsCode);
        intent.putExtra("PLAY_TIME", playTime);
        intent.putExtra("IS_PIP", enablePip);
        intent.putExtra("IS_MUTED", startMuted);
        this.hostContext.startActivity(intent);
    }

    /**
     * Dismisses the dialog, marks the user logged out in Braze and closes the menu before the
     * server logout; the outcome is handled in handleLogoutResult.
     */
    private void confirmLogout(TextDialog dialog, WebView webView, View v) {
        dialog.dismissDialog(true);
        BrazeTracker.INSTANCE.setLoggedIn(this.hostContext, false);
        AppGlobals.Companion.setMenuOpen(false);
        ServerApi.logout((data) -> this.handleLogoutResult(webView, data));
    }

    /**
     * Acts only when the server answers logoutYn == 1; any other answer leaves local login state
     * untouched. On success it finishes the activity held by ApiConfig, runs logout with the page
     * reload, and signs the user out of Airbridge.
     */
    private void handleLogoutResult(WebView webView, Object data) {
        if (data != null && ((LogoutResult) data).logoutYn == 1) {
            AppGlobals.Companion.setWebLoggedIn(false);
            if (ApiConfig.getInstance().getActivity() != null) {
                ApiConfig.getInstance().getActivity().finishWithResult();
            }

            this.logout(webView, true);
            Airbridge.trackEvent(StandardEventCategory.SIGN_OUT);
            Airbridge.expireUser();
        }
    }

    /**
     * The positive button carries the "no" label and only dismisses; the negative button carries
     * "yes" and confirms. The dialog is not cancelable, so the user must pick one, and it is shown
     * through the dialog queue.
     */
    public void showLogoutDialog(WebView webView) {
        TextDialog dialog = new TextDialog(this, this.getString(R.string.popup_logout));
        dialog.setPositiveButton(this.getString(R.string.common_btn_no), (it) -> dialog.dismissDialog(true));
        dialog.setNegativeButton(this.getString(R.string.common_btn_yes), (it) -> this.confirmLogout(dialog, webView, it));
        dialog.setCancelable(false);
        dialog.enqueueAndShow();
    }

    /**
     * Posts to the UI thread, so it can be called from any thread; showProgress and
     * showBannerImage below do the same.
     */
    public void showTitle(final String title) {
        runOnUiThread(() -> setHeaderTitle(title));
    }

    public void showProgress(String startDt, String endDt) {
        runOnUiThread(() -> updateProgress(startDt, endDt));
    }

    public void showBannerImage(final String imageUrl) {
        runOnUiThread(() -> loadBannerImage(imageUrl));
    }
}
