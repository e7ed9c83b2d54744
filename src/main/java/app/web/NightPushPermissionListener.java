package app.web;

import app.log.Logger;

import app.common.PrefsUtils;

import java.util.ArrayList;

import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;

import org.json.JSONObject;

class NightPushPermissionListener implements PermissionListener {
    final WebAppInterface webAppInterface;
    final String everyNightPush;
    final String value;
    final JSONObject webResultData;

    NightPushPermissionListener(WebAppInterface webAppInterface, String everyNightPush, String value, JSONObject webResultData) {
        this.webAppInterface = webAppInterface;
        this.everyNightPush = everyNightPush;
        this.value = value;
        this.webResultData = webResultData;
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        Logger.debug(WebAppInterface.getLogTag(), "onPermissionDenied : " + deniedPermissions.toString());

        JSONObject result = new JSONObject();

        WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", "N");
        WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "PERMISSION_DENIED");

        WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
        WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "update_flag", false);

        WebAppInterface.getHandlerOf(webAppInterface).sendEmptyMessage(1);
    }

    @Override
    public void onPermissionGranted() {
        Logger.debug(WebAppInterface.getLogTag(), "onPermissionGranted");

        // 이미 같은 상태로 변경이 되었다면
        if (everyNightPush.equals(value)) {
            // 바로종료
            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "update_flag", false);
        } else {
            WebAppInterface.requestGcmTokenOf(webAppInterface, value, webResultData);
            JSONObject result = new JSONObject();

            PrefsUtils.putBoolean(WebAppInterface.getContextOf(webAppInterface), "SetNightPushOn", value.equals("Y"));

            WebAppInterface.putJsonValueOf(webAppInterface, result, "code", "000");
            WebAppInterface.putJsonValueOf(webAppInterface, result, "push_state", value);
            WebAppInterface.putJsonValueOf(webAppInterface, result, "message", "SUCCESS");

            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "result", result);
            WebAppInterface.putJsonValueOf(webAppInterface, webResultData, "update_flag", true);
        }

        WebAppInterface.getHandlerOf(webAppInterface).sendEmptyMessage(1);
    }
}
