/*
 * Drives the side-menu drawer on MainActivity while the server rule supplies the side bar data.
 * openMenu sets the login, starts the activity, pumps, taps the menu icon, and pumps again, in
 * that order. The tests cover the guest view and its lists, a category tap that evaluates
 * navigation script and closes the drawer, and the settings icon. They also cover redrawing after
 * empCategoryList is removed, and the coupon row for a member.
 */
package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.setting.SettingActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SideMenuFragmentTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Guest: the menu button fetches the side bar, the drawer opens with its lists, a category runs its script, the settings icon opens settings. */
    @Test
    public void menuButtonOpensDrawerWithServerSideMenu() throws Exception {
        // A null member id opens the menu as a guest.
        MainActivity activity = openMenu(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        SideMenuFragment menu = (SideMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View root = menu.getView();
        assertEquals("로그인 해주세요", text(root, R.id.tv_member_name));
        RecyclerView categories = root.findViewById(R.id.rv_category);
        // These counts match the side bar the server gives: two categories and one recommended
        // brand.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rv_recommended_brand)).getAdapter().getItemCount());
        Screens.snapshot(activity.getWindow().getDecorView(), "side-menu");

        // Tapping the second category's image evaluates a location change on the main web view.
        categories.getChildAt(1).findViewById(R.id.iv_category).performClick();
        Screens.pump(100);
        ShadowWebView web = shadowOf(activity.getWebView());
        assertEquals("javascript:location.href='/category/20';", web.getLastEvaluatedJavascript());
        // Answering the script's callback with "null" and then pumping pending work is what lets
        // the drawer be checked as closed.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        Screens.pump(1000, activity);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        root.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A side bar without empCategoryList still fills the sections after it (here the bottom menu). */
    @Test
    public void missingEmployeeCategoriesSkipOnlyThem() throws Exception {
        MainActivity activity = openMenu(null);
        SideMenuFragment menu = (SideMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment's side bar map is edited in place, and updateSideMenu then redraws from the
        // edited map.
        Map<String, Object> sideBar = (Map<String, Object>) menu.mSideMenuData.get("sideBar");
        sideBar.remove("empCategoryList");
        ((Map<String, Object>) ((List<?>) sideBar.get("bottomList")).get(1)).put("bottomTitle", "FAQ");
        menu.updateSideMenu();
        assertEquals("FAQ", text(menu.getView(), R.id.tv_bottom_second_title));
    }

    /** Member: the coupon row opens the coupon page. */
    @Test
    public void memberCouponRowOpensCouponPage() throws Exception {
        // The web login flag is process-wide, so the finally block clears it and logs out to keep
        // later tests running as a guest.
        AppGlobals.Companion.setWebLoggedIn(true);
        try {
            MainActivity activity = openMenu("tester");
            activity.findViewById(R.id.cl_coupon).performClick();
            Screens.pump(100);
            assertEquals("javascript:location.href='/mypage/coupon';", shadowOf(activity.getWebView()).getLastEvaluatedJavascript());
        } finally {
            AppGlobals.Companion.setWebLoggedIn(false);
            Screens.login(null);
        }
    }

    private static MainActivity openMenu(String memId) throws Exception {
        // Login has to be set before the activity is built so that its start-up sees the session.
        Screens.login(memId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.pump(500);
        activity.findViewById(R.id.menu_icon).performClick();
        Screens.pump(1000, activity);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
