package co.ab180.airbridge;

import android.content.Context;
import android.os.BaseBundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Settings for the SDK. They are fixed at build time and read through the getters.
 */
public class AirbridgeConfig {
    private final String token;
    private final String name;
    private final String secretId;
    private final String secretKey;
    private final int logLevel;
    private final long sessionTimeoutMillis;
    private final boolean userInfoHashEnabled;
    private final boolean autoStartTrackingEnabled;
    private final boolean trackInSessionLifeCycleEventEnabled;
    private final boolean trackAirbridgeLinkOnly;
    private final boolean transmitEventOnBackgroundEnabled;
    private final boolean locationCollectionEnabled;
    private final boolean facebookDeferredAppLinkEnabled;
    private final boolean errorLogCollectionEnabled;
    private final boolean resetEventBufferEnabled;
    private final boolean sdkEnabled;
    private final String appMarketIdentifier;
    private final String platform;
    private final int eventMaximumBufferCount;
    private final long eventMaximumBufferSize;
    private final long eventTransmitIntervalMillis;
    private final List<String> customDomains;
    private final OnDeferredDeeplinkReceiveListener onDeferredDeeplinkReceiveListener;
    private final OnDeferredDeeplinkDetermineListener onDeferredDeeplinkDetermineListener;
    private final OnAttributionResultReceiveListener onAttributionResultReceiveListener;
    private final String facebookId;
    private final AirbridgeLifecycleIntegration lifecycleIntegration;
    private final boolean inAppPurchaseTrackingEnabled;
    private final OnInAppPurchaseReceiveListener onInAppPurchaseReceiveListener;
    private final AirbridgeInAppPurchaseEnvironment airbridgeInAppPurchaseEnvironment;
    /**
     * Manifest meta-data key, read only when no app market identifier was set on the builder.
     */
    private static final String APP_MARKET_IDENTIFIER_KEY = "co.ab180.airbridge.app_market_identifier";

    public static class Builder {
        private final String token;
        private final String name;
        private String secretId = null;
        private String secretKey = null;
        private int logLevel = Log.INFO;
        /**
         * The default session timeout is 5 minutes, which is 300000 ms.
         */
        private long sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(5);
        private boolean userInfoHashEnabled = true;
        private boolean autoStartTrackingEnabled = true;
        private boolean trackInSessionLifeCycleEventEnabled = false;
        private boolean trackAirbridgeLinkOnly = false;
        private boolean transmitEventOnBackgroundEnabled = true;
        private boolean locationCollectionEnabled = false;
        private boolean facebookDeferredAppLinkEnabled = false;
        private boolean errorLogCollectionEnabled = true;
        private boolean resetEventBufferEnabled = false;
        private boolean sdkEnabled = true;
        /**
         * An empty string means the value is not set, and the manifest meta-data is consulted
         * instead.
         */
        private String appMarketIdentifier = "";
        private String platform = "native";
        /**
         * The maximum values mean no buffer limit unless a setter lowers them.
         */
        private int eventMaximumBufferCount = Integer.MAX_VALUE;
        private long eventMaximumBufferSize = Long.MAX_VALUE;
        /**
         * This equals 0 ms, so by default events are sent with no interval.
         */
        private long eventTransmitIntervalMillis = TimeUnit.MILLISECONDS.toMillis(0);
        private final List<String> customDomains = new ArrayList<>();
        private String facebookId = null;
        private boolean inAppPurchaseTrackingEnabled = false;
        private AirbridgeInAppPurchaseEnvironment airbridgeInAppPurchaseEnvironment = AirbridgeInAppPurchaseEnvironment.PRODUCTION;
        private OnAttributionResultReceiveListener onAttributionResultReceiveListener;
        private OnDeferredDeeplinkDetermineListener onDeferredDeeplinkDetermineListener;
        private OnDeferredDeeplinkReceiveListener onDeferredDeeplinkReceiveListener;
        private AirbridgeLifecycleIntegration lifecycleIntegration;
        private OnInAppPurchaseReceiveListener onInAppPurchaseReceiveListener;

