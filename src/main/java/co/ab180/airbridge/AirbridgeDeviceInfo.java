/*
 * Device-information contract in which each lookup exists twice: a coroutine form that takes a
 * Kotlin Continuation and returns Object, and a callback form that returns void and hands the
 * result to an AirbridgeCallback. Lookups cover attribution results, advertising IDs, store
 * install-referrer details and a UUID; device aliases are set per key, removed per key, or cleared
 * together.
 */
package co.ab180.airbridge;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface AirbridgeDeviceInfo {
    void clearDeviceAlias();

    /**
     * The only lookup that returns its value directly, with neither a Continuation nor a callback.
     */
    String getAirbridgeGeneratedUUID();

    /**
     * The Object return type lets an implementation hand back the result directly, as
     * AirbridgeDeviceInfoNullImpl does.
     */
    Object getAttributionResult(Continuation<? super Map<String, String>> continuation);

    void getAttributionResult(AirbridgeCallback<Map<String, String>> airbridgeCallback);

    Object getGalaxyStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    void getGalaxyStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback);

    Object getGoogleAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation);

    void getGoogleAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> airbridgeCallback);

    Object getGoogleInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    void getGoogleInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback);

    Object getHuaweiAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation);

    void getHuaweiAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> airbridgeCallback);

    Object getHuaweiInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    void getHuaweiInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback);

    Object getOneStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    void getOneStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback);

    Object getUUID(Continuation<? super String> continuation);

    void getUUID(AirbridgeCallback<String> airbridgeCallback);

    void removeDeviceAlias(String key);

    void setDeviceAlias(String key, String value);
}
