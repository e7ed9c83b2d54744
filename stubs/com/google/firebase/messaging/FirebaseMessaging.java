// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): the push
// token is made once and kept on the device; no message ever comes from a server.
package com.google.firebase.messaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
  private static FirebaseMessaging instance;

  private final SharedPreferences prefs;

  private FirebaseMessaging(Context context) {
    prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
  }

  /** Like the real one, it takes no context: the application's is used. */
  public static synchronized FirebaseMessaging getInstance() {
    // Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws
    // IllegalStateException without one.
    if (instance == null) {
      instance = new FirebaseMessaging(currentApplication());
    }
    return instance;
  }

  /** The token made on the first call and read back from the device after that. */
  public Task<String> getToken() {
    String token = prefs.getString("token", null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      prefs.edit().putString("token", token).apply();
    }
    return Tasks.forResult(token);
  }

  @SuppressLint("PrivateApi")
  private static Context currentApplication() {
    try {
      return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No application to keep the token in", e);
    }
  }
}
