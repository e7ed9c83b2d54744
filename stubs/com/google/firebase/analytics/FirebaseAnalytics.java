// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): the app instance
// id is made once and kept on the device; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private final SharedPreferences prefs;

  private FirebaseAnalytics(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics(context);
    }
    return instance;
  }

  /** The id made on the first call and read back from the device after that. */
  public Task<String> getAppInstanceId() {
    String id = prefs.getString("app_instance_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "");
      prefs.edit().putString("app_instance_id", id).apply();
    }
    return Tasks.forResult(id);
  }
}
