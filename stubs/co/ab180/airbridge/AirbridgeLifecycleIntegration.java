// Stand-in for the unserved Airbridge SDK's internals: the hook that lets the app supply an activity's deep link data.
package co.ab180.airbridge;

import android.app.Activity;

public interface AirbridgeLifecycleIntegration {
    String getDataString(Activity activity);
}
