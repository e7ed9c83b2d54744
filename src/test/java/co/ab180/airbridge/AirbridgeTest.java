/*
 * Exercises the Airbridge SDK through its static API under Robolectric. Results are checked two
 * ways: by reading the SDK's own objects out of its Koin container, and by scanning the event
 * bodies queued in its event database. Every test relies on start having run init and enableSDK,
 * and on stop disabling the SDK afterwards, so user, tracking state and module begin fresh. Event
 * writes are awaited with Screens.await, which idles the main looper until a query over the event
 * table matches or ten seconds pass. One test loads the SDK classes again in a child class loader
 * to observe the state before init.
 */
package co.ab180.airbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import co.ab180.airbridge.event.StandardEventCategory;
import co.ab180.airbridge.internal.EventDispatcher;
import co.ab180.airbridge.internal.LifecycleFlow;
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface;
import co.ab180.airbridge.internal.storage.event.EventDatabaseHelper;
import co.ab180.airbridge.internal.storage.user.UserStore;
import co.ab180.airbridge.throwable.AirbridgeSDKNotInitializedException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK as the app uses it. Airbridge.init runs once per JVM (later calls are ignored, as the SDK
 * says); each test starts clean through the SDK's own teardown: disableSDK after it, enableSDK before
 * it, which builds a new module (tracking off, as the app's auto-start setting leaves it).
 */
@RunWith(RobolectricTestRunner.class)
public class AirbridgeTest {
    /**
     * A suffix taken from the nanosecond clock and put into every id, alias, token and event name
     * here, so a text search of the event table matches only values this test instance produced.
     */
    private final String unique = Long.toString(System.nanoTime());
    /**
     * The app's URL scheme from its string resources, used to build the deeplink and launch URIs
     * handed to the SDK.
     */
    private final String scheme = RuntimeEnvironment.getApplication().getString(R.string.app_scheme);

    /** Built as SSGTVShoppingApplication.onCreate builds it, with placeholders for its string resources. */
    static AirbridgeConfig appConfig() {
        // setAutoStartTrackingEnabled(false) is why tracking is off after each enableSDK until a
        // test calls startTracking, and the assertions of isTrackingEnabled being false depend on
        // it.
        return new AirbridgeConfig.Builder("app_name", "app_token")
                .setSDKSignatureSecret("signature_id", "signature_secret")
                .setOnDeferredDeeplinkReceiveListener(uri -> true)
                .setTrackInSessionLifeCycleEventEnabled(true)
                .setFacebookDeferredAppLinkEnabled(true)
                .setAutoStartTrackingEnabled(false)
                .setMetaInstallReferrer("fb_app_id")
                // The app's hook answers only for Braze's notification trampoline, absent here.
                .setLifecycleIntegration(activity -> null)
                .build();
    }

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Airbridge.init(app, appConfig());
        // enableSDK after init builds the module that sdk() reads from; without it a test
        // following stop would find the SDK disabled.
        Airbridge.enableSDK();
    }

    @After
    public void stop() throws IOException {
        // Tears the module down so the next test's enableSDK starts with no user id and tracking
        // off, as disableTearsDownAndEnableStartsAFreshTracker checks.
        Airbridge.disableSDK();
    }

    private static <T> T sdk(Class<T> type) {
        // Looks up the default binding for type in the global Koin context, converting the Java
        // class to the Kotlin class Koin keys on, with no qualifier and no parameters; it needs
        // enableSDK to have loaded the module.
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** Looks for text in the events the SDK queued in its event database. */
    private static boolean queued(String text) {
        // Each row's body column holds one queued event as text; try-with-resources closes the
        // cursor whether or not a match is found, and an empty table gives false.
        try (Cursor events = sdk(EventDatabaseHelper.class).getReadableDatabase().rawQuery("SELECT body FROM event", null)) {
            while (events.moveToNext()) {
                // A plain substring test, so callers include the JSON key and quotes to tie a
                // value to one field, as in "pushToken":"push-" plus the suffix.
                if (events.getString(0).contains(text)) return true;
            }
        }
        return false;
    }

    /**
     * Calls made before tracking (alias, push token, user id) must be held by the SDK, the token
     * must appear in queued events once tracking starts, and expireUser must clear the id but keep
     * the alias.
     */
    @Test
    public void j23_appCallsChangeWhatTheSdkHolds() throws Exception {
        // As SSGTVShoppingApplication.onCreate: alias and push token before tracking starts.
        Airbridge.setDeviceAlias("braze_device_id", "device-" + unique);
        Airbridge.registerPushToken("push-" + unique);
        // Read straight from the SDK's UserStore and EventDispatcher, so these checks pass before
        // any event exists.
        assertEquals("device-" + unique, sdk(UserStore.class).getDeviceAlias().get("braze_device_id"));
        assertEquals("push-" + unique, sdk(EventDispatcher.class).pushToken());
        Airbridge.getCurrentUser().setId("user-" + unique);

        // As WebAppInterface.fn_initAmplitudeSdk, then the logout handlers.
        Airbridge.startTracking();
        // The queued body is expected to hold the category text airbridge.user.signout directly
        // followed by this action, which the later assertTrue searches for.
        Airbridge.trackEvent(StandardEventCategory.SIGN_OUT, "logout-" + unique);
        // expireUser runs after trackEvent here, and the test only requires the id to be null
        // afterwards.
        Airbridge.expireUser();

        // Queued events are awaited rather than read at once, because a query straight after the
        // calls can run before they are written.
        Screens.await(() -> queued("\"pushToken\":\"push-" + unique));
        Screens.await(() -> queued("logout-" + unique));
        assertTrue(queued("airbridge.user.signout\",\"action\":\"logout-" + unique));
        assertNull(Airbridge.getCurrentUser().getId());
        // Unlike the user id, the device alias survives expireUser.
        assertEquals("device-" + unique, sdk(UserStore.class).getDeviceAlias().get("braze_device_id"));
    }

    @Test
    public void callBeforeInitThrowsNotInitialized() throws Exception {
        // A fresh copy of the SDK classes, as in a new process where init has not run yet.
        ClassLoader fresh = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("co.ab180.airbridge.")) return super.loadClass(name, resolve);
                // The per-name lock and the findLoadedClass check keep each name defined once in
                // this loader; calling defineClass twice for one name throws LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        // A name with no class file in the parent's resources must surface as
                        // ClassNotFoundException, not as a NullPointerException from readAllBytes.
                        if (in == null) throw new ClassNotFoundException(name);
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // Reflection is needed because the freshly loaded Airbridge is a different Class object
        // from the imported one, and a direct call would reach the initialized copy.
        Method expireUser = fresh.loadClass(Airbridge.class.getName()).getMethod("expireUser");
        InvocationTargetException thrown = assertThrows(InvocationTargetException.class, () -> expireUser.invoke(null));
        // invoke wraps what the static method throws in InvocationTargetException. The cause is
        // compared by class name because the fresh loader defined its own copy of the exception
        // class.
        assertEquals(AirbridgeSDKNotInitializedException.class.getName(), thrown.getCause().getClass().getName());
    }

    /**
     * Captures one getDeeplink outcome: success holds the Uri or stays null, completed records
     * onComplete, and onFailure throws an AssertionError.
     */
    private static class Recorder implements AirbridgeCallback<Uri> {
        Uri success;
        boolean completed;

        @Override
        public void onSuccess(Uri result) {
            success = result;
        }

        @Override
        public void onFailure(Throwable throwable) {
            throw new AssertionError(throwable);
        }

        @Override
        public void onComplete() {
            completed = true;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Recorder deeplinkOf(Intent intent) {
        Recorder recorder = new Recorder();
        Airbridge.getDeeplink(intent, (AirbridgeCallback) recorder);
        // Idling the main looper runs callbacks the SDK posted there, so the recorder holds the
        // outcome when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    /**
     * A view intent's link comes back on the first call only; a second call with the same Intent
     * object, and an intent without data, each complete with no success.
     */
    @Test
    public void getDeeplinkGivesTheLinkOnceAndOnlyCompletesWithoutOne() {
        Uri link = Uri.parse(scheme + "://open?page=" + unique);
        Intent intent = new Intent(Intent.ACTION_VIEW, link);

        Recorder first = deeplinkOf(intent);
        assertEquals(link, first.success);
        assertTrue(first.completed);

        // The same intent again (AppLinkActivity resumed): already handled.
        Recorder again = deeplinkOf(intent);
        assertNull(again.success);
        assertTrue(again.completed);

        Recorder none = deeplinkOf(new Intent(Intent.ACTION_MAIN));
        assertNull(none.success);
        assertTrue(none.completed);
    }

    @Test
    public void javascriptBridgeSetsTheUserAndTracksPageEvents() throws Exception {
        // setJavascriptInterface installs the SDK's bridge under the name AirbridgeNative. The
        // test takes it back from Robolectric's WebView shadow and calls it directly with JSON
        // strings, as page script would.
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        Airbridge.setJavascriptInterface(webView, "web_token");
        AirbridgeJavascriptInterface bridge =
                (AirbridgeJavascriptInterface) shadowOf(webView).getJavascriptInterface("AirbridgeNative");

        // One JSON object sets the id, the email and an alias map, and each is read back from
        // getCurrentUser.
        bridge.setUser("{\"id\":\"web-" + unique + "\",\"email\":\"a@example.com\",\"alias\":{\"member\":\"m-" + unique + "\"}}");
        AirbridgeUser user = Airbridge.getCurrentUser();
        assertEquals("web-" + unique, user.getId());
        assertEquals("a@example.com", user.getEmail());
        assertEquals("m-" + unique, user.getAlias().get("member"));

        Airbridge.startTracking();
        bridge.trackEvent("{\"category\":\"web-" + unique + "\",\"action\":\"tap\",\"value\":3}");
        // The bridge event is expected only after startTracking, and the body shows the integer
        // value 3 as 3.0.
        Screens.await(() -> queued("\"category\":\"web-" + unique + "\",\"action\":\"tap\",\"value\":3.0"));
    }

    @Test
    public void eventsAreKeptOnlyWhileTracking() throws Exception {
        assertFalse(Airbridge.isTrackingEnabled());
        Airbridge.trackEvent("before-" + unique);

        Airbridge.startTracking();
        assertTrue(Airbridge.isTrackingEnabled());
        Airbridge.trackEvent("during-" + unique);
        // A seed still waiting on the runner when tracking stops is dropped, so it is awaited first.
        Screens.await(() -> queued("during-" + unique));

        Airbridge.stopTracking();
        assertFalse(Airbridge.isTrackingEnabled());
        Airbridge.trackEvent("after-" + unique);
        Airbridge.startTracking();
        Airbridge.trackEvent("again-" + unique);

        // The last event is awaited first so that the earlier ones have had the same time to be
        // written; only then do their absences mean anything.
        Screens.await(() -> queued("again-" + unique));
        assertFalse(queued("before-" + unique));
        assertFalse(queued("after-" + unique));
    }

    @Test
    public void stopTrackingWhenStoppedKeepsTheWaitingLaunch() throws Exception {
        // The app's launch is reported before the page starts tracking (auto-start is off).
        String launch = scheme + "://launch-" + unique;
        // Emits a LAUNCHED state on the SDK's lifecycle collector carrying the launch URI while
        // tracking is still off.
        LifecycleFlow.Collector.INSTANCE.emit(LifecycleFlow.State.LAUNCHED, launch, launch, null, System.currentTimeMillis());

        // stopTracking while already stopped must not discard the pending launch, whose deeplink
        // then appears in a queued event after startTracking.
        Airbridge.stopTracking();
        Airbridge.startTracking();

        Screens.await(() -> queued("\"deeplink\":\"" + launch + "\""));
    }

    @Test
    public void disableTearsDownAndEnableStartsAFreshTracker() throws Exception {
        Airbridge.startTracking();

        // Disabling with tracking on leaves the SDK reporting itself disabled, tracking off and no
        // user id.
        Airbridge.disableSDK();
        assertFalse(Airbridge.isSDKEnabled());
        assertFalse(Airbridge.isTrackingEnabled());
        assertNull(Airbridge.getCurrentUser().getId());

        Airbridge.enableSDK();
        assertTrue(Airbridge.isSDKEnabled());
        // The rebuilt module again starts with tracking off, not in its state before disable,
        // because auto-start is off in appConfig.
        assertFalse(Airbridge.isTrackingEnabled());
    }
}
