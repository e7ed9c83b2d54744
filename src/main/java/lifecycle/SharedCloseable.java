/*
 * A single shared Closeable: obtain ignores both arguments and returns the same instance every
 * time, and close does nothing.
 */
package lifecycle;

import java.io.Closeable;

public final class SharedCloseable implements Closeable {
  private static final SharedCloseable instance = new SharedCloseable(false, null);

  public static SharedCloseable obtain(boolean activityResumed, LifecycleSource activityLifecycle) {
    return instance;
  }

  private SharedCloseable(boolean activityResumed, LifecycleState activityLifecycle) {
  }

  @Override public final void close() {

  }
}
