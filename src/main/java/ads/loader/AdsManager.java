/*
 * Process-wide holder for ad settings: a lazily created singleton that keeps the default
 * RequestConfiguration, the set of full-screen formats, and the plugin handle used by
 * setPluginName.
 */
package ads.loader;

import adconfig.AdFormat;
import adconfig.RequestConfiguration;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AdsManager
{

    private static AdsManager instance;
    private final Object pluginLock;
    private AdsSettingsManager plugin;
    private final Object initLock;
    private final Object stateLock;
    private boolean initialized;
    private boolean initializing;
    private RequestConfiguration requestConfiguration;
    private final ArrayList initCallbacks;

    public static final Set fullScreenAdTypes = new HashSet(Arrays.asList(
            AdFormat.APP_OPEN_AD,
            AdFormat.INTERSTITIAL,
            AdFormat.REWARDED));

    private AdsManager() {
        initLock = new Object();
        stateLock = new Object();
        initialized = false;
        initializing = false;
        pluginLock = new Object();
        // Starts from a configuration built with no options, and nothing here reassigns it, so
        // getRequestConfiguration does not return null.
        requestConfiguration = new RequestConfiguration.Builder().build();
        initCallbacks = new ArrayList();
    }

    public static AdsManager getInstance()
    {
        synchronized (AdsManager.class)
        {
            // Creation happens under the class lock, so concurrent first calls still produce a
            // single instance.
            if (instance == null)
            {
                instance = new AdsManager();
            }
            return instance;
        }
    }

    public final RequestConfiguration getRequestConfiguration()
    {
        return requestConfiguration;
    }


    public final void setPluginName(String pluginName)
    {
        synchronized (pluginLock)
        {
            // Throws IllegalStateException with this message while no plugin handle has been set.
            com.google.android.gms.common.internal.Preconditions.checkState(plugin != null, "MobileAds.initialize() must be called prior to setting the plugin.");
            try {
                plugin.setPlugin(pluginName);
            } catch (RemoteException e) {
                // A RemoteException from the binder call is logged and swallowed, so callers get
                // no signal that the plugin name was not set.
                adutil.ClientLog.error("Unable to set plugin.", e);
            }
        }
    }
}
