package base;

import android.app.Application;

/**
 * The app's process-wide context, for the settings read outside a screen.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only here, so getInstance() is null before onCreate. ApiConfig and UrlConstants'
		// static fields need this to be set already.
		instance = this;
	}
}