        /**
         * The first argument is the name and the second the token, so swapping them gives a config
         * that looks valid but is wrong.
         */
        public Builder(String str, String str2) {
            this.name = str;
            this.token = str2;
        }

        public AirbridgeConfig build() {
            return new AirbridgeConfig(this);
        }

        public Builder setAppMarketIdentifier(String str) {
            this.appMarketIdentifier = str;
            return this;
        }

        public Builder setAutoStartTrackingEnabled(boolean z) {
            this.autoStartTrackingEnabled = z;
            return this;
        }

        /**
         * Replaces any earlier domains instead of adding to them, and a null list throws from
         * addAll.
         */
        public Builder setCustomDomains(List<String> list) {
            this.customDomains.clear();
            this.customDomains.addAll(list);
            return this;
        }

        public Builder setErrorLogCollectionEnabled(boolean z) {
            this.errorLogCollectionEnabled = z;
            return this;
        }

        /**
         * Values below 1 are rejected; the default leaves the count unlimited.
         */
        public Builder setEventMaximumBufferCount(int i) {
            if (i < 1)
                throw new IllegalArgumentException("Event maximum buffer count cannot be less than 1");

            this.eventMaximumBufferCount = i;
            return this;
        }

        /**
         * Values below 1 are rejected; the default leaves the size unlimited.
         */
        public Builder setEventMaximumBufferSize(long j) {
            if (j < 1)
                throw new IllegalArgumentException("Event maximum buffer size cannot be less than 1");

            this.eventMaximumBufferSize = j;
            return this;
        }

        /**
         * Zero is allowed, and only negative intervals are rejected.
         */
        public Builder setEventTransmitInterval(long millis) {
            if (millis < 0)
                throw new IllegalArgumentException("Event transmit interval millisecond cannot be less than 0");

            this.eventTransmitIntervalMillis = millis;
            return this;
        }

        public Builder setFacebookDeferredAppLinkEnabled(boolean z) {
            this.facebookDeferredAppLinkEnabled = z;
            return this;
        }

        public Builder setFacebookOnDeviceAttribution(String str) {
            // Another name for setMetaInstallReferrer, so the same null check applies.
            return this.setMetaInstallReferrer(str);
        }

        public Builder setInAppPurchaseEnvironment(AirbridgeInAppPurchaseEnvironment airbridgeInAppPurchaseEnvironment) {
            this.airbridgeInAppPurchaseEnvironment = airbridgeInAppPurchaseEnvironment;
            return this;
        }

        public Builder setInAppPurchaseTrackingEnabled(boolean z) {
            this.inAppPurchaseTrackingEnabled = z;
            return this;
        }

        public Builder setLifecycleIntegration(AirbridgeLifecycleIntegration airbridgeLifecycleIntegration) {
            this.lifecycleIntegration = airbridgeLifecycleIntegration;
            return this;
        }

        public Builder setLocationCollectionEnabled(boolean z) {
            this.locationCollectionEnabled = z;
            return this;
        }

        public Builder setLogLevel(int i) {
            this.logLevel = i;
            return this;
        }

        public Builder setMetaInstallReferrer(String str) {
            // Only null is rejected; no check is made on the content of the ID.
            if (str == null)
                throw new IllegalArgumentException("Facebook App ID has invalid format");

            this.facebookId = str;
            return this;
        }

        public Builder setOnAttributionResultReceiveListener(OnAttributionResultReceiveListener onAttributionResultReceiveListener) {
            this.onAttributionResultReceiveListener = onAttributionResultReceiveListener;
            return this;
        }

        public Builder setOnDeferredDeeplinkDetermineListener(OnDeferredDeeplinkDetermineListener onDeferredDeeplinkDetermineListener) {
            this.onDeferredDeeplinkDetermineListener = onDeferredDeeplinkDetermineListener;
            return this;
        }

