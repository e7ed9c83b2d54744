/*
 * Returns a new, unconfigured Android PictureInPictureParams.Builder on every call.
 */
package app.pip;

import android.app.PictureInPictureParams;

public abstract class PictureInPictureUtil {
    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
