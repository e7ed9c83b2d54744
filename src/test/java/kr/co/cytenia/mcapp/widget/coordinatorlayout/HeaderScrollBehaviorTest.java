/*
 * Feeds a nested scroll from the main screen's web view through its CoordinatorLayout and checks
 * how the header reacts: a 40-pixel upward pre-scroll moves the header up by 20, reports 20 as
 * consumed and pushes the bottom toolbar down. The backend is started only so MainActivity can
 * load, and is stopped in finally.
 */
package kr.co.cytenia.mcapp.widget.coordinatorlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HeaderScrollBehaviorTest {

    /** Scrolling the page up moves the main screen's header up at half speed, takes that part of the scroll, and moves the bottom toolbar down. */
    @Test
    public void pageScrollMovesHeaderAndToolbar() throws Exception {
        BackendServer server = Screens.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.pump(500);
            View page = activity.findViewById(R.id.web_view);
            // The web view sits two levels under the coordinator, whose first child is the header;
            // the casts depend on that layout.
            CoordinatorLayout coordinator = (CoordinatorLayout) page.getParent().getParent();
            HeaderLayout header = (HeaderLayout) coordinator.getChildAt(0);
            View toolbar = activity.findViewById(R.id.toolbar);
            // A range above 20 keeps the expected 20-pixel move within the header's limit, so it
            // is not clamped.
            assertTrue(header.getScrollRange() > 20);
            int top = header.getTop();
            int[] consumed = new int[2];
            // Start and accept must come before the pre-scroll so the coordinator passes it on to
            // its children's behaviors.
            assertTrue(coordinator.onStartNestedScroll(page, page, View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
            coordinator.onNestedScrollAccepted(page, page, View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
            // dy 40 at half speed: the header moves 40 / 2 = 20 up and consumed[1] becomes 20,
            // leaving the other 20 to the page.
            coordinator.onNestedPreScroll(page, 0, 40, consumed, ViewCompat.TYPE_TOUCH);
            assertEquals(top - 20, header.getTop());
            assertEquals(20, consumed[1]);
            assertTrue(toolbar.getTranslationY() > 0);
        } finally {
            server.stop();
        }
    }
}
