// Stand-in for the unserved Airbridge SDK's internals: the listener told once the deferred deep link has been decided.
package co.ab180.airbridge;

public interface OnDeferredDeeplinkDetermineListener {
    void onLaunchDeterminedDeferredDeeplink();
}
