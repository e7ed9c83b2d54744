/*
 * Callback for a permission check: one method for success, one receiving the denied permissions.
 */
package kr.co.cytenia.mcapp.views.common.permission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
