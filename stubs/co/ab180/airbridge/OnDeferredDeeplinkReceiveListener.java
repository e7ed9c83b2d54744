// Stand-in for the unserved Airbridge SDK's internals: the listener asked whether a deferred deep link may be opened.
package co.ab180.airbridge;

import android.net.Uri;

public interface OnDeferredDeeplinkReceiveListener {
    boolean shouldLaunchReceivedDeferredDeeplink(Uri uri);
}
