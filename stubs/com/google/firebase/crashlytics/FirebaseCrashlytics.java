// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): recorded
// exceptions are kept in memory, nothing is reported anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());

  private FirebaseCrashlytics() {
  }

  /**
   * Needs no FirebaseApp; Firebase throws when none is initialized.
   */
  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
    if (throwable != null) {
      recorded.add(throwable);
    }
  }

  /** What was recorded so far, oldest first. */
  public List<Throwable> getRecordedExceptions() {
    synchronized (recorded) {
      return new ArrayList<>(recorded);
    }
  }
}
