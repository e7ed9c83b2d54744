/*
 * Sends page-view and event logs through ServerApi, delayed on the main looper and limited to one
 * send per second through shared static state. setCurrentValue marks the throttle by setting the
 * flag and the last-send time to now, and stores the value sent with page views. Each track call
 * waits 200 ms, continues only if the throttle flag is set, waits another second, and sends only
 * if checkThrottle then passes.
 */
package app.common;

import app.net.ServerApi;

import android.os.Handler;
import android.os.Looper;

public abstract class ScreenTracker {

    public  enum TrackingChannel {
        GNB_WEB,
        WEB
    }

    private static long lastSendTime = 0L;
    /**
     * Read by the 200 ms check in postSendPageView and postSendEvent; only a set flag lets a send
     * go ahead.
     */
    private static boolean throttled = false;

    /**
     * Sent alongside each page view; trackEvent clears it to "".
     */
    private static String currentValue = "";
    private static String areaParam;

    // Allows a send only if at least one second has passed since the last mark
    public static boolean checkThrottle() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: setCurrentValue at time 0 and a check at 1200 ms give 1200 ≥ 1000, so the check
        // passes.
        long sendTime =  1000L;
        boolean success = true;

        if (currentTimeMillis - lastSendTime < sendTime) {
            success = false;
        }

        throttled = !success;
        // Resetting to 0 means the next check passes unless setCurrentValue marks a new time
        // first.
        if (success) lastSendTime = 0L;
        return success;
    }

    /**
     * Keeps the first "&"-separated part that contains ds_area; for example, "a=1&ds_area=top"
     * keeps "ds_area=top". The guard needs "&ds_area", so a parameter placed right after "?" is
     * not taken. The value stays until a GNB_WEB page view appends and clears it.
     */
    public static void extractAreaParam(String url) {
        if (url.contains("&" + "ds_area")) {
            String[] urlParts = url.split("&");

            for (String urlPart : urlParts) {
                if (urlPart.contains("ds_area")) {
                    areaParam = urlPart;
                    break;
                }
            }
        }
    }

    public static String getCurrentValue() {
        return currentValue;
    }

    private static void sendPageView(final String url, final TrackingChannel channel) {
        if (checkThrottle()) {
            String newUrl = url;

            // The area parameter is used once, and only for GNB_WEB page views; WEB page views
            // leave it pending.
            if (areaParam != null && channel == TrackingChannel.GNB_WEB) {
                newUrl += "&" + areaParam;
                areaParam = null;
            }

            ServerApi.sendPrefixedWebLog(newUrl, currentValue);
        }
    }

    private static void postSendPageView(final String url, final TrackingChannel channel) {
        if (throttled) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> sendPageView(url, channel), 1000);
        }
    }

    private static void sendEvent(final String url) {
        if (checkThrottle()) {
            ServerApi.sendWebLog(url);
        }
    }

    private static void postSendEvent(final String url) {
        if (throttled) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> sendEvent(url), 1000);
        }
    }

    /**
     * Marking the throttle first makes the event's own flag check pass. The send then happens
     * about 1.2 s later, once a full second has elapsed since the mark.
     */
    public static void trackEvent(final String url) {
        setCurrentValue("");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> postSendEvent(url), 200);
    }

    /**
     * Unlike trackEvent, this does not mark the throttle, so the page view is dropped unless
     * something set the flag before the 200 ms check.
     */
    public static void trackPageView(final String url, final TrackingChannel channel) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> postSendPageView(url, channel), 200);
    }

    public static void setCurrentValue(String value) {
        throttled = true;
        lastSendTime = System.currentTimeMillis();
        currentValue = value;
    }
}
