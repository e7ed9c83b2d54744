// Stand-in for the media-player SDK's rotation helper, under the name WebChromeClientImpl uses (the SDK
// is not served): while enabled, tells its listener the device rotation, snapped to 0, 90, 180 or 270
// degrees, each time it changes.
package com.bratetix.sdk.media;

import android.app.Activity;
import android.view.OrientationEventListener;

public class RotationWatcher {
  private final OrientationEventListener orientationListener;
  private int rotation = -1;

  public RotationWatcher(Activity activity, Listener listener) {
    orientationListener = new OrientationEventListener(activity) {
      @Override
      public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
          return;
        }
        int snapped = ((orientation + 45) / 90 % 4) * 90;
        if (snapped != rotation) {
          rotation = snapped;
          listener.onRotationChanged(snapped);
        }
      }
    };
  }

  /** Stops following the rotation. */
  public void disable() {
    orientationListener.disable();
    rotation = -1;
  }

  /** Starts following the rotation. */
  public void enable() {
    if (orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    }
  }

  public interface Listener {
    void onRotationChanged(int rotation);
  }
}
