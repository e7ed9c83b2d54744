/*
 * Entry-point contract: init takes the Application and an AirbridgeConfig; tracking, the SDK and
 * in-app purchase tracking switch through start/stop and enable/disable pairs.
 */
package co.ab180.airbridge;

import android.app.Application;

import java.io.IOException;

public interface AirbridgeInterface {
    void init(Application application, AirbridgeConfig airbridgeConfig);

    void startTracking();

    void stopTracking();

    void disableSDK() throws IOException;

    void enableSDK();

    void startInAppPurchaseTracking();

    void stopInAppPurchaseTracking();
}
