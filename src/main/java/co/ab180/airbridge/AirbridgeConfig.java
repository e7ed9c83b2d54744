/*
 * Holds the SDK's settings, which callers assemble through the nested Builder: construct it with a
 * name and token, chain setters that each return the same builder, and call build(), which copies
 * each builder field into the final fields of a new AirbridgeConfig. Some setters validate ranges
 * or nulls and throw IllegalArgumentException before changing anything. Most getters return a
 * field as stored; getAppMarketIdentifier falls back to the app's manifest meta-data when the
 * identifier is empty, and isSDKSignatureSecretEnabled checks that both secret parts are present.
 * The domain list is copied at build time and handed out read-only.
 */
package co.ab180.airbridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
     * Manifest meta-data key that getAppMarketIdentifier consults only when no identifier was set
     * on the builder.
     */
    private static final String APP_MARKET_IDENTIFIER_KEY = "co.ab180.airbridge.app_market_identifier";

    /**
     * Mutable collector of settings: name and token are fixed at construction, and everything else
     * starts at the defaults below and changes through setters that return this builder for
     * chaining. build() can be called repeatedly; each call yields an independent config with its
     * own copy of the domain list.
     */
    public static class Builder {
        private final String token;
        private final String name;
        /**
         * Both secrets stay null until setSDKSignatureSecret assigns them together;
         * isSDKSignatureSecretEnabled reports false while they are null.
         */
        private String secretId = null;
        private String secretKey = null;
        /**
         * Defaults to android.util.Log.INFO; setLogLevel accepts any int without checking it.
         */
        private int logLevel = Log.INFO;
        /**
         * Five minutes, i.e. 300,000 ms; setSessionTimeoutSeconds overwrites this with a seconds
         * value converted to milliseconds.
         */
        private long sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(5);
        /**
         * Of the booleans in this group, user-info hashing, auto-start tracking, background
         * transmit, error-log collection and SDK enabled start true; the rest start false.
         */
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
         * The empty string is the not-set marker: getAppMarketIdentifier then reads the manifest
         * key instead.
         */
        private String appMarketIdentifier = "";
        private String platform = "native";
        /**
         * Both buffer limits default to their type's maximum; the setters accept only values of 1
         * or more.
         */
        private int eventMaximumBufferCount = Integer.MAX_VALUE;
        private long eventMaximumBufferSize = Long.MAX_VALUE;
        /**
         * Converting 0 ms to ms still gives 0, so the default interval is zero;
         * setEventTransmitInterval permits 0 and above.
         */
        private long eventTransmitIntervalMillis = TimeUnit.MILLISECONDS.toMillis(0);
        /**
         * Final list whose contents setCustomDomains replaces, so the builder never keeps the
         * caller's list object.
         */
        private final List<String> customDomains = new ArrayList<>();
        /**
         * Stays null unless setMetaInstallReferrer or setFacebookOnDeviceAttribution supplies a
         * non-null id.
         */
        private String facebookId = null;
        private boolean inAppPurchaseTrackingEnabled = false;
        /**
         * Defaults to PRODUCTION; setInAppPurchaseEnvironment accepts null without a check.
         */
        private AirbridgeInAppPurchaseEnvironment airbridgeInAppPurchaseEnvironment = AirbridgeInAppPurchaseEnvironment.PRODUCTION;
        /**
         * The listeners and the lifecycle integration default to null and are passed to the config
         * as given.
         */
        private OnAttributionResultReceiveListener onAttributionResultReceiveListener;
        private OnDeferredDeeplinkDetermineListener onDeferredDeeplinkDetermineListener;
        private OnDeferredDeeplinkReceiveListener onDeferredDeeplinkReceiveListener;
        private AirbridgeLifecycleIntegration lifecycleIntegration;
        private OnInAppPurchaseReceiveListener onInAppPurchaseReceiveListener;

        /**
         * Parameter order is name, then token; neither is checked, so null values reach the config
         * unchanged.
         */
        public Builder(String name, String token) {
            this.name = name;
            this.token = token;
        }

        /**
         * Each call builds a new config from the builder's current values; the builder stays
         * usable afterwards.
         */
        public AirbridgeConfig build() {
            return new AirbridgeConfig(this);
        }

        /**
         * No null check; an empty string keeps the manifest fallback active.
         */
        public Builder setAppMarketIdentifier(String appMarketIdentifier) {
            this.appMarketIdentifier = appMarketIdentifier;
            return this;
        }

        public Builder setAutoStartTrackingEnabled(boolean enabled) {
            this.autoStartTrackingEnabled = enabled;
            return this;
        }

        /**
         * Replaces rather than appends: old entries are cleared first, then every element of list
         * is copied, duplicates included. A null list makes addAll throw NullPointerException.
         */
        public Builder setCustomDomains(List<String> list) {
            this.customDomains.clear();
            this.customDomains.addAll(list);
            return this;
        }

        public Builder setErrorLogCollectionEnabled(boolean enabled) {
            this.errorLogCollectionEnabled = enabled;
            return this;
        }

        public Builder setEventMaximumBufferCount(int count) {
            // Zero and negatives are rejected, so 1 is the smallest accepted count; the stored
            // value is untouched on failure.
            if (count < 1)
                throw new IllegalArgumentException("Event maximum buffer count cannot be less than 1");

            this.eventMaximumBufferCount = count;
            return this;
        }

        public Builder setEventMaximumBufferSize(long size) {
            // Same rule as the count limit, applied to a long: size 0 throws, size 1 is accepted.
            if (size < 1)
                throw new IllegalArgumentException("Event maximum buffer size cannot be less than 1");

            this.eventMaximumBufferSize = size;
            return this;
        }

        public Builder setEventTransmitInterval(long millis) {
            // Unlike the buffer limits, 0 is allowed here; only negative intervals, e.g. -1,
            // throw.
            if (millis < 0)
                throw new IllegalArgumentException("Event transmit interval millisecond cannot be less than 0");

            this.eventTransmitIntervalMillis = millis;
            return this;
        }

        public Builder setFacebookDeferredAppLinkEnabled(boolean enabled) {
            this.facebookDeferredAppLinkEnabled = enabled;
            return this;
        }

        public Builder setFacebookOnDeviceAttribution(String facebookAppId) {
            // Alias that delegates to setMetaInstallReferrer, so it stores the same facebookId
            // field and applies the same null check.
            return this.setMetaInstallReferrer(facebookAppId);
        }

        public Builder setInAppPurchaseEnvironment(AirbridgeInAppPurchaseEnvironment airbridgeInAppPurchaseEnvironment) {
            this.airbridgeInAppPurchaseEnvironment = airbridgeInAppPurchaseEnvironment;
            return this;
        }

        public Builder setInAppPurchaseTrackingEnabled(boolean enabled) {
            this.inAppPurchaseTrackingEnabled = enabled;
            return this;
        }

        public Builder setLifecycleIntegration(AirbridgeLifecycleIntegration airbridgeLifecycleIntegration) {
            this.lifecycleIntegration = airbridgeLifecycleIntegration;
            return this;
        }

        public Builder setLocationCollectionEnabled(boolean enabled) {
            this.locationCollectionEnabled = enabled;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setMetaInstallReferrer(String facebookAppId) {
            // Only null is rejected; an empty or otherwise malformed id is stored as given.
            if (facebookAppId == null)
                throw new IllegalArgumentException("Facebook App ID has invalid format");

            this.facebookId = facebookAppId;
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

        /**
         * Replaces the default "native" with any string, null included.
         */
        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setResetEventBufferEnabled(boolean enabled) {
            this.resetEventBufferEnabled = enabled;
            return this;
        }

        public Builder setSDKSignatureSecret(String secretId, String secretKey) {
            // Both parts are checked before either is assigned, so a failing call leaves the
            // previous secrets in place.
            if (secretId == null || secretKey == null) {
                throw new IllegalArgumentException("Signature secret has invalid format");
            }
            this.secretId = secretId;
            this.secretKey = secretKey;
            return this;
        }

        public Builder setSdkEnabled(boolean enabled) {
            this.sdkEnabled = enabled;
            return this;
        }

        public Builder setSessionTimeoutSeconds(long seconds) {
            // Seconds become milliseconds through TimeUnit, e.g. 30 gives 30,000; there is no
            // range check, and TimeUnit saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of
            // overflowing.
            this.sessionTimeoutMillis = TimeUnit.SECONDS.toMillis(seconds);
            return this;
        }

        public Builder setTrackAirbridgeLinkOnly(boolean enabled) {
            this.trackAirbridgeLinkOnly = enabled;
            return this;
        }

        public Builder setTrackInSessionLifeCycleEventEnabled(boolean enabled) {
            this.trackInSessionLifeCycleEventEnabled = enabled;
            return this;
        }

        public Builder setTransmitEventOnBackgroundEnabled(boolean enabled) {
            this.transmitEventOnBackgroundEnabled = enabled;
            return this;
        }

        public Builder setUserInfoHashEnabled(boolean enabled) {
            this.userInfoHashEnabled = enabled;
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

    /**
     * PRODUCTION unless the builder set another value, or null if null was set.
     */
    public AirbridgeInAppPurchaseEnvironment getAirbridgeInAppPurchaseEnvironment() {
        return this.airbridgeInAppPurchaseEnvironment;
    }

    /**
     * Returns the builder value when it is non-empty; otherwise returns the manifest value stored
     * under APP_MARKET_IDENTIFIER_KEY, or null when it cannot be found or read.
     */
    public String getAppMarketIdentifier(Context context) {
        // When no identifier was set, this reads the manifest meta-data.
        if (this.appMarketIdentifier.isEmpty()) {
            try {
                // ApplicationInfo.metaData is null when the manifest declares no meta-data;
                // containsKey then throws NullPointerException, which the catch below turns into a
                // null result, as it does any other failure.
                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // An absent key gives null rather than an empty string, so callers must handle
                // null.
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

    /**
     * At least 1 if set through the builder, Integer.MAX_VALUE by default.
     */
    public int getEventMaximumBufferCount() {
        return this.eventMaximumBufferCount;
    }

    /**
     * At least 1 if set through the builder, Long.MAX_VALUE by default.
     */
    public long getEventMaximumBufferSize() {
        return this.eventMaximumBufferSize;
    }

    /**
     * Zero by default and never negative, since the builder rejects values below 0.
     */
    public long getEventTransmitIntervalMillis() {
        return this.eventTransmitIntervalMillis;
    }

    /**
     * Null unless setMetaInstallReferrer or its alias stored an id.
     */
    public String getFacebookId() {
        return this.facebookId;
    }

    /**
     * Null unless a lifecycle integration was set; the same holds for the four listener getters
     * below.
     */
    public AirbridgeLifecycleIntegration getLifecycleIntegration() {
        return this.lifecycleIntegration;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    /**
     * Name and token are returned exactly as given to the Builder constructor, null included.
     */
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

    /**
     * Both secret getters return null unless setSDKSignatureSecret ran; after it, both are
     * non-null.
     */
    public String getSecretId() {
        return this.secretId;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    /**
     * Milliseconds, e.g. the default 300,000, or the builder's seconds times 1000.
     */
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

    /**
     * Returns a boxed Boolean that is true only when both secrets are non-null; because the setter
     * assigns them as a pair, they are either both set or both null.
     */
    public Boolean isSDKSignatureSecretEnabled() {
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
