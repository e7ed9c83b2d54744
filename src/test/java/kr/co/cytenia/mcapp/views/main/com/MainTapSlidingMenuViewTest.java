/*
 * Tests the main screen's GNB tab strip with native graphics. It covers the server-fed tabs and
 * pager pages, the strip's selected index surviving a parcel round trip, and the pixels the
 * circular progress view draws. The tab test runs the real activity against a server it starts
 * itself and pumps the looper so the menu arrives and is laid out. It then taps a tab and checks
 * that the pager, the activity's current tab and the main web view agree.
 */
package kr.co.cytenia.mcapp.views.main.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.popup.banner.TabView;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.ViewCircleProgress;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTapSlidingMenuViewTest {

    /**
     * The server's GNB list becomes the tab strip and the pager's pages, the wrap-around ends hidden; a tab
     * tap turns the pager to it and loads its page in the main web view.
     */
    @Test
    public void gnbListFillsTabsAndTapSelects() throws Exception {
        BackendServer server = Screens.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 1500 ms of pumping lets the menu answer arrive and the tabs be measured.
            Screens.pump(1500);
            MainTapSlidingMenuView strip = activity.findViewById(R.id.tab_strip);
            ViewPager2 pager = activity.findViewById(R.id.gnb_pager);
            // The strip's first child holds one TabView for each pager page.
            ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
            assertEquals(pager.getAdapter().getItemCount(), tabs.getChildCount());
            int shown = 0;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                TabView tab = (TabView) tabs.getChildAt(i);
                // A tab counts only if it is visible, has a laid-out width and a non-empty title.
                shown += tab.getVisibility() == View.VISIBLE && tab.getWidth() > 0 && tab.getTvTitle().length() > 0 ? 1 : 0;
            }
            assertTrue(shown >= 2);
            assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
            TabView tv = (TabView) tabs.getChildAt(2);
            assertEquals("TV쇼핑", tv.getTvTitle().getText().toString());
            tv.getItemTabLayout().performClick();
            Screens.pump(200);
            // Tapping index 2 moves the pager and the activity's tab there, and the main web view
            // loads that menu item's link.
            assertEquals(2, pager.getCurrentItem());
            assertEquals(2, activity.getCurrentTab());
            assertEquals(activity.gnbMenuItems.get(2).getLinkUrl(), shadowOf(activity.getWebView()).getLastLoadedUrl());
            Screens.snapshot(activity.getWindow().getDecorView(), "gnb-tabs");
        } finally {
            server.stop();
        }
    }

    /** The strip's saved state is read back from a parcel, as when the activity is restored after the process died. */
    @Test
    public void savedStateComesBackFromAParcel() {
        MainTapSlidingMenuView.SavedState state = new MainTapSlidingMenuView.SavedState(View.BaseSavedState.EMPTY_STATE);
        state.setSelectedIndex(3);
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class before the state. Rewinding to position 0 lets the
        // read start at the beginning, and the class loader lets the read find SavedState.
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        MainTapSlidingMenuView.SavedState read = parcel.readParcelable(MainTapSlidingMenuView.SavedState.class.getClassLoader());
        assertEquals(3, read.getSelectedIndex());
    }

    /** The ring is centred in the view (here wider than high); 25% draws the bottom-left quarter from the bottom. */
    @Test
    public void circleProgressDrawsItsPercent() {
        ViewCircleProgress progress = new ViewCircleProgress(RuntimeEnvironment.getApplication(), null);
        // A size of 200 by 100 puts the centre at (100, 50).
        progress.layout(0, 0, 200, 100);
        progress.setPercent(25);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        progress.draw(new Canvas(bitmap));
        int r = (int) progress.getResources().getDimension(R.dimen.no16);
        // d = r·√0.5, rounded, is the offset to the 45° point on the ring. For example, r = 16
        // gives 16 × 0.7071 = 11.31, so d = 11.
        int d = (int) Math.round(r * Math.sqrt(0.5));
        // The lower-left point lies inside the 25% arc. The lower-right and top points lie on the
        // grey track.
        assertEquals(Color.parseColor("#FF3366"), bitmap.getPixel(100 - d, 50 + d));
        assertEquals(Color.parseColor("#DDDDDD"), bitmap.getPixel(100 + d, 50 + d));
        assertEquals(Color.parseColor("#DDDDDD"), bitmap.getPixel(100, 50 - r));
    }
}
