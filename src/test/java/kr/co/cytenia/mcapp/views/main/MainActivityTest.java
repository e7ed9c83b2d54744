package kr.co.cytenia.mcapp.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attrs.ApiConfig;
import app.config.UrlConstants;
import base.BaseApplication;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.SSGTVShoppingApplication;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The rule starts the server before each test and stops it afterwards.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void appStartsOnTheMainScreenWithItsPageBridgesAndServerData() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SSGTVShoppingApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(activity, ApiConfig.getInstance().getMainActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_view).getVisibility());
        assertNotNull(activity.findViewById(R.id.tab_strip));
        assertNotNull(activity.findViewById(R.id.tab_home));
        assertEquals(UrlConstants.homeUrl, shadowOf(activity.getWebView()).getLastLoadedUrl());
        assertNotNull(shadowOf(activity.getWebView()).getJavascriptInterface("Android"));
        assertNotNull(shadowOf(activity.getWebView()).getJavascriptInterface("Appfunc"));

        // The GNB menu the server holds becomes the tab strip's menus.
        Screens.await(() -> !MainActivity.getGnbMenus().isEmpty());
        assertFalse(activity.gnbMenuItems.isEmpty());
        // The first tab item's link is the first menu URL.
        assertEquals(activity.gnbMenuItems.get(0).getLinkUrl(), MainActivity.getGnbMenus().get(0));
    }

    /** An uncaught exception is recorded and still reaches the handler that was there before, which ends the process. */
    @Test
    public void uncaughtExceptionIsRecordedAndPassedOn() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // This is set before onCreate runs, so onCreate finds the recorder as the handler already
        // in place.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            RuntimeEnvironment.getApplication().onCreate();
            RuntimeException crash = new RuntimeException("crash");
            // The handler called here is whichever one onCreate left as the default.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().contains(crash));
            assertEquals(List.of(crash), passedOn);
        } finally {
            // The default handler is JVM-wide, so it is restored to keep the recorder from
            // reaching later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
