/*
 * Carries the options for one permission request and sends them as intent extras to
 * TedPermissionActivity. The outcome comes back over the Otto bus. The constructor registers on
 * the bus and fills the default button texts. Callers set permissions, listener and messages
 * before calling checkPermissions.
 */
package kr.co.cytenia.mcapp.views.common.permission;

import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Subscribe;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.common.permission.busevent.TedBusProvider;
import kr.co.cytenia.mcapp.views.common.permission.busevent.TedPermissionEvent;
import kr.co.cytenia.mcapp.views.main.MainActivity;

public class TedInstance {
    private static final String TAG = "TedInstance";
    Context context;
    public String[] permissions;

    public PermissionListener listener;
    public String rationaleMessage;
    public String denyMessage;
    public String rationaleConfirmText;
    public String deniedCloseButtonText;
    public boolean hasSettingBtn = true;
    public String settingButtonText;


    public TedInstance(Context context) {
        this.context = context;
        // Registration happens here, not in checkPermissions. Every TedInstance built stays
        // subscribed until it receives a result event.
        TedBusProvider.getInstance().register(this);

        this.deniedCloseButtonText = context.getString(R.string.tedpermission_close);
        this.rationaleConfirmText = context.getString(R.string.tedpermission_confirm);
        this.settingButtonText = context.getString(R.string.tedpermission_setting);
    }

    /**
     * Fields are read at call time, so changes made after this call do not reach the activity.
     */
    public void checkPermissions(){
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra("permissions",permissions);
        intent.putExtra("rationale_message",rationaleMessage);
        intent.putExtra("deny_message",denyMessage);
        intent.putExtra("package_name",context.getPackageName());
        intent.putExtra("setting_button", hasSettingBtn);
        intent.putExtra("denied_dialog_close_text", this.deniedCloseButtonText);
        intent.putExtra("rationale_confirm_text", this.rationaleConfirmText);
        intent.putExtra("setting_button_text", this.settingButtonText);
        if(context instanceof MainActivity)
            intent.putExtra("main_activity", true);
        // NEW_TASK allows starting the activity when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe
    public void onPermissionResult(TedPermissionEvent permissionResultEvent) {
        // listener must be set by now, or this line throws NullPointerException.
        if (permissionResultEvent.hasPermission()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(permissionResultEvent.getDeniedPermissions());
        }
        // Unregistering after the first event means each instance reports only one result.
        TedBusProvider.getInstance().unregister(this);
    }
}
