// Stand-in for the unserved Airbridge SDK's internals: the in-app purchase listener type the config holds (no member of it is called).
package co.ab180.airbridge;

public interface OnInAppPurchaseReceiveListener {
}
