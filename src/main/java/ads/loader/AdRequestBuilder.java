/*
 * Collects ad request settings in mutable fields that AdRequestConfig later reads through the
 * package-private static getters. The getters hand back the builder's own sets, map, bundles and
 * list rather than copies, so a config built from this builder shares those objects with it.
 */
package ads.loader;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AdRequestBuilder
{
    private final HashSet keywords;
    private final Bundle targetingBundle;
    private final HashMap customParams;
    private final HashSet testDevices;
    private final Bundle extras;
    private final HashSet blockedCategories;
    private final List adTypes;
    private String requestAgent;
    private String contentUrl;
    private String publisherId;
    private int maxAds;
    private boolean testMode;
    private int timeoutMs;
    private String mediationConfig;

    public AdRequestBuilder()
    {
        keywords = new HashSet();
        targetingBundle = new Bundle();
        customParams = new HashMap();
        testDevices = new HashSet();
        extras = new Bundle();
        blockedCategories = new HashSet();
        adTypes = new ArrayList();
        // maxAds starts at -1, a value setMaxAds can never produce, so -1 shows it was never
        // called; timeoutMs starts at 60000.
        maxAds = -1;
        timeoutMs = 60000;
    }

    // Getters are static utility methods for AdRequestConfig to access
    // private properties of an AdRequestBuilder instance.

    static boolean isTestMode(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.testMode;
    }

    static int getTimeoutMs(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.timeoutMs;
    }

    static int getMaxAds(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.maxAds;
    }

    static Bundle getExtras(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.extras;
    }

    static Bundle getTargetingBundle(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.targetingBundle;
    }

    static String getMediationConfig(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.mediationConfig;
    }

    static String getRequestAgent(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.requestAgent;
    }

    static String getContentUrl(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.contentUrl;
    }

    static String getPublisherId(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.publisherId;
    }

    static HashMap getCustomParams(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.customParams;
    }

    static HashSet getBlockedCategories(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.blockedCategories;
    }

    static HashSet getKeywords(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.keywords;
    }

    static HashSet getTestDevices(AdRequestBuilder adRequestBuilder)
    {
        // AdRequestConfig.isTestDevice checks against this same set through an unmodifiable view.
        return adRequestBuilder.testDevices;
    }

    static List getAdTypes(AdRequestBuilder adRequestBuilder)
    {
        return adRequestBuilder.adTypes;
    }

    public final void setMaxAds(boolean testMode)
    {
        // The flag maps to a count: true gives 1 and false gives 0, so setMaxAds(false) stores 0.
        int maxAds = 0;
        if (testMode)
        {
            maxAds = 1;
        }
        this.maxAds = maxAds;
    }

    public final void addKeyword(String keyword)
    {
        // Keywords live in a HashSet, so adding the same keyword twice keeps one copy, and
        // insertion order is not kept.
        this.keywords.add(keyword);
    }

    public final void addExtras(Class c, Bundle bundle)
    {
        // Each bundle is keyed by the class's fully qualified name, so a second call with the same
        // class replaces the first bundle.
        this.targetingBundle.putBundle(c.getName(), bundle);
    }

    public final void addTestDevice(String deviceId)
    {
        this.testDevices.add(deviceId);
    }

    public final void removeTestDevice(String deviceId)
    {
        // Removing an id that was never added leaves the set unchanged.
        this.testDevices.remove(deviceId);
    }

    public final void setTestMode(boolean testMode)
    {
        this.testMode = testMode;
    }
}
