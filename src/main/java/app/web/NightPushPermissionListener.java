/*
 * Permission callback for the night-push toggle. It fills the shared webResultData JSON that
 * fn_setNightPush is blocked on, then sends handler message 1 so the waiting bridge thread is
 * woken through pushLock. On grant it records a change only when the requested state differs from
 * the stored one. On denial it reports push_state N and leaves the stored preference unchanged.
 */
package app.web;

import app.log.Logger;

import app.common.PrefsUtils;

import java.util.ArrayList;

import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;

import org.json.JSONObject;

class NightPushPermissionListener implements PermissionListener {
    final WebAppInterface webAppInterface;
    /**
     * Stored night-push state as Y or N, read before the request; it is compared with pushState to
     * detect a request that changes nothing.
     */
    final String everyNightPush;
    final String pushState;
    final JSONObject webResultData;

    NightPushPermissionListener(WebAppInterface webAppInterface, String everyNightPush, String pushState, JSONObject webResultData) {
        this.webAppInterface = webAppInterface;
        this.everyNightPush = everyNightPush;
        this.pushState = pushState;
        this.webResultData = webResultData;
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        Logger.debug(WebAppInterface.getLogTag(), "onPermissionDenied : " + deniedPermissions.toString());

        JSONObject result = new JSONObject();

        WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", "N");
        WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "PERMISSION_DENIED");

        WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
        // update_flag false tells the page nothing changed. Either this key or result is enough to
        // end the caller's wait loop.
        WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "update_flag", false);

        // This must come after the JSON is filled: the woken thread rechecks the keys and would
        // wait again if they were still missing.
        WebAppInterface.getHandlerOf(webAppInterface).sendEmptyMessage(1);
    }

    @Override
    public void onPermissionGranted() {
        Logger.debug(WebAppInterface.getLogTag(), "onPermissionGranted");

        // 이미 같은 상태로 변경이 되었다면
        if (everyNightPush.equals(pushState)) {
            // 바로종료
            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "update_flag", false);
        } else {
            // Example: stored N, requested Y leads to a token refresh, SetNightPushOn true, a
            // result with code 000 and push_state Y, and update_flag true.
            WebAppInterface.requestGcmTokenOf(webAppInterface, pushState, webResultData);
            JSONObject result = new JSONObject();

            // Only the exact string Y stores true; any other requested value stores false.
            PrefsUtils.putBoolean(WebAppInterface.getContextOf(webAppInterface), "SetNightPushOn", pushState.equals("Y"));

            WebAppInterface.putJsonValueOf(webAppInterface, result, "code", "000");
            WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", pushState);
            WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "SUCCESS");

            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "update_flag", true);
        }

        WebAppInterface.getHandlerOf(webAppInterface).sendEmptyMessage(1);
    }
}
