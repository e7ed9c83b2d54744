/*
 * Permission callback for the general push toggle. Each outcome writes a result object into the
 * shared webResultData and stores SetPushOn, then sends handler message 1 so fn_setPush, waiting
 * on pushLock, can return. A grant with requested state Y refreshes the push token and reports
 * code 000. A grant with any other state reports code 202 with NOTIFICATION_DENIED, and a denial
 * reports PERMISSION_DENIED. Every path sets result, the key that ends the caller's wait.
 */
package app.web;

import app.log.Logger;

import app.common.PrefsUtils;

import java.util.ArrayList;

import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;

import org.json.JSONObject;

class PushPermissionListener implements PermissionListener {
    final WebAppInterface webAppInterface;
    final String pushState;
    final JSONObject webResultData;

    PushPermissionListener(WebAppInterface webAppInterface, String pushState, JSONObject webResultData) {
        this.webAppInterface = webAppInterface;
        this.pushState = pushState;
        this.webResultData = webResultData;
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        Logger.debug(WebAppInterface.getLogTag(), "onPermissionDenied : " + deniedPermissions.toString());

        JSONObject result = new JSONObject();

        // A denial always turns the stored push flag off, whatever state was requested.
        PrefsUtils.putBoolean(WebAppInterface.getContextOf(webAppInterface), "SetPushOn", false);

        WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", "N");
        WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "PERMISSION_DENIED");

        WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
        WebAppInterface.getHandlerOf(webAppInterface).sendEmptyMessage(1);
    }

    @Override
    public void onPermissionGranted() {
        Logger.debug(WebAppInterface.getLogTag(), "onPermissionGranted");

        // Example: requested N with permission granted lands in the else branch, which stores
        // false and replies with code 202 and push_state N.
        if (pushState.equals("Y")) {
            WebAppInterface.requestGcmTokenOf(webAppInterface, pushState, webResultData);
            JSONObject result = new JSONObject();

            PrefsUtils.putBoolean(WebAppInterface.getContextOf(webAppInterface), "SetPushOn", true);

            WebAppInterface.putJsonValueOf(webAppInterface, result, "code", "000");
            WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", pushState);
            WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "SUCCESS");

            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
        } else {
            JSONObject result = new JSONObject();

            PrefsUtils.putBoolean(WebAppInterface.getContextOf(webAppInterface), "SetPushOn", false);

            WebAppInterface.putJsonValueOf(webAppInterface, result, "code", "202");
            WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", "N");
            WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "NOTIFICATION_DENIED");

            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
        }

        // Sent only after result is written; the woken waiter rechecks the key and would wait
        // again if it were missing.
        WebAppInterface.getHandlerOf(webAppInterface).sendEmptyMessage(1);
    }
}
