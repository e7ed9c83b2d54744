/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages go to Braze's handler, except
 * Airbridge uninstall-tracking pushes, which are dropped. Each new registration token is passed to
 * Airbridge. The remaining overrides only call the parent class.
 */
package kr.co.cytenia.mcapp.receiver;

import app.log.Logger;

import android.content.Intent;

import co.ab180.airbridge.Airbridge;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMPushMessagingService extends FirebaseMessagingService
{
    @Override
    public void handleIntent(Intent intent){
        super.handleIntent(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // 푸시 수신
        if (remoteMessage.getData().containsKey("airbridge-uninstall-tracking")) return;

        // If the Braze handler does not take the message, nothing here displays it; the case is
        // only logged.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            Logger.info(FCMPushMessagingService.class + "", "handling push success");

        } else {
            //other notification
            Logger.debug("", "normal notification");

        }
    }

    @Override
    public void onMessageSent(String messageId) {
        super.onMessageSent(messageId);
    }

    @Override
    public void onNewToken(String token) {
        // The token is forwarded on every refresh, so Airbridge always holds the latest one.
        super.onNewToken(token);
        // 토큰 디바이스 등록
        Airbridge.registerPushToken(token);
    }

    @Override
    public void onSendError(String messageId, Exception e) {
        super.onSendError(messageId, e);
    }
}
