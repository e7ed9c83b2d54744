// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): a push message's data, read from
// the extras of the intent that delivered it. The served Braze jar reads it through getData().
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  private final Bundle extras;

  public RemoteMessage(Bundle extras) {
    this.extras = extras == null ? new Bundle() : extras;
  }

  /** The message's string values by key. */
  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<>();
    for (String key : extras.keySet()) {
      Object value = extras.get(key);
      // Firebase would drop its reserved google. keys here.
      if (value instanceof String) {
        data.put(key, (String) value);
      }
    }
    return data;
  }
}
