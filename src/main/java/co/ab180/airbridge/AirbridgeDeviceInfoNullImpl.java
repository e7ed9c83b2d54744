/*
 * Do-nothing AirbridgeDeviceInfo: every coroutine-form query returns a fixed value at once without
 * using its Continuation, every callback-form query returns without calling its callback, and the
 * alias methods ignore their arguments. Attribution and store-referrer queries yield null, UUID
 * queries yield an empty string, and both advertising-ID queries return the same AdvertisingIdInfo
 * built from an empty string and false.
 */
package co.ab180.airbridge;

import kotlin.coroutines.Continuation;

import java.util.Map;

public final class  AirbridgeDeviceInfoNullImpl implements AirbridgeDeviceInfo {
    /**
     * Created once per instance and returned by both advertising-ID getters, so callers receive
     * the identical object each time.
     */
    private final AdvertisingIdInfo advertisingIdInfo = new AdvertisingIdInfo("", false);

    @Override
    public Object getAttributionResult(Continuation<? super Map<String, String>> continuation) {
        // Null is returned as the direct result, so a coroutine caller gets a null map at once
        // instead of waiting.
        return null;
    }

    /**
     * Empty body: the callback is never invoked, so code waiting on it receives no result.
     */
    @Override
    public void getAttributionResult(AirbridgeCallback<Map<String, String>> airbridgeCallback) {

    }

    @Override
    public Object getGalaxyStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getGalaxyStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback) {

    }

    @Override
    public Object getGoogleAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation) {
        return this.advertisingIdInfo;
    }

    @Override
    public void getGoogleAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> airbridgeCallback) {
        
    }

    @Override
    public Object getGoogleInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getGoogleInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback) {

    }

    @Override
    public Object getHuaweiAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation) {
        return this.advertisingIdInfo;
    }

    @Override
    public void getHuaweiAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> airbridgeCallback) {

    }

    @Override
    public Object getHuaweiInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getHuaweiInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback) {

    }

    @Override
    public Object getOneStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getOneStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> airbridgeCallback) {

    }

    @Override
    public Object getUUID(Continuation<? super String> continuation) {
        // Returns an empty string directly instead of a UUID; getAirbridgeGeneratedUUID does the
        // same.
        return "";
    }

    @Override
    public void getUUID(AirbridgeCallback<String> airbridgeCallback) {

    }

    @Override
    public void clearDeviceAlias() {

    }

    @Override
    public String getAirbridgeGeneratedUUID() {
        return "";
    }

    @Override
    public void removeDeviceAlias(String key) {

    }

    @Override
    public void setDeviceAlias(String key, String value) {

    }
}
