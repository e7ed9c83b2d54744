package app.attrs;

/**
 * A {@link Callback2} whose callers override either onResult or onData.
 */
public abstract class DataCallback implements Callback2 {

	@Override
	public void onResult(Object result) {
		// Unless a subclass overrides onResult, every result ends up in onData, which does nothing
		// by default.
		onData(result);
	}

	public void onData(Object data) {
	}
}
