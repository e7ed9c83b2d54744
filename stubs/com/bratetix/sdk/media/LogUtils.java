// Stand-in for the media-player SDK's log helper (the SDK is not served): writes to the Android log.
package com.bratetix.sdk.media;

import android.util.Log;

public final class LogUtils {
  private LogUtils() {
  }

  public static final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
      Log.d(tag, message);
    }

    public static void info(String tag, String message) {
      Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
      Log.v(tag, message);
    }
  }
}
