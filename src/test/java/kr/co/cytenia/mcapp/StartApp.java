/*
 * Brings up the whole app for a manual look rather than checking anything. The server starts first
 * so that the activity's first requests find it. The looper is then drained in short sleeps so
 * that background answers land before the view tree is printed and drawn to a bitmap. The finally
 * block stops the server even if setup, drawing or the file write throws.
 */
package kr.co.cytenia.mcapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kr.co.cytenia.mcapp.views.main.MainActivity;
import server.BackendServer;

/**
 * The start, not a test: starts the stand-in server at the base-URL setting's port, launches the
 * manifest's launcher activity, prints what the main screen shows and saves it as
 * target/main-screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // android.net.Uri.getPort gives -1 when the URL names no port, so the base-URL string
        // needs an explicit port for this to match.
        BackendServer server = BackendServer.start(Uri.parse(baseUrl).getPort());
        try {
            Screens.startProviders();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Twenty rounds of 100 ms, about two seconds in all. Each sleep gives off-main-thread
            // HTTP answers time to arrive, and idle then runs the callbacks they posted to the
            // paused main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The shadow reports the URL most recently passed to the web view's loadUrl, not a
            // rendered page.
            System.out.println("Main screen loaded: " + shadowOf(activity.getWebView()).getLastLoadedUrl());
            printViews(activity.getWindow().getDecorView(), "");

            View root = activity.getWindow().getDecorView();
            // The decor view has a size only after setup's layout; createBitmap rejects a width or
            // height of zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first, adding two spaces of indent per level. A view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids with a zero top byte, such as those from View.generateViewId, are not resource ids,
        // so getResourceEntryName, which would throw for them, is not called.
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
