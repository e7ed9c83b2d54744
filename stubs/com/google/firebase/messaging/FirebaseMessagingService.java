// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served): a Service that hands a
// delivered message or a new token to the overridable callbacks. The served Braze jar extends it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
  static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // Runs on the main thread; Firebase calls these from a background thread.
      handleIntent(intent);
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  /** A message event goes to onMessageReceived, a new token to onNewToken. */
  public void handleIntent(Intent intent) {
    if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
      onNewToken(intent.getStringExtra("token"));
    } else if (ACTION_MESSAGE.equals(intent.getAction())) {
      onMessageReceived(new RemoteMessage(intent.getExtras()));
    }
  }

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onMessageSent(String messageId) {
  }

  public void onNewToken(String token) {
  }

  public void onSendError(String messageId, Exception exception) {
  }
}
