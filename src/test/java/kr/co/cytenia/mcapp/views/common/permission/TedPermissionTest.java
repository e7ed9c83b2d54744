/*
 * Tests the permission request in two steps. The request, made from a plain host activity, starts
 * the permission screen. The test builds that screen from the captured intent and answers it by
 * calling its result method directly. A grant reaches the listener and closes the screen. A denial
 * first shows a dialog with the configured message and a settings button, and it reports the
 * denial only after that button opens the app's details settings.
 */
package kr.co.cytenia.mcapp.views.common.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.cytenia.mcapp.views.expand.ExpandActivity;

@RunWith(RobolectricTestRunner.class)
public class TedPermissionTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener calls are recorded in order as text. JUnit creates a new instance for each test, so
     * the list starts empty each time.
     */
    private final List<String> answers = new ArrayList<>();

    /** Asks as the app's screens do and opens the permission screen the request started. */
    private TedPermissionActivity ask() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new TedPermission(host).setPermissions(CAMERA).setDeniedMessage("Camera is off").setPermissionListener(new PermissionListener() {
            @Override public void onPermissionGranted() { answers.add("granted"); }
            @Override public void onPermissionDenied(ArrayList<String> denied) { answers.add("denied " + denied); }
        }).check();
        // Robolectric records the start without running the screen, so the screen is built from
        // the captured intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        TedPermissionActivity screen = Robolectric.buildActivity(TedPermissionActivity.class, started).setup().get();
        // During setup the screen asked for exactly the camera permission.
        assertArrayEquals(CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Popping it here makes the settings intent checked later the next one in the queue.
        shadowOf(app).getNextStartedActivity(); // the system's permission prompt
        return screen;
    }

    @Test
    public void j18_grantedPermissionReachesTheListener() {
        TedPermissionActivity screen = ask();
        // The shadow's grant state is set before the result is delivered, so any recheck inside
        // the screen sees the same answer.
        shadowOf(app).grantPermissions(CAMERA);
        // The result is delivered by hand with request code 10, standing in for the system's reply
        // after its prompt.
        screen.onRequestPermissionsResult(10, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(List.of("granted"), answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedPermissionShowsItsMessageAndTheSettingsButtonThenReportsTheDenial() {
        TedPermissionActivity screen = ask();
        shadowOf(app).denyPermissions(CAMERA);
        screen.onRequestPermissionsResult(10, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals("Camera is off", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing is reported while the dialog is open.
        assertTrue(answers.isEmpty());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The denied list prints through ArrayList.toString, for example "denied
        // [android.permission.CAMERA]".
        assertEquals(List.of("denied [" + Manifest.permission.CAMERA + "]"), answers);
    }

    @Test
    public void helperTellsGrantedPermissionsAndOpensTheAppSettings() {
        ExpandActivity host = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        shadowOf(app).denyPermissions(CAMERA);
        assertFalse(PermissionHelper.isPermissionGranted(host, CAMERA));
        shadowOf(app).grantPermissions(CAMERA);
        // The helper reads the shadow's current grant state, so its answer flips right after
        // grantPermissions.
        assertTrue(PermissionHelper.isPermissionGranted(host, CAMERA));

        PermissionHelper.openApplicationSetting(host);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
