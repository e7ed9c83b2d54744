package app.attrs;

import android.widget.ProgressBar;

import base.BaseApplication;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.main.MainActivity;

/**
 * The server addresses from the app's settings, and the main screen and its shared progress bar
 * once the main screen has registered them.
 */
public class ApiConfig {

	/**
	 * Created when the class loads; every caller shares this one instance.
	 */
	private static final ApiConfig instance = new ApiConfig();

	/**
	 * Both fields stay null until the main screen registers itself and its progress bar.
	 */
	private MainActivity mainActivity;
	private ProgressBar progressBar;
	/**
	 * Starts true, so auto-rotation is off until a video goes full screen.
	 */
	private boolean videoWindowed = true;

	public static ApiConfig getInstance() {
		return instance;
	}

	public String getBaseUrl() {
		// Read from the resources on every call, so BaseApplication.onCreate must already have run
		// or getInstance() is null and this throws.
		return BaseApplication.getInstance().getString(R.string.base_url);
	}

	public String getMainUrl() {
		return getBaseUrl();
	}

	public String getSubUrl() {
		return BaseApplication.getInstance().getString(R.string.sub_url);
	}

	public String getImageServerUrl() {
		return BaseApplication.getInstance().getString(R.string.image_server_url);
	}

	/**
	 * The main screen, which stays under every other screen while the app runs.
	 */
	public MainActivity getActivity() {
		return mainActivity;
	}

	/**
	 * Returns the same field as getActivity.
	 */
	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	/**
	 * The screen follows the device's rotation only while a video plays full screen.
	 */
	public boolean isAutoRotateEnabled() {
		return !videoWindowed;
	}

	public void setVideoWindowed(boolean videoWindowed) {
		this.videoWindowed = videoWindowed;
	}
}
