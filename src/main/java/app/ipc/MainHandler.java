package app.ipc;

import android.os.Handler;
import android.os.Looper;

/**
 * A {@link Handler} that also keeps a reference to the main {@link Looper}.
 */
public class MainHandler extends Handler {

	/**
	 * This always holds the process main looper, whatever looper the constructor is given.
	 */
	private final Looper mainLooper = Looper.getMainLooper();

	public MainHandler(final Looper mainLooper) {
		super(mainLooper);
	}

	public MainHandler(final Looper mainLooper, final Callback callback) {
		super(mainLooper, callback);
	}
}
