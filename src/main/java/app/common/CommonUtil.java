/*
 * Static helpers shared across screens: device checks (root, debugger, soft keyboard,
 * notifications, running services), push-setting sync, WebView image downloads, system bar
 * styling, a stored device id, and date and text formatting. Push settings flow from a PrefsUtils
 * flag through the tracker singleton to ServerApi, using the token saved under GCMToken and the
 * login info held by UrlConstants. Message bubbles go from showMessageBubble to showFadingView on
 * the UI thread. AnimationEndRemover then waits and calls fadeOutAndRemove, and animateFadeOut
 * ends by removing the view. Expiry strings written by storeExpiryInSevenDays are read back by
 * isStoredDateValid through isDateAfter, all in the same yyyyMMddkkmmss pattern.
 */
package app.common;

import app.net.ServerApi;

import com.google.android.gms.tasks.Task;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import app.attrs.Callback2;
import app.ui.dialog.TextDialog;

import app.log.Logger;
import app.config.UrlConstants;
import androidx.activity.result.ActivityResultLauncher;
import app.attendance.AttendanceHelper;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.LoginUserInfo;

/**
 * Abstract, and every member is static, so it is used without instances.
 */
public abstract class CommonUtil {

    /**
     * True if any of three signs is found: a test-keys build tag, an existing su path from
     * SU_PATHS, or a which su lookup that prints a line. Evaluation stops at the first hit.
     */
    public static boolean isRooted() {
        return hasTestKeys() || hasSuFiles() || hasSuCommand();
    }

    // 키 유효 여부 확인
    public static boolean isStoredDateValid(String key, Context context) {
        // A missing key gives null and therefore false. The stored value is expected in the format
        // that storeExpiryInSevenDays writes.
        String storedDate = PrefsUtils.getString(context, key);
        if (storedDate != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddkkmmss", Locale.KOREA);
            String todayDate = formatter.format(new Date());
            // Valid only while the stored moment is strictly after now; an equal or unparsable
            // value counts as expired.
            return isDateAfter(storedDate, todayDate);
        }
        return false;
    }

    public static boolean isKeyboardVisible(final View view) {
        Rect r = new Rect();

        view.getWindowVisibleDisplayFrame(r);

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // This is the distance from the view's bottom to the bottom of the visible window frame.
        // With density 2.0 the threshold is 200 px, so a view bottom of 2000 and a frame bottom of
        // 1200 (800 px) reads as keyboard visible.
        int bottomMinusTop = view.getBottom() - r.bottom;
        return ((float) bottomMinusTop) > metrics.density * 100;
    }

    /**
     * A failed token task is reported as null, so the callback runs once whether or not a token
     * was obtained.
     */
    private static void deliverToken(Callback2 callback, Task<String> task) {
        String token = null;
        if (task.isSuccessful()) {
            token = task.getResult();
        }
        callback.onResult(token);
    }

