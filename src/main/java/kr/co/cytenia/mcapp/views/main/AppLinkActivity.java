/*
 * Passes incoming app links on to MainActivity. On each resume it asks the Airbridge SDK to
 * resolve a deep link from the current intent. It then starts MainActivity with the resolved URI
 * as data, or with no data on failure, and finishes itself.
 */
package kr.co.cytenia.mcapp.views.main;

import app.base.BaseWebActivity;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.AirbridgeCallback;

import com.braze.IBrazeNotificationFactory;
import com.braze.models.push.BrazeNotificationPayload;

public class AppLinkActivity extends BaseWebActivity implements IBrazeNotificationFactory {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so the next onResume resolves the link from this newer
        // intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Intent toMainActivity = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and clears the
        // screens above it. The reused MainActivity receives this intent through onNewIntent
        // instead of being created again.
        toMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Runs on every resume; when resolving the link fails, MainActivity opens without it.
        Airbridge.getDeeplink(getIntent(), new AirbridgeCallback() {
            @Override
            public void onSuccess(Object result) {
                launchWithUri((Uri)result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                launchWithUri(null);
            }

            @Override
            public void onComplete() {
            }

            public void launchWithUri(Uri data) {
                toMainActivity.setData(data);
                AppLinkActivity.this.startActivity(toMainActivity);
                // Finishing here keeps this screen off the back stack once MainActivity is shown.
                AppLinkActivity.this.finish();
            }
        });
    }

    @Override
    public Notification createNotification(BrazeNotificationPayload brazeNotificationPayload) {
        return null;
    }
}
