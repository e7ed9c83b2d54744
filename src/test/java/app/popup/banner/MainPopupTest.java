/*
 * Tests the popup banner on the main screen. Each test clears both close choices and sets the
 * app's versionName before starting MainActivity. The popup is found by pumping scheduled work and
 * taking the latest PopupWindow; if a start shows no popup, the old one is still the latest. A
 * banner tap opens SubActivity with the banner's URL and dismisses the popup. "Today" close stores
 * the next local midnight, and "close" stores a permanent flag; either one stops the popup on the
 * next start.
 */
package app.popup.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.common.PrefsUtils;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;
import kr.co.cytenia.mcapp.model.Banner;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPopupTest {

    /**
     * The application context serves both for the preference reads and writes and for looking up
     * shadow popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        // Removing both keys lets each test start with the popup allowed.
        PrefsUtils.remove(app, "MainPopupClose");
        PrefsUtils.remove(app, "MainPopupCloseDate");
    }

    /** The server's popup banners show at the bottom of the main screen; a banner tap opens its page, one without a name too. */
    @Test
    public void bannersShowAndTapOpensSubScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow popup = startedPopup();
        assertTrue(popup.isShowing());
        RecyclerView pager = popup.getContentView().findViewById(R.id.view_pager);
        // A nonzero height shows the pager was actually laid out with native graphics.
        assertTrue(pager.getHeight() > 0);
        Screens.snapshot(popup.getContentView().getRootView(), "main-popup");
        MainBannerAdapter adapter = (MainBannerAdapter) pager.getAdapter();
        // Clearing every name and then re-binding the first visible holder makes the click use a
        // banner whose name is null.
        for (Banner banner : adapter.getBanners()) banner.setBannerName(null);
        RecyclerView.ViewHolder holder = pager.getChildViewHolder(pager.getChildAt(0));
        adapter.bindBanner((MainBannerAdapter.BannerViewHolder) holder, holder.getBindingAdapterPosition());
        holder.itemView.findViewById(R.id.popup_banner_image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), started.getComponent().getClassName());
        // The expected URL is the base URL followed by the path the server gives for this banner.
        assertEquals(Screens.baseUrl() + "/event/welcome", started.getStringExtra("url"));
        // Tapping a banner also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    /** "Close" hides it for good, "don't show today" until the next local midnight. */
    @Test
    public void closeChoicesAreHonouredNextStart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow popup = startedPopup();
        popup.getContentView().findViewById(R.id.today_close_button).performClick();
        Calendar midnight = Calendar.getInstance();
        // These steps build the start of the next local day: a call at 15:20, for example, gives
        // 00:00:00.000 of the following day.
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The stored close date must equal that instant exactly.
        assertEquals(midnight.getTimeInMillis(), PrefsUtils.getLong(app, "MainPopupCloseDate", 0L));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The same window is still the latest one, which shows the new start opened no popup.
        assertSame(popup, startedPopup());

        // A close date 1 ms in the past ends the suppression.
        PrefsUtils.putLong(app, "MainPopupCloseDate", System.currentTimeMillis() - 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow next = startedPopup();
        assertNotSame(popup, next);
        next.getContentView().findViewById(R.id.close_button).performClick();
        // The close button stores a boolean flag instead of a date, so the popup stays off on
        // every later start.
        assertTrue(PrefsUtils.getBoolean(app, "MainPopupClose", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(next, startedPopup());
    }

    private PopupWindow startedPopup() throws Exception {
        // Pumping 1500 ms of scheduled work lets the banner request finish and the popup show
        // before it is looked up.
        Screens.pump(1500);
        return shadowOf(app).getLatestPopupWindow();
    }
}
