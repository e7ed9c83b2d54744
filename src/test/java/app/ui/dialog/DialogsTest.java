/*
 * Robolectric tests for the app's dialogs. Each test drives either a real app screen or a plain
 * Activity, then reads back the shown dialog through ShadowDialog.getLatestDialog(). The home-page
 * and splash tests need a BackendServer from Screens.startServer(), and they stop it in a finally
 * block so a failed assertion does not leave it running. The queue and window.open tests need no
 * server. Dialog contents are checked by view id, and two dialogs are also rendered into named
 * snapshots.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.popup.banner.SplashDialog;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;
import server.BackendServer;

/**
 * NATIVE graphics mode makes Robolectric draw with real graphics code instead of no-op shadows.
 * The decor-view snapshots taken below need that to produce images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {

    /** Back on the home page offers the server's close goods; a tap opens its page, "yes" leaves. */
    @Test
    public void leavingOffersCloseGoods() throws Exception {
        BackendServer server = Screens.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Screens.pump is called between steps so that work the activity has posted can run
            // before the next step reads its state.
            Screens.pump(500);
            activity.onBackPressed();
            Screens.pump(1000);
            // getLatestDialog returns the most recently created dialog. Checking that it is a
            // CloseGoodsDialog therefore also proves the back press opened this dialog and did not
            // simply leave.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CloseGoodsDialog && dialog.isShowing());
            assertEquals("겨울 담요", ((TextView) dialog.findViewById(R.id.goods_title)).getText().toString());
            Screens.snapshot(dialog.getWindow().getDecorView(), "close-goods");
            // Clicking the goods panel must start SubActivity with the server's base URL plus
            // /goods/1001 in the url extra, and must dismiss the dialog.
            dialog.findViewById(R.id.panel_close_goods).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(Screens.baseUrl() + "/goods/1001", started.getStringExtra("url"));
            assertFalse(dialog.isShowing());

            // A second back press shows a fresh dialog. Its positive button is the one that
            // finishes the activity, as isFinishing() confirms.
            activity.onBackPressed();
            Screens.pump(1000);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_panel_positive_button).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** Queued dialogs show one at a time, in the order they came; dismissing without "next" stops there; dismissing all lets the screen go. */
    @Test
    public void queueShowsOneAtATimeInOrder() throws Exception {
        // A bare Activity is enough here, because the queue is keyed by the context the dialogs
        // were built with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog first = new MessageDialog(activity, "first");
        TextDialog second = new TextDialog(activity, "second");
        MessageDialog third = new MessageDialog(activity, "third");
        first.enqueueAndShow();
        second.enqueueAndShow();
        third.enqueueAndShow();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing() || third.isShowing());
        // dismissDialog(true) moves on to the next queued dialog. dismissDialog(false) below
        // leaves the third one waiting until DialogQueue.showNext is called for the same activity.
        first.dismissDialog(true);
        assertTrue(second.isShowing());
        assertFalse(third.isShowing());
        second.dismissDialog(false);
        assertFalse(third.isShowing());
        DialogQueue.showNext(activity);
        assertTrue(third.isShowing());
        DialogQueue.dismissAll(activity);
        // dialogsByContext is static (it is read with a null receiver) and is reached by
        // reflection. After dismissAll, no entry may remain for the activity, because a leftover
        // entry would keep the activity reachable.
        java.lang.reflect.Field queues = DialogQueue.class.getDeclaredField("dialogsByContext");
        queues.setAccessible(true);
        assertFalse(((java.util.Map) queues.get(null)).containsKey(activity));
    }

    /** The first start caches the server's splash images; the next start's splash shows one until the home page loads; an entry without dates is not due. */
    @Test
    public void splashShowsCachedImageUntilHomeLoads() throws Exception {
        // isDisplayDate with a null second date must return false, so a splash entry that lacks
        // one of its dates is not shown.
        assertFalse(app.common.SplashUtils.isDisplayDate("2020-01-01 00:00:00", null));
        BackendServer server = Screens.startServer();
        try {
            // The first MainActivity runs only to let the splash images be fetched and cached, and
            // its instance is discarded. The second build is the one whose splash is checked.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            Robolectric.buildActivity(MainActivity.class).setup();
            Screens.pump(2000);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog splash = ShadowDialog.getLatestDialog();
            assertTrue(splash instanceof SplashDialog && splash.isShowing());
            // Either image view may hold the splash image. The right one is tried first, and the
            // left one is used when the right has no content description.
            ImageView image = splash.findViewById(R.id.image_right);
            if (image.getContentDescription() == null) {
                image = splash.findViewById(R.id.image_left);
            }
            assertTrue(image.getContentDescription().toString().startsWith("스플래시"));
            assertTrue(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            Screens.snapshot(splash.getWindow().getDecorView(), "splash");
            // Calling onLoginSuccess directly is how the test signals that the home page has
            // loaded. The splash must close on it.
            activity.onLoginSuccess();
            assertFalse(splash.isShowing());
        } finally {
            server.stop();
        }
    }

    /** A page's window.open shows the child page in a WebViewDialog over the screen; window.close() closes it. */
    @Test
    public void windowOpenShowsWebViewDialogUntilClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.webkit.WebView page = new android.webkit.WebView(activity);
        page.setWebChromeClient(new app.web.WebChromeClientImpl());
        // The transport wrapped in a Message mirrors what WebView passes to onCreateWindow. The
        // chrome client has to put the child WebView into it, and the test reads it back from
        // there.
        android.webkit.WebView.WebViewTransport transport = page.new WebViewTransport();
        android.os.Message message = android.os.Message.obtain(new android.os.Handler(android.os.Looper.getMainLooper()), 0, transport);
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebViewDialog && dialog.isShowing());
        android.webkit.WebView child = transport.getWebView();
        // The child's parent must live in the dialog's window, which is proven by its root view
        // being the dialog's decor view.
        assertTrue(child.getParent() != null && ((android.view.View) child.getParent()).getRootView() == dialog.getWindow().getDecorView());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, child.getSettings().getMixedContentMode());
        // Calling onCloseWindow on the child's own chrome client is what window.close() triggers.
        // The dialog must be gone afterwards.
        shadowOf(child).getWebChromeClient().onCloseWindow(child);
        assertFalse(dialog.isShowing());
    }
}
