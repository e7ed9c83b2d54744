/*
 * Holds the settings of one ad request, copied field by field from an AdRequestBuilder at
 * construction. Sets and the map are wrapped as unmodifiable views, so callers of this class
 * cannot change them, but later changes made through the builder still show through. Bundles and
 * the ad type list are the builder's own objects. After construction only the timestamp changes.
 * isTestDevice combines this request's test devices with the ids in the global AdsManager
 * configuration.
 */
package ads.loader;

import adconfig.RequestConfiguration;
import adutil.DeviceUtil;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdRequestConfig
{
    private final String requestAgent;
    private final List adTypes;
    private final Set keywords;
    private final Bundle targetingBundle;
    private final Map customParams;
    private final String contentUrl;
    private final String publisherId;
    private final Set testDevices;
    private final Bundle extras;
    private final Set blockedCategories;
    private final boolean testMode;
    private final int maxAds;
    private final int timeoutMs;
    private final String mediationConfig;

    private long timestamp;

    public AdRequestConfig(AdRequestBuilder adRequestBuilder, search.SearchRequest searchRequest)
    {
        // The timestamp stays 0 until setTimestamp is called.
        timestamp = 0L;

        requestAgent = AdRequestBuilder.getRequestAgent(adRequestBuilder);
        adTypes = AdRequestBuilder.getAdTypes(adRequestBuilder);
        keywords = Collections.unmodifiableSet(AdRequestBuilder.getKeywords(adRequestBuilder));
        targetingBundle = AdRequestBuilder.getTargetingBundle(adRequestBuilder);
        customParams = Collections.unmodifiableMap(AdRequestBuilder.getCustomParams(adRequestBuilder));
        contentUrl = AdRequestBuilder.getContentUrl(adRequestBuilder);
        publisherId = AdRequestBuilder.getPublisherId(adRequestBuilder);
        maxAds = AdRequestBuilder.getMaxAds(adRequestBuilder);
        testDevices = Collections.unmodifiableSet(AdRequestBuilder.getTestDevices(adRequestBuilder));
        extras = AdRequestBuilder.getExtras(adRequestBuilder);
        blockedCategories = Collections.unmodifiableSet(AdRequestBuilder.getBlockedCategories(adRequestBuilder));
        testMode = AdRequestBuilder.isTestMode(adRequestBuilder);
        mediationConfig = AdRequestBuilder.getMediationConfig(adRequestBuilder);
        timeoutMs = AdRequestBuilder.getTimeoutMs(adRequestBuilder);
    }

    public final int getTimeoutMs()
    {
        return timeoutMs;
    }

    public final int getMaxAds()
    {
        return maxAds;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    public final Bundle getExtras()
    {
        // Unlike the sets, this bundle is the builder's live object, so writes to it change the
        // request.
        return extras;
    }

    public final Bundle getBundleForClass(Class c)
    {
        // Looks up the bundle that AdRequestBuilder.addExtras stored under the class's name;
        // Bundle.getBundle returns null if none was added for that class.
        return targetingBundle.getBundle(c.getName());
    }

    public final Bundle getTargetingBundle()
    {
        return targetingBundle;
    }

    public final search.SearchRequest getRequestInfo()
    {
        return null;
    }

    public final String getMediationConfig()
    {
        return mediationConfig;
    }

    public final String getRequestAgent()
    {
        return requestAgent;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final String getPublisherId()
    {
        return publisherId;
    }


    public final List getAdTypes()
    {
        // Returns a fresh copy on each call, so callers can change the list without affecting the
        // builder's list.
        return new ArrayList(adTypes);
    }


    public final Set getBlockedCategories()
    {
        return blockedCategories;
    }

    public final Set getKeywords()
    {
        return keywords;
    }

    public final void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public final boolean isTestMode()
    {
        return testMode;
    }

    public final boolean isTestDevice(Context context)
    {
        RequestConfiguration requestConfiguration = AdsManager.getInstance().getRequestConfiguration();
        ClientRegistry.getInstance();
        // The device's hashed id is checked first against this request's set and then against the
        // global RequestConfiguration, and a match in either counts; entries must therefore be
        // hashed ids.
        String deviceId = DeviceUtil.getHashedDeviceId(context);
        return testDevices.contains(deviceId) || requestConfiguration.getTestDeviceIds().contains(deviceId);
    }
}
