/*
 * Wires up the attribution, messaging, analytics and crash SDKs once per process start, in
 * onCreate after BaseApplication's own setup. Airbridge is initialised first from string
 * resources, and only then are the device aliases and the push token handed to it: the Braze
 * device id at once, and the GA4 app instance id and FCM token later from their async callbacks.
 * Two Braze lifecycle listeners are registered, and the advertising id is fetched on a separate
 * thread and pushed to Braze. Last, the default uncaught-exception handler is wrapped so that
 * every crash is first recorded in Crashlytics and then passed to the handler that was in place
 * before.
 */
package kr.co.cytenia.mcapp;

import android.app.Activity;
import android.net.Uri;

import base.BaseApplication;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.AirbridgeConfig;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Set;

import kr.co.cytenia.mcapp.views.common.permission.TedPermissionActivity;
import kr.co.cytenia.mcapp.views.main.AppLinkActivity;
import kr.co.cytenia.mcapp.views.setting.SettingActivity;
import kr.co.cytenia.mcapp.views.video.BratetixPlayerActivity;

public class SSGTVShoppingApplication extends BaseApplication {

	/**
	* 에어브릿지 스마트 링크 콜백
	*/
	private static boolean allowDeferredDeeplink(Uri uri){
    	// Answers true for every deferred deep link the Airbridge listener in onCreate delivers;
    	// the result does not depend on the URI.
    	return true;
	}

	private static String getBrazeNotificationUri(Activity activity) {
        // Matches by class name string because the trampoline class is not referenced directly;
        // for any other activity, or when the intent or its extras are missing, the result is
        // null, so Airbridge gets a URI only from a Braze notification tap.
        if(activity.getClass().getName().equals("com.braze.push.NotificationTrampolineActivity")) {
            if(activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                return activity.getIntent().getExtras().getString("uri");
            }
        }
        return null;
    }

	/**
	* 구글 애널리틱스의 app_instance_id 를 에어브릿지 Alias 로 설정
	*/
    private static void setAnalyticsInstanceAlias(Task<String> result) {
        // Runs as the completion listener of getAppInstanceId; when the id comes back null no
        // alias is set.
        String instanceIdResult = result.getResult();
        if (instanceIdResult != null) Airbridge.setDeviceAlias("ga4_app_instance_id", instanceIdResult);
    }

    // 광고 ID 를 브레이즈에 설정
	private void syncAdvertisingId() {
        // Called only from the thread started in onCreate, because
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main thread.
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            Braze.getInstance(getApplicationContext()).setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            // Any failure here, such as Play services being unavailable, is only printed, so Braze
            // is left without an advertising id and startup goes on.
            e.printStackTrace();
        }
    }

    /**
     * 크래시리틱스에 에러를 기록
     */
    private static void recordUncaughtException(Thread thread, Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

	@Override
	public void onCreate() {
		super.onCreate();
		Airbridge.init(
			this,
			new AirbridgeConfig.Builder(getString(R.string.airbridge_app_name), getString(R.string.airbridge_app_token))
				.setSDKSignatureSecret(getString(R.string.airbridge_sdk_signature_id), getString(R.string.airbridge_sdk_signature_secret))
				.setOnDeferredDeeplinkReceiveListener(uri -> allowDeferredDeeplink(uri))
				.setTrackInSessionLifeCycleEventEnabled(true)
				.setFacebookDeferredAppLinkEnabled(true)
				.setAutoStartTrackingEnabled(false)
				.setMetaInstallReferrer(getString(R.string.fb_app_id))
				.setLifecycleIntegration(activity -> getBrazeNotificationUri(activity))
				.build()
		);

		// Braze 의 device_id 를 Airbridge Alias 로 설정
		Airbridge.setDeviceAlias("braze_device_id", Braze.getInstance(this).getDeviceId());

		// GA4 의 app_instance_id 를 Airbridge Alias 로 설정
		FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(instanceIdResult -> setAnalyticsInstanceAlias(instanceIdResult));

		// firebase fcm 토큰 에어브릿지에 등록
		FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> Airbridge.registerPushToken(token));

		registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener(true, true));
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(this);

        //BrazeActivityLifecycleCallbackListener 제외할 액티비티 등록
        Set<Class<? extends Activity>> excludeClasses = new HashSet<>();
        excludeClasses.add(SettingActivity.class);
        excludeClasses.add(AppLinkActivity.class);
        excludeClasses.add(BratetixPlayerActivity.class);
        excludeClasses.add(TedPermissionActivity.class);
        // This second listener is built with the exclusion set, so these four activities are
        // skipped by it, while the listener registered above still sees every activity.
        registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener(excludeClasses));

        // 광고 ID 를 브레이즈에 설정
        new Thread(() -> syncAdvertisingId()).start();

        //uncaughtException 크래시리틱스에 기록
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is captured before it is replaced, so the crash is recorded and
        // then forwarded; without the forward the platform's normal crash handling would be lost,
        // and when there was no previous handler the exception is only recorded.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            recordUncaughtException(t, e);
            if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
        });
	}
}
