// Stand-in for the unserved Airbridge SDK's internals: the in-app purchase environment of the config.
package co.ab180.airbridge;

public enum AirbridgeInAppPurchaseEnvironment {
    PRODUCTION
}
