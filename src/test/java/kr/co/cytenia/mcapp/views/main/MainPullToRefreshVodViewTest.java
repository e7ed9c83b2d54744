/*
 * Checks that a downward drag on the pull-to-refresh wrapper reloads its web view when no header
 * offset is set, but not when an offset of 40 is set. The view is measured and laid out at 720 by
 * 1280 by hand, so touch positions have real bounds without waiting for a layout pass.
 */
package kr.co.cytenia.mcapp.views.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.cytenia.mcapp.views.expand.ExpandActivity;

@RunWith(RobolectricTestRunner.class)
public class MainPullToRefreshVodViewTest {

    /**
     * Sends a down event, two moves (to the midpoint, then to the end) and an up event, 10 ms
     * apart; 100 to 700 goes through 400.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullAtThePageTopReloadsItButNotUnderAHeaderOffset() {
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        MainPullToRefreshVodView ptr = new MainPullToRefreshVodView(activity, null);
        activity.setContentView(ptr);
        ptr.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 720, 1280);
        ptr.getRefreshableView().getWebView().loadUrl("https://shop.example/cp/home");

        drag(ptr, 100, 700);
        assertEquals(1, shadowOf(ptr.getRefreshableView().getWebView()).getReloadInvocations());

        ptr.setHeaderOffset(40);
        drag(ptr, 100, 700);
        // The count is still one, so the second drag caused no reload.
        assertEquals(1, shadowOf(ptr.getRefreshableView().getWebView()).getReloadInvocations());
    }
}
