package kr.co.cytenia.mcapp.views.common.permission.busevent;

import java.util.ArrayList;

/**
 * The answer to a permission request: granted, or the permissions that were denied.
 */
public class TedPermissionEvent {

    /**
     * True exactly when no permission was denied.
     */
    private final boolean permission;
    /**
     * TedPermissionActivity passes null here when nothing was denied.
     */
    private final ArrayList<String> deniedPermissions;

    public TedPermissionEvent(boolean permission, ArrayList<String> deniedPermissions) {
        this.permission = permission;
        this.deniedPermissions = deniedPermissions;
    }

    public boolean hasPermission() {
        return permission;
    }

    public ArrayList<String> getDeniedPermissions() {
        return deniedPermissions;
    }
}
