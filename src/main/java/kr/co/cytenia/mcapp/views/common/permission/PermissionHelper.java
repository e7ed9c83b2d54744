/*
 * Static helpers for runtime permissions: readable labels for permission names, a granted check,
 * and opening the system settings screen. The label builders look each name up in PackageManager.
 * They skip names that cannot be resolved rather than failing.
 */
package kr.co.cytenia.mcapp.views.common.permission;

import app.base.BaseWebActivity;
import androidx.core.content.ContextCompat;
import app.log.Logger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;

public class PermissionHelper {
    private static final String TAG = PermissionHelper.class.getSimpleName();

    /**
     * Returns the group labels quoted and comma-joined. Two permissions with groups labelled A and
     * B give "'A', 'B'". The list is not de-duplicated, so two permissions in one group repeat its
     * label. A permission with no group, or one that is unknown, contributes nothing. An empty
     * input returns "".
     */
    public static String getPermissionGroupName(Activity activity, String... permissions) {
        StringBuilder result = new StringBuilder();

        PackageManager pm = activity.getPackageManager();
        // The separator starts empty and becomes ", " after the first label, so there is no
        // leading comma.
        String split = "";
        for (String permission : permissions) {
            String label = null;
            try {
                PermissionInfo pInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                PermissionGroupInfo groupInfo = null;

                String group = pInfo.group;
                if (group != null) {
                    groupInfo = pm.getPermissionGroupInfo(group, PackageManager.GET_META_DATA);
                }
                if(groupInfo != null) {
                    label = groupInfo.loadLabel(pm).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.info(TAG, "getPermissionGroupLabel : " + e);
            }
            if(label != null) {
                result.append(split).append("'").append(label).append("'");
                split = ", ";
            }
        }
        return result.toString();
    }

    /**
     * Same joining rules, but it uses each permission's own label instead of its group's.
     */
    public static String getPermissionInfoName(Activity activity, String... permissions) {
        StringBuilder result = new StringBuilder();
        PackageManager pm = activity.getPackageManager();
        String split = "";
        for (String permission : permissions) {
            String label = null;
            try {
                PermissionInfo pInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                label = pInfo.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                Logger.info(TAG, "getPermissionGroupLabel : " + e);
            }
            if(label != null) {
                result.append(split).append("'").append(label).append("'");
                split = ", ";
            }
        }
        return result.toString();
    }

    /**
     * Stops at the first denied permission and returns false. An empty argument list returns true.
     */
    public static boolean isPermissionGranted(Activity activity, String... permissions) {
        boolean result = true;

        for (String permission : permissions) {
            result = ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED;
            if (result == false) {
                break;
            }
        }

        return result;
    }

    /**
     * Opens this package's app details screen through the activity's launcher. If that throws
     * ActivityNotFoundException, it opens the general application list instead. A failure there is
     * not caught.
     */
    public static void openApplicationSetting(BaseWebActivity activity) {
        String packageName = activity.getPackageName();
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.getActivityLauncher().launch(intent);
        } catch (ActivityNotFoundException e) {
            Logger.info(TAG, "openApplicationSetting : " + e);
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.getActivityLauncher().launch(intent);
        }
    }


}
