/*
 * Callback with no arguments and no result, run for its side effects.
 */
package app.callback;

public interface Action {
    void run();
}