        public Builder setOnDeferredDeeplinkReceiveListener(OnDeferredDeeplinkReceiveListener onDeferredDeeplinkReceiveListener) {
            this.onDeferredDeeplinkReceiveListener = onDeferredDeeplinkReceiveListener;
            return this;
        }

        public Builder setOnInAppPurchaseReceived(OnInAppPurchaseReceiveListener onInAppPurchaseReceiveListener) {
            this.onInAppPurchaseReceiveListener = onInAppPurchaseReceiveListener;
            return this;
        }

        public Builder setPlatform(String str) {
            this.platform = str;
            return this;
        }

        public Builder setResetEventBufferEnabled(boolean z) {
            this.resetEventBufferEnabled = z;
            return this;
        }

        public Builder setSDKSignatureSecret(String str, String str2) {
            // Both values must be present, so a partial secret can never be stored.
            if (str == null || str2 == null) {
                throw new IllegalArgumentException("Signature secret has invalid format");
            }
            this.secretId = str;
            this.secretKey = str2;
            return this;
        }

        public Builder setSdkEnabled(boolean z) {
            this.sdkEnabled = z;
            return this;
        }

        public Builder setSessionTimeoutSeconds(long j) {
            // The value is given in seconds and stored in milliseconds, so 60 becomes 60000 ms.
            this.sessionTimeoutMillis = TimeUnit.SECONDS.toMillis(j);
            return this;
        }

        public Builder setTrackAirbridgeLinkOnly(boolean z) {
            this.trackAirbridgeLinkOnly = z;
            return this;
        }

        public Builder setTrackInSessionLifeCycleEventEnabled(boolean z) {
            this.trackInSessionLifeCycleEventEnabled = z;
            return this;
        }

        public Builder setTransmitEventOnBackgroundEnabled(boolean z) {
            this.transmitEventOnBackgroundEnabled = z;
            return this;
        }

        public Builder setUserInfoHashEnabled(boolean z) {
            this.userInfoHashEnabled = z;
            return this;
        }
    }

    /**
     * Copies the builder's values field by field. The domain list is copied, so a later change on
     * the builder does not reach this config.
     */
    private AirbridgeConfig(Builder builder) {
        this.name = builder.name;
        this.token = builder.token;
        this.secretId = builder.secretId;
        this.secretKey = builder.secretKey;
        this.logLevel = builder.logLevel;
        this.sessionTimeoutMillis = builder.sessionTimeoutMillis;
        this.userInfoHashEnabled = builder.userInfoHashEnabled;
        this.autoStartTrackingEnabled = builder.autoStartTrackingEnabled;
        this.trackInSessionLifeCycleEventEnabled = builder.trackInSessionLifeCycleEventEnabled;
        this.trackAirbridgeLinkOnly = builder.trackAirbridgeLinkOnly;
        this.transmitEventOnBackgroundEnabled = builder.transmitEventOnBackgroundEnabled;
        this.locationCollectionEnabled = builder.locationCollectionEnabled;
        this.facebookDeferredAppLinkEnabled = builder.facebookDeferredAppLinkEnabled;
        this.errorLogCollectionEnabled = builder.errorLogCollectionEnabled;
        this.resetEventBufferEnabled = builder.resetEventBufferEnabled;
        this.sdkEnabled = builder.sdkEnabled;
        this.appMarketIdentifier = builder.appMarketIdentifier;
        this.platform = builder.platform;
        this.eventMaximumBufferCount = builder.eventMaximumBufferCount;
        this.eventMaximumBufferSize = builder.eventMaximumBufferSize;
        this.eventTransmitIntervalMillis = builder.eventTransmitIntervalMillis;
        this.customDomains = new ArrayList<>(builder.customDomains);
        this.onDeferredDeeplinkReceiveListener = builder.onDeferredDeeplinkReceiveListener;
        this.onDeferredDeeplinkDetermineListener = builder.onDeferredDeeplinkDetermineListener;
        this.onAttributionResultReceiveListener = builder.onAttributionResultReceiveListener;
        this.facebookId = builder.facebookId;
        this.lifecycleIntegration = builder.lifecycleIntegration;
        this.inAppPurchaseTrackingEnabled = builder.inAppPurchaseTrackingEnabled;
        this.onInAppPurchaseReceiveListener = builder.onInAppPurchaseReceiveListener;
        this.airbridgeInAppPurchaseEnvironment = builder.airbridgeInAppPurchaseEnvironment;
    }

