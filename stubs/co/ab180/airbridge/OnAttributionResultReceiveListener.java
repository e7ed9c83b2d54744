// Stand-in for the unserved Airbridge SDK's internals: the listener given the attribution result.
package co.ab180.airbridge;

import java.util.Map;

public interface OnAttributionResultReceiveListener {
    void onAttributionResultReceived(Map<String, String> result);
}
