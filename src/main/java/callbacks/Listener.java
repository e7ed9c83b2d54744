package callbacks;

/**
 * Single-method callback that receives events typed by the nested Event marker interface.
 */
public interface Listener {

    interface Event {}

    void onEvent(Event event);
}