    public AirbridgeInAppPurchaseEnvironment getAirbridgeInAppPurchaseEnvironment() {
        return this.airbridgeInAppPurchaseEnvironment;
    }

    public String getAppMarketIdentifier(Context context) {
        // When no identifier was set, this reads the manifest meta-data. Flag 128 is
        // PackageManager.GET_META_DATA.
        if (this.appMarketIdentifier.isEmpty()) {
            try {
                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                if (!metaData.containsKey(APP_MARKET_IDENTIFIER_KEY)) {
                    return null;
                }
                return metaData.getString(APP_MARKET_IDENTIFIER_KEY);
            } catch (Exception unused) {
                return null;
            }
        }
        return this.appMarketIdentifier;
    }

    public List<String> getCustomDomains() {
        // Callers get a read-only view of the config's own copy.
        return Collections.unmodifiableList(this.customDomains);
    }

    public int getEventMaximumBufferCount() {
        return this.eventMaximumBufferCount;
    }

    public long getEventMaximumBufferSize() {
        return this.eventMaximumBufferSize;
    }

    public long getEventTransmitIntervalMillis() {
        return this.eventTransmitIntervalMillis;
    }

    public String getFacebookId() {
        return this.facebookId;
    }

    public AirbridgeLifecycleIntegration getLifecycleIntegration() {
        return this.lifecycleIntegration;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public String getName() {
        return this.name;
    }

    public OnAttributionResultReceiveListener getOnAttributionResultReceiveListener() {
        return this.onAttributionResultReceiveListener;
    }

    public OnDeferredDeeplinkDetermineListener getOnDeferredDeeplinkDetermineListener() {
        return this.onDeferredDeeplinkDetermineListener;
    }

    public OnDeferredDeeplinkReceiveListener getOnDeferredDeeplinkReceiveListener() {
        return this.onDeferredDeeplinkReceiveListener;
    }

    public OnInAppPurchaseReceiveListener getOnInAppPurchaseReceiveListener() {
        return this.onInAppPurchaseReceiveListener;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getSecretId() {
        return this.secretId;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public long getSessionTimeoutMillis() {
        return this.sessionTimeoutMillis;
    }

    public String getToken() {
        return token;
    }

    public boolean isAutoStartTrackingEnabled() {
        return this.autoStartTrackingEnabled;
    }

    public boolean isErrorLogCollectionEnabled() {
        return this.errorLogCollectionEnabled;
    }

    public boolean isFacebookDeferredAppLinkEnabled() {
        return this.facebookDeferredAppLinkEnabled;
    }

    public boolean isInAppPurchaseTrackingEnabled() {
        return this.inAppPurchaseTrackingEnabled;
    }

    public boolean isLocationCollectionEnabled() {
        return this.locationCollectionEnabled;
    }

    public boolean isResetEventBufferEnabled() {
        return this.resetEventBufferEnabled;
    }

    public Boolean isSDKSignatureSecretEnabled() {
        // This is true only when both parts of the signature secret were set together.
        return (this.secretId != null && this.secretKey != null);
    }

    public boolean isSdkEnabled() {
        return this.sdkEnabled;
    }

    public boolean isTrackAirbridgeLinkOnly() {
        return this.trackAirbridgeLinkOnly;
    }

    public boolean isTrackInSessionLifeCycleEventEnabled() {
        return this.trackInSessionLifeCycleEventEnabled;
    }

    public boolean isTransmitEventOnBackgroundEnabled() {
        return this.transmitEventOnBackgroundEnabled;
    }

    public boolean isUserInfoHashEnabled() {
        return this.userInfoHashEnabled;
    }
}