    /**
     * Asynchronous: the token arrives later through deliverToken, not as a return value.
     */
    public static void fetchFcmToken(Callback2 callBack) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> deliverToken(callBack, task));
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    /**
     * Fixed locations checked for an su binary or superuser package; if any one exists, isRooted
     * returns true.
     */
    private static String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
    private static boolean hasSuFiles() {
        for (final String pathStr : SU_PATHS) {
            if (new File(pathStr).exists()) return true;
        }
        return false;
    }

    private static boolean hasSuCommand() {
        // Runs which from a fixed path. A missing binary or any other error is caught below and
        // reads as not rooted.
        final String command = "/system/xbin/which su";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any output line means which located su.
            return in.readLine() != null;
        } catch (Throwable t) { // covers Exception + Error
            return false;
        } finally {
            // The child process is destroyed on every exit path, including the early return.
            if (process != null) process.destroy();
        }
    }

    /**
     * Both strings are parsed with the same pattern, where kk is the hour from 1 to 24. The second
     * parse is skipped if the first yields null. Any parse failure is logged and leaves the result
     * false.
     */
    public static boolean isDateAfter(String strDate1, String strDate2) {
        boolean result = false;
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddkkmmss", Locale.KOREA);
        try {
            Date date1 = sdformat.parse(strDate1);
            Date date2 = null;
            if (date1 != null)
                date2 = sdformat.parse(strDate2);
            if (date2 != null)
                result = date1.after(date2);
        } catch (Exception f) {
            f.printStackTrace();
        }
        return result;
    }

    public static Toast makeStyledToast(Context context, String msg) {

        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // When the toast has no view (getView returns null), the tint and centring are skipped and
        // only the position below is applied.
        View v = toast.getView();
        //Gets the actual oval background of the Toast then sets the colour filter
        if (v != null) {
            if(v.getBackground() != null)
                v.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.semi), PorterDuff.Mode.SRC_IN);
            TextView text = (TextView) toast.getView().findViewById(android.R.id.message);

            if (text != null) {
                text.setGravity(Gravity.CENTER);
            }
        }
        // Raised 100 dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, ImageUtils.dpToPixel(context.getApplicationContext(), 100));
        return toast;
    }

    // 네이티브 연락처 가져오기
    public static void pickContact(ActivityResultLauncher<Intent> resultLauncher) {
        // Picks from phone-number rows, so the returned URI points at a phone entry rather than a
        // whole contact.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent .setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // A null launcher makes this a no-op.
        if(resultLauncher != null)
            resultLauncher.launch(contactPickerIntent);
    }

    public static boolean isContactsUri (Uri uri)
    {
        // A null URI gives a null authority and therefore false.
        String authority = uri != null ? uri.getAuthority() : null;
        return ContactsContract.AUTHORITY.equals(authority);
    }

    public static String extractBase64Data(String text) {
        String base64Data = "";
        try {
            // The look-behind keeps the base64, marker out of the match, and DOTALL lets .* run
            // across line breaks to the end. For data:image/png;base64,QUJD the result is QUJD; a
            // string without the marker gives the empty string.
            Pattern pattern = Pattern.compile("((?<=base64,).*\\s*)", Pattern.DOTALL | Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                base64Data = matcher.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Data;
    }

    /**
     * Writes now plus seven days in the pattern isStoredDateValid reads, so that check passes for
     * a week after this call.
     */
    public static void storeExpiryInSevenDays(String key, Context context) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddkkmmss", Locale.KOREA);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 7);
        String validTime = formatter.format(cal.getTime());
        PrefsUtils.putString(context, key, validTime);
    }

    /**
     * Order: local flag, then tracker subscription, then the server call. The server call gets the
     * saved token and the customer number, or an empty string when no login info is held.
     */
    public static void setNightPushEnabled(Context context, boolean enabled, Callback2 callback) {
        PrefsUtils.putBoolean(context, "SetNightPushOn", enabled);
        CommonUtil.saveNightPushSetting(context, enabled);
        ServerApi.updateNightPush(PrefsUtils.getString(context, "GCMToken")
                , UrlConstants.getInstance().getLoginUserInfo() != null ? UrlConstants.getInstance().getLoginUserInfo().getCustNo() : ""
                , enabled
                , callback);
    }

    /**
     * Same order as setNightPushEnabled. Member id and customer number stay empty without login
     * info.
     */
    public static void setPushEnabled(Context context, boolean enabled, Callback2 callback) {
        PrefsUtils.putBoolean(context, "SetPushOn", enabled);
        CommonUtil.savePushSetting(context, enabled);
        String pushId = PrefsUtils.getString(context, "GCMToken");
        String memId = "";
        String custNo = "";
        if (UrlConstants.getInstance().getLoginUserInfo() != null) {
            memId = UrlConstants.getInstance().getLoginUserInfo().getMemId();
            custNo = UrlConstants.getInstance().getLoginUserInfo().getCustNo();
        }
        ServerApi.updatePushSetting(pushId, memId, custNo, enabled, callback);
    }

    /**
     * The context is cast to Activity, so it must be one. The push flag is read before the
     * request, defaulting to false if never set, and passed to syncLoginInfo once the user info
     * arrives.
     */
    public static void onLoginSuccess(Context context, WebView webView) {
        boolean enabled = PrefsUtils.getBoolean(context, "SetPushOn", false);
        Logger.debug("CommonUtil", "mcapp_login_success ::: set loginPms");
        AttendanceHelper.requestLoginUserInfo((Activity) context, webView, loginUserInfo -> syncLoginInfo(context, enabled, loginUserInfo));
    }

    /**
     * memId comes from the login info already held by UrlConstants, not from the loginUserInfo
     * argument. When it is null, only the tracker login step is skipped, and the push setting is
     * still sent with an empty member id.
     */
    private static void syncLoginInfo(Context context, boolean enabled, Object loginUserInfo) {
        String memId = null;
        if (UrlConstants.getInstance().getLoginUserInfo() != null)
            memId = UrlConstants.getInstance().getLoginUserInfo().getMemId();
        if (memId != null) {
            Logger.debug("CommonUtil", "LOGIN PMS: " + memId);

            try {
                // A null membership code or customer number becomes an empty string.
                String code = ((LoginUserInfo) loginUserInfo).getMembGb() != null ? ((LoginUserInfo) loginUserInfo).getMembGb() : "";
                String number = ((LoginUserInfo) loginUserInfo).getCustNo() != null ? ((LoginUserInfo) loginUserInfo).getCustNo() : "";
                if ("60".equals(code)) {
                    BrazeTracker.INSTANCE.setLoggedIn(context, true);
                } else {
                    BrazeTracker.INSTANCE.setLoggedIn(context, true);
                }
                savePushSetting(context, enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CommonUtil.savePushSetting(context, enabled);
        Callback2 callback = null;
        if(memId == null)
            memId = "";
        String pushId = PrefsUtils.getString(context, "GCMToken");
        // The cast and getCustNo run inside this try, so a null or wrongly typed loginUserInfo is
        // logged and the server update is skipped. No callback is passed.
        try {
            ServerApi.updatePushSetting(pushId
                    , memId
                    , ((LoginUserInfo) loginUserInfo).getCustNo()
                    , enabled
                    , callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only updates the tracker's night push subscription; setNightPushEnabled handles the local
     * flag and the server.
     */
    public static void saveNightPushSetting (Context context, boolean isNightPushOn) {
        BrazeTracker.INSTANCE.updateNightPushSubscription(context, isNightPushOn);
    }

    /**
     * Only updates the tracker's push subscription; the local flag and server call are handled by
     * setPushEnabled and syncLoginInfo.
     */
    public static void savePushSetting (Context context, boolean isPush) {
        BrazeTracker.INSTANCE.updatePushSubscription(context, isPush);
    }

    public static void emptyCallback(Context context, Callback2 extra) {}

    /**
     * API 30+ sets the light-navigation appearance bit through the insets controller, passing the
     * same value as mask so other appearance bits are kept; if there is no controller, nothing
     * happens. API 26-29 use the older system UI flag, and earlier versions are left unchanged.
     */
    public static void setLightNavigationBar(View decorView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(decorView.getWindowInsetsController() != null) {
                try {
                    decorView.getWindowInsetsController().setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                } catch (NoSuchMethodError err) {
                    err.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setSystemUiVisibility replaces the whole flag set rather than adding to it.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Dark icons on both the status bar and the navigation bar.
     */
    public static void setLightSystemBars(View decorView) {
        setStatusBarAppearance(decorView);
        setLightNavigationBar(decorView);
    }

    /**
     * Keeps the content clear of the system bars, which it is drawn under edge to edge.
     */
    public static void applyWindowInsets(View content) {
        // Each time insets are dispatched, the padding is set to the system bar insets, replacing
        // any padding set earlier. The insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /**
     * The runtime permissions that notifications need: none before Android 13.
     */
    public static String[] getNotificationPermissions() {
        // Android 13 is the first version with a runtime notification permission. Earlier versions
        // get an empty array, so callers have nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
        return new String[0];
    }

    /**
     * Same pattern as setLightNavigationBar, but the branch below API 30 has no lower version
     * bound.
     */
    public static void setStatusBarAppearance(View decorView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (decorView.getWindowInsetsController() != null) {
                try {
                    final int value = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                    decorView.getWindowInsetsController()
                            .setSystemBarsAppearance(value,value);
                } catch (NoSuchMethodError err) {
                    err.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Every download request from this WebView goes to downloadDataUrl, which acts only on base64
     * image data.
     */
    public static void attachDownloadListener(final Context context, WebView webView) {
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                downloadDataUrl(context, url, userAgent, contentDisposition, mimeType, contentLength));
    }

    private static void downloadDataUrl(Context context, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only image MIME types whose URL carries base64 data are saved; anything else returns
        // without effect.
        if (mimeType != null && mimeType.contains("image")) {
            String path;
            MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
            if (url.contains("base64")) {
                String base64Data = extractBase64Data(url);
                // The extension comes from the MIME type; for example, image/png gives
                // liveShoppingImage.png.
                String filename = "liveShoppingImage." + mimeMap.getExtensionFromMimeType(mimeType);
                byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
                try {
                    // API 29+ writes through MediaStore into the shared Downloads collection.
                    // insert returns the new row's URI, and the bytes are written to that URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        ContentResolver resolver = context.getContentResolver();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                        values.put(MediaStore.MediaColumns.SIZE, data.length);
                        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        Uri uri = resolver.insert(collection, values);
                        path = uri.getPath();
                        OutputStream os = resolver.openOutputStream(uri);

                        os.write(data);
                        os.flush();
                        os.close();
                    } else {

                        // Older versions write straight into the public Downloads folder. An
                        // existing file of the same name is deleted first so that createNewFile
                        // can succeed.
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (dir.exists()) {
                            File file = new File(dir.getAbsolutePath(), filename);
                            path = file.getPath();
                            if (file.exists())
                                Logger.info("CommonUtil", "deleted : " + file.delete());
                            final boolean newFile = file.createNewFile();
                            if (newFile) {
                                FileOutputStream os = new FileOutputStream(file);
                                os.write(data);
                                os.close();
                            }
                        } else {
                            // A missing Downloads folder means nothing is written, but the toast
                            // below is still reached.
                            path = "";
                        }
                    }
                    Logger.info("CommonUtil", "download path : " + path);
                    // Shown after any branch that does not throw IOException.
                    makeStyledToast(context, "다운로드가 완료되었습니다.").show();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Formatting today as yyyyMMdd and parsing it back drops the time of day, giving local
     * midnight. Adding one day yields the next midnight in the default time zone. A parse failure
     * returns 0.
     */
    public static long getTomorrowMillis() {
        long tomorrowMillis = 0;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        final String todayStr = sdf.format(new Date());
        final Date date;
        try {
            date = sdf.parse(todayStr);
            if (date != null) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                tomorrowMillis = calendar.getTimeInMillis();
            }
        } catch (ParseException e) {
            Logger.info("CommonUtil", "getTomorrowTimeInMillis : " + e);
        }
        return tomorrowMillis;
    }

    /**
     * Inflates the bubble, chooses its style and bottom margin, then posts it to the UI thread. A
     * non-Activity context shows nothing.
     */
    public static void showMessageBubble(Context context, String text, boolean hasFooter, View containerRef) {
        boolean isMultiLine = false;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.message_bubble_layout, null);
        int lineCount = 0;
        try {
            // LineNumberReader counts line terminators while skipping, so the result is the number
            // of lines minus one: a\nb gives 1, and a\nb\nc gives 2.
            final LineNumberReader reader = new LineNumberReader(new StringReader(text));
            final long skip = reader.skip(Long.MAX_VALUE);
            Logger.debug("CommonUtil", "skip : " +skip);
            lineCount = reader.getLineNumber();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The multi-line background needs at least two line breaks, that is, three lines.
        if(lineCount > 1) {
            isMultiLine = true;
        }
        int bubbleBackground = isMultiLine ? R.drawable.bubble_circle : R.drawable.circle_bg_red;
        // The bottom margin is 100 dp when a footer is present, else 30 dp.
        int pixel = dpToPx(hasFooter ? 100 : 30, context);
        TextView tv = (TextView) view.findViewById(R.id.bubble_text);
        tv.setBackground(ContextCompat.getDrawable(context, bubbleBackground));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        lp.setMargins(0, 0, 0, pixel);
        tv.setVisibility(View.VISIBLE);

        // The tag 1001 is what containsViewWithTag matches, so while one bubble is in a container,
        // no second bubble is added there.
        view.setTag(1001);
        tv.setText(text);

        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            // Without an explicit container, the bubble goes into the activity's content frame. A
            // given container must be a ViewGroup.
            final ViewGroup shownView = containerRef != null
                ? (ViewGroup) containerRef
                : (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            activity.runOnUiThread(() -> showFadingView(shownView, view));
        }
    }

    /**
     * If a bubble is already present, this does nothing, so calls made during a bubble's lifetime
     * are dropped.
     */
    private static void showFadingView(ViewGroup shownView, View fadingInView) {
        if(!containsViewWithTag(shownView, fadingInView)) {
            try {
                shownView.addView(fadingInView);
                // 300 ms fade-in. Fill-after holds full opacity, and when it ends,
                // AnimationEndRemover schedules the fade-out.
                Animation fadeInAnimation = new AlphaAnimation(0, 1);
                fadeInAnimation.setDuration(300);
                fadeInAnimation.setFillAfter(true);
                fadeInAnimation.setAnimationListener(new AnimationEndRemover(fadingInView, shownView));
                fadingInView.setVisibility(View.VISIBLE);
                fadingInView.startAnimation(fadeInAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Package-private entry point that AnimationEndRemover calls after its delay.
     */
    static void fadeOutAndRemove(final View fadingOutView, final ViewGroup shownView) {
        animateFadeOut(fadingOutView, shownView);
    }

    /**
     * Matches by fully qualified class name. Integer.MAX_VALUE asks for the running-service list
     * without a size cap.
     */
    public static boolean isServiceRunning(Context context, Class serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * API 26+ opens the app's notification settings page; earlier versions open its app details
     * page. If no activity handles that intent, the general app list settings open instead, and a
     * failure there is not caught.
     */
    public static void openAppSettings(final Context context) {
        Intent appSettingIntent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appSettingIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                appSettingIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
            else {
                appSettingIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appSettingIntent.addCategory(Intent.CATEGORY_DEFAULT);
                appSettingIntent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            context.startActivity(appSettingIntent);
        } catch (ActivityNotFoundException anf) {
            appSettingIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(appSettingIntent);
        }
    }

    /**
     * On API 26+, returns false if notifications are off for the app or any channel is blocked. No
     * channels counts as enabled, and so does any exception. Earlier versions defer to the compat
     * check.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (!manager.areNotificationsEnabled()) {
                    return false;
                }
                List<NotificationChannel> channels = manager.getNotificationChannels();
                for (NotificationChannel channel : channels) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true; // 예외 발생 시 알림을 활성화된 것으로 처리
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * The dialog cannot be cancelled, so the settings button is the only way out. Clicking it
     * opens settings, dismisses the dialog and then calls back with null.
     */
    public static void showConfirmDialog(Context context, Callback2 callback) {
        final TextDialog dialog = new TextDialog(context, context.getString(R.string.range_network_setting_message));
        dialog.setNegativeButton(context.getString(R.string.text_go_to_setting), view -> onSettingsClicked(context, dialog, callback, view));
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void onSettingsClicked(Context context, TextDialog dialog, Callback2 callback, View view) {
        openAppSettings(context);
        dialog.dismiss();
        if(callback != null)
            callback.onResult(null);
    }

    /**
     * Acts only when no id is stored: a random UUID is encrypted with AndroidIdCipher and saved
     * under ANDROID_ID, and later calls keep that value.
     */
    public static void ensureAndroidId(Context ctx) {
        String androidId = PrefsUtils.getStringWithDefault(ctx, "ANDROID_ID", "");
        if (androidId == null || "".equals(androidId)) {
            UUID uuid = UUID.randomUUID();
            androidId = uuid.toString();
            androidId = AndroidIdCipher.INSTANCE.encrypt(ctx, androidId);
            PrefsUtils.putString(ctx, "ANDROID_ID", androidId);
        }
    }

    /**
     * CR and LF are removed before decrypting. An empty value triggers ensureAndroidId, and the
     * new value is decrypted at the end. A stored value that decrypts to null, or throws, is
     * treated as plain text: it is encrypted, written back, and that encryption is decrypted for
     * the result, so later calls decrypt directly.
     */
    public static String getDeviceId(Context ctx) {
        String androidId = PrefsUtils.getStringWithDefault(ctx, "ANDROID_ID", "");
        androidId = androidId.replaceAll("[\\r\\n]", "");
        if(androidId == null || "".equals(androidId)) {
            ensureAndroidId(ctx);

            androidId = PrefsUtils.getStringWithDefault(ctx, "ANDROID_ID", "");
            androidId = androidId.replaceAll("[\\r\\n]", "");
        } else {
            try {
                String decText = AndroidIdCipher.INSTANCE.decrypt(androidId);

                if (decText != null) {
                    return decText;
                } else {
                    String encText = AndroidIdCipher.INSTANCE.encrypt(ctx, androidId);
                    if (encText != null) {
                        PrefsUtils.putString(ctx, "ANDROID_ID", encText);
                        return AndroidIdCipher.INSTANCE.decrypt(encText);
                    }
                }
            } catch (Exception e) {
                String encText = AndroidIdCipher.INSTANCE.encrypt(ctx, androidId);
                if (encText != null) {
                    PrefsUtils.putString(ctx, "ANDROID_ID", encText);
                    return AndroidIdCipher.INSTANCE.decrypt(encText);
                }
            }
        }
        return AndroidIdCipher.INSTANCE.decrypt(androidId);
    }

    /**
     * Splits on & and decodes keys and values as UTF-8, keeping key order and repeated values:
     * a=1&b&a=2&c= gives a=[1,2], b=[null], c=[null]. A pair with no = or a leading = keeps its
     * raw text as the key. A decode failure is logged and the rest of that pair is dropped. A null
     * URL or query gives an empty map.
     */
    public static Map parseQueryParams(URL url) {
        Map paramMap = new LinkedHashMap<String, List<String>>();
        String query = url != null ? url.getQuery() : null;
        if (query != null) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                try {
                    int idx = pair.indexOf("=");
                    String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
                    if (!paramMap.containsKey(key)) {
                        paramMap.put(key, new LinkedList<String>());
                    }
                    String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
                    if(paramMap.get(key) != null)
                        ((List)paramMap.get(key)).add(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return paramMap;
    }

    /**
     * Scales by screen density and truncates any fraction: at density 3.0, 100 dp gives 300 px.
     */
    public static int dpToPx(int dp, Context context){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Hashes the package name, a space and the signature text with SHA-256, keeps the first 9
     * bytes, encodes them to 12 Base64 characters without padding, and returns the first 11.
     * Returns null only if SHA-256 is unavailable.
     */
    private static String hashPackageSignature(String packageName, String packageSignature) {
        String text = packageName + " " + packageSignature;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = md.digest();
            // truncated into 9 bytes
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            base64Hash = base64Hash.substring(0, 11);
            Logger.debug("CommonUtil", String.format("\nPackage : %s\nHash : %s", packageName, base64Hash));
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
            Logger.debug("CommonUtil", "hash:NoSuchAlgorithm : " + e);
        }
        return null;
    }

    /**
     * Returns base-64 hashes of the application signatures
     * @param context to use for package signatures
     * @return An ArrayList of base-64 package signature hashes
     */
    public static ArrayList<String> getAppSignatureHashes(Context context) {
        // An unknown package yields an empty list rather than an exception.
        ArrayList<String> appSignatures = new ArrayList<>();
        try {
            final String packageName = context.getPackageName();
            final PackageManager packageManager = context.getPackageManager();
            if(packageName != null) {
                Signature[] signatures;
                // API 28+ reads the current signers from the signing info; older versions use the
                // legacy signatures array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                } else {
                    signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                }
                for (Signature signature : signatures) {
                    String hash = hashPackageSignature(packageName, signature.toCharsString());
                    if(hash != null) {
                        appSignatures.add(String.format("%s", hash));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("CommonUtil", "Unable to find package to obtain hash. : " + e);
        }
        return appSignatures;
    }

    /**
     * 전화번호 권한 대응
     * READ_PHONE_NUMBERS / READ_PHONE_STATE
     */
    public static String getPhoneStatePermission() {
        String perm;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            perm = Manifest.permission.READ_PHONE_NUMBERS;
        } else {
            perm = Manifest.permission.READ_PHONE_STATE;
        }
        return perm;
    }

    /**
     * duration : ms
     * return : String "hh:mm:ss"
     */
    public static String formatDuration(long duration) {
        // Hours are not wrapped at 24: 3,723,000 ms gives 01:02:03, and 90,000,000 ms gives
        // 25:00:00.
        final int hours = (int) (duration / (1000 * 60 * 60));
        final int minutes = (int) ((duration % (1000 * 60 * 60)) / (1000 * 60));
        final int seconds = (int) (duration % (1000 * 60) / 1000);
        return new StringBuilder()
                .append(String.format(Locale.getDefault(), "%02d", hours))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", minutes))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", seconds))
                .toString();
    }

    // 임시 파일 삭제
    public static void clearTempFiles() {
        // Deletes each listed file that still exists and logs whether the delete worked. The
        // shared list is then cleared whether or not each delete succeeded.
        for (File file : UrlConstants.getInstance().getTempFiles()) {
            if (file != null && file.exists()) {
                Logger.info("CommonUtil", "deleted : " + file.delete());
            }
        }
        UrlConstants.getInstance().getTempFiles().clear();
    }

    public static void exitIfDebugging(Activity activity, Context context) {
        // The handler polls on the main looper every 100 ms until a debugger attaches, then shows
        // the dialog once, or until the activity is destroyed. After that no more messages are
        // posted, so polling stops.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(CommonUtil.isDebuggerAttached()) {
                    // The handler already runs on the main looper, so runOnUiThread executes the
                    // dialog code straight away.
                    activity.runOnUiThread(() -> showDebugDialog(context, activity));
                } else if (!activity.isDestroyed()) {
                    sendEmptyMessageDelayed(0, 100);
                }
            }

            private void showDebugDialog(Context context, Activity activity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Not cancelable, so the only way out is the button that ends the app.
                builder.setMessage("디버깅이 탐지 되었습니다.\n앱을 종료합니다.")
                        .setCancelable(false)
                        .setPositiveButton("확인", (dialog, id) -> exitApp(activity, dialog, id));
                AlertDialog alert = builder.create();
                alert.show();
            }

            // Sends the task to the back and finishes the activity, then kills this app's own
            // process by its pid.
            private void exitApp(Activity activity, DialogInterface dialog, int id) {
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        };
        handler.sendEmptyMessage(0);
    }

    public static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    /**
     * Compares the new view's tag with the tag of each direct child. The new view must carry a
     * non-null tag, and untagged children never match.
     */
    private static boolean containsViewWithTag(ViewGroup shownView, View fadingInView) {
        for (int i = 0; i < shownView.getChildCount(); i++) {
            View child = shownView.getChildAt(i);
            if (fadingInView.getTag().equals(child.getTag())){
                return true;
            }
        }
        return false;
    }

    /**
     * 300 ms fade to transparent. When it ends, the view is made visible again and removed only if
     * a child with its tag is still present, so a repeated removal does nothing.
     */
    private static void animateFadeOut(final View fadingView, final ViewGroup shownView) {
        try {
            Animation fadeOutAnimation = new AlphaAnimation(1, 0);
            fadeOutAnimation.setDuration(300);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        fadingView.setVisibility(View.VISIBLE);
                        if(containsViewWithTag(shownView, fadingView)) {
                            shownView.removeView(fadingView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            fadingView.startAnimation(fadeOutAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
