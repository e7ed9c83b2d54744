package kr.co.cytenia.mcapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * What the screen tests share: the stand-in server at the base-URL setting's port, the login cookie
 * the shop's login page leaves, letting the main looper run while answers arrive, and a picture.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The server's port comes from this setting too, so the app and the server always agree on it.
     */
    public static String baseUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.base_url);
    }

    /** Other test runs on this machine may hold the port for a while: waits up to two minutes. */
    public static BackendServer startServer() throws Exception {
        // Up to 241 tries with 240 half-second sleeps between them, 120 seconds in all, before the
        // BindException is passed on.
        for (int i = 0; ; i++) {
            try {
                return BackendServer.start(Uri.parse(baseUrl()).getPort());
            } catch (java.net.BindException e) {
                if (i == 240) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * Creates the manifest's content providers, as Android does when the app's process starts and Robolectric
     * does not (the Facebook SDK starts from its FacebookInitProvider).
     */
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every provider the manifest declares is created, in manifest order.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // The provider class must be on the test classpath and extend ContentProvider, or
            // forName or asSubclass throws.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Logs memId in (or out with null) the way the web login page does: the LSC cookie. */
    public static void login(String memId) {
        // Max-Age=0 expires the cookie at once, which removes it; a member id is stored as given.
        CookieManager.getInstance().setCookie(baseUrl(), memId == null ? "LSC=; Max-Age=0" : "LSC=" + memId);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // If the condition already holds, the looper is not idled at all.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within ten seconds");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time to post their answers before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about ms milliseconds, so server answers get delivered. */
    public static void pump(int ms) throws InterruptedException {
        // ms / 50 rounds down: pump(120) runs two 50 ms steps and pump(40) runs none.
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            // The looper's clock moves on with real time, so delayed posts come due as they would
            // on a device.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** As pump, drawing the activity's window each step, which moves its sliding views (the drawer) on. */
    public static void pump(int ms, android.app.Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, and createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < ms / 50; i++) {
            pump(50);
            // Drawing is what moves animations on; the bitmap keeps the size read before the loop.
            root.draw(new Canvas(bitmap));
        }
    }

    /** Draws view into target/name.png (tests under @GraphicsMode(NATIVE) give a real picture). */
    public static void snapshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does under Maven.
        try (FileOutputStream out = new FileOutputStream(new File("target/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
