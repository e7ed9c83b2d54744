/*
 * Drives PushActivity under Robolectric through its three ways in: opened from the main screen's
 * side menu against a local backend, started with notice JSON in the "attendanceData" extra, and
 * started with no data. Each way first has to pass the notification-permission screen the activity
 * launches, and answerPermission plays it through before any assertion reads the list, the empty
 * view or the denial guide. The first test holds the server and login only for the click path,
 * then inspects the captured intent after both are torn down.
 */
package kr.co.cytenia.mcapp.views.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.common.PrefsUtils;
import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.views.common.permission.TedPermissionActivity;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushActivityTest {

    @Before
    public void setUp() {
        // Grants the notification permission to the app for every test, so the permission screen
        // finds it granted unless a test denies it on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The side menu's notice icon asks the server for the member's notices; the list shows them newest first. */
    @Test
    public void noticeIconOpensServerNotices() throws Exception {
        // Server and login are needed only while MainActivity fetches; the finally block stops the
        // server and clears the login even if a click throws.
        BackendServer server = Screens.startServer();
        Intent started;
        try {
            Screens.login("tester");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.pump(500);
            // The side menu must be open before its notice icon can be clicked, hence the pump in
            // between.
            main.findViewById(R.id.menu_icon).performClick();
            Screens.pump(1000, main);
            main.findViewById(R.id.iv_notice).performClick();
            Screens.pump(1000);
            // The notice icon does not show the list itself; the intent it starts is captured here
            // and replayed once the server is stopped.
            started = shadowOf(main).getNextStartedActivity();
        } finally {
            server.stop();
            Screens.login(null);
        }
        assertEquals(PushActivity.class.getName(), started.getComponent().getClassName());
        PushActivity push = Robolectric.buildActivity(PushActivity.class, started).setup().get();
        // The permission screen is answered before the list is read; the two rows expected next
        // are the notices the backend returned for the tester.
        answerPermission(push, true);
        ListView list = push.findViewById(R.id.push_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, push.findViewById(R.id.loading_image).getVisibility());  // nothing over the rows
        Screens.snapshot(push.getWindow().getDecorView(), "notices");
        // getView with a null convertView inflates a fresh row, and clicking it at position 0 must
        // open the first notice's page in SubActivity.
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(first instanceof android.view.ViewGroup);
        list.performItemClick(first, 0, 0);
        Intent opened = shadowOf(push).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/event/attend"));
    }

    /** A notice without a date does not keep the newest one from being stored as the latest time. */
    @Test
    public void undatedNoticeDoesNotHideTheNewest() throws Exception {
        // Three notices, the middle one with no regDate: the stored pushRegDateTime must be the
        // third notice's date, so the undated entry must neither stop nor reset the search for the
        // latest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("attendanceData",
                "{\"custNotificationList\":[{\"regDate\":\"2026-12-01\"},{\"title\":\"a\"},{\"regDate\":\"2026-12-03\"}]}");
        PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        answerPermission(push, true);
        assertEquals("2026-12-03", PrefsUtils.getString(push, "pushRegDateTime"));
    }

    /** No notices: the empty view instead of the list; notifications refused: the permission guide. */
    @Test
    public void emptyListAndDeniedPermission() throws Exception {
        // Without the extra the activity has no notices, so the empty layout replaces the list.
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        answerPermission(push, true);
        assertEquals(View.VISIBLE, push.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.push_list).getVisibility());

        // The permission is taken away from the app and a fresh activity is built so it starts the
        // permission screen again; answerPermission(false) then reports a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        push = Robolectric.buildActivity(PushActivity.class).setup().get();
        answerPermission(push, false);
        assertEquals(View.VISIBLE, push.findViewById(R.id.permission_denied_layout).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.push_list).getVisibility());
    }

    /** Plays the permission screen PushActivity starts: it finds the permission granted, or the user refuses. */
    private static void answerPermission(PushActivity push, boolean granted) throws Exception {
        // The permission screen is the activity PushActivity last started, and building it from
        // that intent runs its check. A grant needs nothing more; a refusal feeds the result
        // callback a denial with request code 0, and the short pump lets the outcome come back.
        Intent asked = shadowOf(push).getNextStartedActivity();
        TedPermissionActivity ted = Robolectric.buildActivity(TedPermissionActivity.class, asked).setup().get();
        if (!granted) {
            ted.onRequestPermissionsResult(0, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                    new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        }
        Screens.pump(100);
    }
}
