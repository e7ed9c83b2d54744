// Stand-in for Google Mobile Ads' device-id helper (play-services-ads, not served): the device's
// hashed id as test-device lists hold it, the upper-case MD5 hex of its Android id ("emulator" when
// it has none).
package adutil;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceUtil {
  private DeviceUtil() {
  }

  public static String getHashedDeviceId(Context context) {
    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    if (androidId == null) {
      androidId = "emulator";
    }
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02X", b & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }
}
