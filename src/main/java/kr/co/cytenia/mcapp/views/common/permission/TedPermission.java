package kr.co.cytenia.mcapp.views.common.permission;

import android.content.Context;

/**
 * Builds one permission request: the permissions, the listener for the answer and the message
 * shown when they are denied. check() hands it to TedPermissionActivity.
 */
public class TedPermission {

    /**
     * Each setter overwrites a field of this one instance, so the last call wins. Setters return
     * this for chaining.
     */
    private final TedInstance instance;

    public TedPermission(Context context) {
        instance = new TedInstance(context);
    }

    public TedPermission setPermissions(String... permissions) {
        instance.permissions = permissions;
        return this;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        instance.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String denyMessage) {
        instance.denyMessage = denyMessage;
        return this;
    }

    public void check() {
        instance.checkPermissions();
    }
}
