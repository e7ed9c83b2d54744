package callbacks;

/**
 * Single-method callback that receives events typed by the nested Event2 marker interface.
 */
public interface Listener {

    interface Event2 {}

    void onEvent(Event2 event);
}
