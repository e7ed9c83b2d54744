/*
 * Declares an interface that adds nothing to BaseBridge and only extends it.
 */
package bridge;

import app.bridge.BaseBridge;

public interface Bridge extends BaseBridge {
}
