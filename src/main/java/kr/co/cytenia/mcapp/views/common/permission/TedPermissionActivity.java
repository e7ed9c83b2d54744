/*
 * Reads the request from the launching intent's extras, works out which of the named permissions
 * are still not granted, and then answers at once, shows the rationale dialog first, or asks the
 * system straight away. After the system answers, it checks every permission again and either
 * posts the result or shows the deny dialog, each of whose buttons also posts the result.
 * permissionResult is the one exit: it posts a TedPermissionEvent on the shared bus and finishes
 * the window without a transition.
 */
package kr.co.cytenia.mcapp.views.common.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kr.co.cytenia.mcapp.views.common.permission.busevent.TedBusProvider;
import kr.co.cytenia.mcapp.views.common.permission.busevent.TedPermissionEvent;

/**
 * A window without content that asks for the permissions a TedInstance names, shows the denied
 * message with a way to the app's settings, posts the answer on the bus and closes.
 */
public class TedPermissionActivity extends AppCompatActivity {

    /**
     * The request code handed to the system. onRequestPermissionsResult never compares it, so any
     * permission result that reaches this window is handled.
     */
    private static final int REQUEST_PERMISSIONS = 10;

    private String[] permissions;
    private String denyMessage;
    private String packageName;
    private boolean hasSettingButton;
    private String settingButtonText;
    private String deniedCloseButtonText;
    private String rationaleMessage;
    private String rationaleConfirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("permissions");
        rationaleMessage = intent.getStringExtra("rationale_message");
        denyMessage = intent.getStringExtra("deny_message");
        packageName = intent.getStringExtra("package_name");
        // The settings button shows unless the caller sets "setting_button" to false.
        hasSettingButton = intent.getBooleanExtra("setting_button", true);
        deniedCloseButtonText = intent.getStringExtra("denied_dialog_close_text");
        rationaleConfirmText = intent.getStringExtra("rationale_confirm_text");
        settingButtonText = intent.getStringExtra("setting_button_text");
        // A missing extra becomes an empty array, so deniedPermissions finds nothing and the
        // window answers "granted" at once.
        if (permissions == null) {
            permissions = new String[0];
        }

        ArrayList<String> needed = deniedPermissions();
        if (needed.isEmpty()) {
            permissionResult(null);
        } else if (!TextUtils.isEmpty(rationaleMessage)) {
            new AlertDialog.Builder(this)
                    .setMessage(rationaleMessage)
                    .setCancelable(false)
                    .setNegativeButton(rationaleConfirmText, (dialog, which) -> requestPermissions(needed))
                    .show();
        } else {
            requestPermissions(needed);
        }
    }

    private ArrayList<String> deniedPermissions() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Example: with CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO is returned and
            // requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void requestPermissions(ArrayList<String> needed) {
        ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        // The whole original list is checked again instead of reading grantResults, so permissions
        // granted earlier count too, and an empty result from an interrupted request ends in the
        // deny path.
        ArrayList<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            permissionResult(null);
        } else {
            showPermissionDenyDialog(denied);
        }
    }

    private void showPermissionDenyDialog(ArrayList<String> denied) {
        // With no deny message there is no dialog; the denied list is posted at once.
        if (TextUtils.isEmpty(denyMessage)) {
            permissionResult(denied);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(denyMessage)
                .setCancelable(false)
                .setNegativeButton(deniedCloseButtonText, (dialog, which) -> permissionResult(denied));
        if (hasSettingButton) {
            builder.setPositiveButton(settingButtonText, (dialog, which) -> openSettings(denied));
        }
        builder.show();
    }

    private void openSettings(ArrayList<String> denied) {
        // Opens the system details page of packageName from the extras. The result is posted right
        // away with the current denied list, not after the user comes back from settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        startActivity(intent);
        permissionResult(denied);
    }

    private void permissionResult(ArrayList<String> denied) {
        // Granted is true for a null or empty list; the early paths pass null, so a granted event
        // carries no list.
        TedBusProvider.getInstance().post(new TedPermissionEvent(denied == null || denied.isEmpty(), denied));
        finish();
        // Zero animations, so the window closes without a visible transition.
        overridePendingTransition(0, 0);
    }
}
