package app.attrs;

/**
 * The app's asynchronous answer: one value, or null when there is none.
 */
public interface Callback2 {

	/**
	 * Can run on any thread: fetchAdvertisingId calls it from a background thread.
	 */
	void onResult(Object result);
}
