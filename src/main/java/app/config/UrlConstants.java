package app.config;

import android.content.Context;

import app.attrs.ApiConfig;
import app.attrs.Callback2;
import app.callback.Consumer;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.util.ArrayList;

import kr.co.cytenia.mcapp.model.LoginUserInfo;

/**
 * The shop's pages (paths on the server of the base-URL setting), and the app's session state:
 * the selected bottom-bar menu, the cached login user, the store version and the contact-pick
 * callback.
 */
public class UrlConstants {

	// Paths, matched with contains() or joined to the base URL.
	public static final String HOME_PATH = "/cp/home";
	public static final String SEARCH_PATH = "/cp/search";
	public static final String VOD_CHAT_PATH = "/vod/chat";
	public static final String SCROLL_PATH = "/cp/scroll";
	public static final String REFRESH_PATH = "/cp/refresh";
	public static final String REVIEW_PATH = "/goods/review";
	public static final String SAME_VIEW_PATH = "/goods/sameView";
	public static final String SAME_VIEW_EXTRA_PATH = "/goods/sameViewExtra";
	public static final String EXPAND_PATH = "/cp/expand";
	public static final String VOD_BANNER_PATH = "/vod/banner";
	public static final String[] EXACT_MENU_PATHS = {"/cp/shop", "/broadcast/main"};

	// Pages opened in a screen of their own.
	public static final String MY_SHOPPING_URL = ApiConfig.getInstance().getBaseUrl() + "/mypage";
	/**
	 * Built once when the class loads, so BaseApplication must already exist, and later changes of
	 * the base URL are not seen here.
	 */
	public static final String RECENT_GOODS_URL = ApiConfig.getInstance().getBaseUrl() + "/mypage/recentGoods";
	public static final String CART_URL = ApiConfig.getInstance().getBaseUrl() + "/cart";
	public static final String CATEGORY_URL = ApiConfig.getInstance().getBaseUrl() + "/category";
	public static final String GOODS_URL = ApiConfig.getInstance().getBaseUrl() + "/goods";
	public static final String LOGIN_URL = ApiConfig.getInstance().getBaseUrl() + "/login";
	public static final String MODIFY_AUTH_URL = ApiConfig.getInstance().getBaseUrl() + "/mypage/modifyAuth";

	/**
	 * Not final, so it can be replaced at run time. It starts as the base URL followed by
	 * HOME_PATH.
	 */
	public static String homeUrl = ApiConfig.getInstance().getBaseUrl() + HOME_PATH;

	private static final UrlConstants instance = new UrlConstants();
	/**
	 * A static Session shared by the whole process; setContactCallback and setLoggedOut both act
	 * on it.
	 */
	private static final Session session = new Session();

	private LoginUserInfo loginUserInfo;
	private String storeVersion;
	private int maxImageWidth;
	/**
	 * getTempFiles returns this list itself, so callers' additions and removals act on the shared
	 * list.
	 */
	private final ArrayList<File> tempFiles = new ArrayList<>();

	public static UrlConstants getInstance() {
		return instance;
	}

	public static Session getSession() {
		return session;
	}

	public LoginUserInfo getLoginUserInfo() {
		return loginUserInfo;
	}

	public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
		this.loginUserInfo = loginUserInfo;
	}

	public String getStoreVersion() {
		return storeVersion;
	}

	public void setStoreVersion(String storeVersion) {
		this.storeVersion = storeVersion;
	}

	/**
	 * The login and logout markers the pages pass are not kept: the cached login user is the
	 * login state.
	 */
	public void setLoggedIn(boolean loggedIn) {
	}

	public void setLogoutRequested(boolean logoutRequested) {
	}

	public int getMaxImageWidth() {
		return maxImageWidth;
	}

	public ArrayList<File> getTempFiles() {
		return tempFiles;
	}

	/**
	 * The picked contact reaches the session's listener.
	 */
	public void setContactCallback(Consumer<String> callback) {
		// Replaces any earlier listener, so the last caller is the one that receives the pick.
		session.listener = callback;
	}

	/**
	 * Looks the advertising id up off the main thread; the callback gets null when there is none.
	 */
	public void fetchAdvertisingId(Context context, Callback2 callback) {
		// The thread keeps only the application context, not the screen that was passed in.
		Context appContext = context.getApplicationContext();
		new Thread(() -> {
			String id = null;
			try {
				// getAdvertisingIdInfo blocks and may not be called on the main thread, which is
				// why it runs in its own thread.
				id = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs on the background thread, also when the id is null; a caller that touches views
			// must switch to the main thread itself.
			callback.onResult(id);
		}).start();
	}

	public static class Session {
		private String menuCode;
		private Consumer<String> listener;

		public String getMenuCode() {
			return menuCode;
		}

		public void setMenuCode(String menuCode) {
			this.menuCode = menuCode;
		}

		public Consumer<String> getListener() {
			return listener;
		}

		/**
		 * A logged-out session drops the cached login user, so AppGlobals.isLoggedIn() turns false.
		 */
		public void setLoggedOut(boolean loggedOut) {
			// false changes nothing; a login is never restored from here.
			if (loggedOut) {
				// Session is a static nested class, so it reaches the UrlConstants singleton
				// through the static field.
				instance.setLoginUserInfo(null);
			}
		}

		/**
		 * No page is kept for after the logout.
		 */
		public void setPendingUrl(String pendingUrl) {
		}
	}
}
