/*
 * Settings screen that shows the login state with a member-grade icon, the installed app version
 * against the store version, and toggles for push, night push and fingerprint login, plus the
 * device-level notification status. Push flags are read from preferences "SetPushOn" and
 * "SetNightPushOn", changed through CommonUtil calls, and drawn on the buttons at once;
 * setInputEnabled locks the window while a push change waits for its callback. The back, home and
 * child-result exits hand resultIntent to the caller with result code 5070. The main activity's
 * WebView is borrowed for logout and fingerprint changes.
 */
package kr.co.cytenia.mcapp.views.setting;

import app.attrs.ApiConfig;
import app.binding.ControlPanelBinding;
import app.base.BaseWebActivity;
import app.common.BrazeTracker;
import app.common.CommonUtil;
import app.common.PrefsUtils;
import app.net.AppVersionChecker;
import app.net.ServerApi;
import app.ui.dialog.DialogQueue;
import app.ui.dialog.TextDialog;

import app.log.Logger;
import app.config.UrlConstants;
import helper.WebViewHelper;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.event.StandardEventCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import kr.co.cytenia.mcapp.model.LogoutResult;
import kr.co.cytenia.mcapp.views.common.permission.PermissionHelper;
import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;
import kr.co.cytenia.mcapp.views.common.permission.TedPermission;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

public class SettingActivity extends BaseWebActivity {
	private static final String logTag = "SettingActivity";

	private WebView webView;
	private Context appContext;

	private ControlPanelBinding binding;

	private View loggedOutLayout; // 로그아웃 시
	private View loggedInLayout; // 로그인 시
	private View fingerprintLayout; // 지문등록 활성화용

	private ImageView memberIcon; // 회원아이콘이바뀌어요

	private ImageButton fingerprintButton; // 지문설정 토글버튼

	private View deviceSettingLayout;
	private TextView pushStatusText;

	private ImageButton pushToggleButton; // 푸시설정 토글버튼
	private ImageButton nightPushButton; // 야간푸시설정 토글버튼

	/**
	 * Built in onCreate and passed with every setResult(5070, ...), so extras such as goHome or a
	 * child screen's extras build up in it until the screen closes.
	 */
	private Intent resultIntent;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ControlPanelBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// When the system recreates this screen from saved state, it closes at once and returns
		// before any view field is bound, so nothing below runs on that instance.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		appContext = this;

		loggedOutLayout = binding.layoutLogout;
		loggedInLayout = binding.layoutLogin;
		fingerprintLayout = binding.layoutFingerprint;
		deviceSettingLayout = binding.layoutDeviceSetting;

		memberIcon = binding.ivMemberGrade;

		fingerprintButton = binding.btnFingerprint;
		pushToggleButton = binding.btnPush;
		nightPushButton = binding.btnNightPush;

		// Logged in only when user info exists and its login flag equals LOGGED_IN; the same value
		// decides whether the device-setting row is shown.
		boolean isLoggedIn = (UrlConstants.getInstance().getLoginUserInfo() != null && UrlConstants.getInstance().getLoginUserInfo().getLoginYn() == LoginUserInfo.LOGGED_IN);
		updateUserInfoLayout(isLoggedIn);

		// Both flags default to false, so with no stored value the toggles start off and the
		// opt-in dialog below can appear.
		boolean isPushOn = PrefsUtils.getBoolean(appContext, "SetPushOn", false);
		updatePushButton(isPushOn);

		boolean isNightPushOn = PrefsUtils.getBoolean(appContext, "SetNightPushOn", false);
		updateNightPushButton(isNightPushOn);

		showAppVersion();

		updateDeviceSettingVisibility(isLoggedIn);

		// pushStatusText must be bound before updatePushStatusText runs, because that method
		// writes into it; onResume refreshes it again later.
		pushStatusText = binding.tvDevicePushStatus;
		updatePushStatusText();

		resultIntent = new Intent();

		this.getWindow().setStatusBarColor(Color.WHITE);
		this.getWindow().setNavigationBarColor(Color.WHITE);

		CommonUtil.setLightSystemBars(getWindow().getDecorView());
		View content = findViewById(android.R.id.content);

		if (content != null) {
			CommonUtil.applyWindowInsets(content);
		}

		// The opt-in dialog appears only while push is off and the "pushDisagreeSetting" date is
		// no longer valid. Declining stores a new expiry under that key, and agreeing turns push
		// on. The dialog is not cancelable, so the user must press one of the two buttons.
		if (!isPushOn) {
			if (!(CommonUtil.isStoredDateValid("pushDisagreeSetting", appContext))) {
				TextDialog agree = new TextDialog(appContext, "앱푸시 알림 동의",
						"예시몰의 혜택 정보를 받고 계시지 않네요! 앞으로 고객님께 꼭 필요한 혜택 정보를 보내드릴게요.",
						"받아보시겠어요?", null);

				agree.setNegativeButton("괜찮아요", view -> onPushDisagreeClicked(agree, view));
				agree.setPositiveButton(getString(R.string.setting_opt_in_ok), view -> onPushAgreeAccepted(agree, view));

				agree.setCancelable(false);
				agree.enqueueAndShow();
			}
		}

		// webView stays null when no main activity is registered; logout and fingerprint code pass
		// it on as it is.
		if(ApiConfig.getInstance().getMainActivity() != null) {
			webView = ApiConfig.getInstance().getMainActivity().getWebView();
		}
	}

	// 인텐트 처리
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent carrying gnbDeepLink=true closes this screen instead of reusing it.
		if (intent.getBooleanExtra("gnbDeepLink", false)) {
			finish();
		}
	}

	/* 앱버전 */
	private void showAppVersion() {
		String currentVersion = AppVersionChecker.getAppVersionName(this);
		String storeVersion = UrlConstants.getInstance().getStoreVersion();

		String displayText = getString(R.string.current_version) + currentVersion;

		// Any nonzero comparison result, older or newer, counts as a mismatch. With current
		// "3.1.0" and store "3.2.0", tvStoreVersion gets the store label plus "3.2.0" in pink at
		// 16dp, and tvAppVersion still gets the current label plus "3.1.0". When the versions are
		// equal, only tvAppVersion is written.
		if (AppVersionChecker.compareVersions(currentVersion, storeVersion) != 0) {
			displayText = getString(R.string.store_version) + storeVersion;

			TextView tvForced = binding.tvStoreVersion;
			tvForced.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tvForced.setTextColor(ContextCompat.getColor(appContext, R.color.pink));
			tvForced.setText(displayText);

			// Resetting displayText here keeps tvAppVersion showing the installed version even
			// after the store text was built.
			displayText = getString(R.string.current_version) + currentVersion;
		}

		TextView tvNormal = binding.tvAppVersion;
		tvNormal.setText(displayText);
	}

	/* 야간 푸시 설정 */
	public void onClickedNightPush(View view) {
		// After the phone-state permission is granted, the night-push change depends on both
		// stored flags. With push and night push on, a dialog asks before turning night push off.
		// With push on and night push off, night push is turned on directly. With push off,
		// nothing happens. A denial is only logged.
		new TedPermission(this).setDeniedMessage(
				getString(R.string.permission_denied_message,
						PermissionHelper.getPermissionInfoName(this,
								CommonUtil.getPhoneStatePermission()),
						getString(R.string.permission_case_push))
		).setPermissions(CommonUtil.getPhoneStatePermission())
				.setPermissionListener(new PermissionListener() {
					@Override
					public void onPermissionDenied(ArrayList<String> strings) {
						Logger.d(logTag, "onPermissionDenied : " + strings.toString());
					}

					@Override
					public void onPermissionGranted() {
						Logger.d(logTag, "onPermissionGranted");

						boolean isPushOn = PrefsUtils.getBoolean(appContext, "SetPushOn", false);
						boolean isNightPushOn = PrefsUtils.getBoolean(appContext, "SetNightPushOn", false);
						if (isPushOn && isNightPushOn) {
							showNightPushConfirmDialog();
						} else if (isPushOn) {
							enableNightPush();
						}
					}
				}).check();
	}

	// 종료신호보냄
	@Override
	public void finish() {
		// Every finish, including the one in onCreate and those from the buttons, also plays the
		// slide-out-to-left close animation.
		super.finish();
		applyCloseTransition();
	}

	// API 34 이상은 overrideActivityTransition 사용
	private void applyCloseTransition() {
		// On API 34 and up the close transition uses overrideActivityTransition; below that,
		// overridePendingTransition.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.none, R.anim.slide_out_to_left);
		} else {
			overridePendingTransition(R.anim.none, R.anim.slide_out_to_left);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger.d(logTag, "onActivityResult : " + requestCode + ", " + resultCode + ", " + data);

		// The switch tests resultCode, not requestCode. A child result of 1100 copies its extras
		// and tags them with requestCode 1100. Any result, 1100 or not, then closes this screen
		// with 5070.
		switch (resultCode) {
			case 1100: {
				resultIntent.putExtras(data.getExtras());
				resultIntent.putExtra("requestCode", 1100);

			}
			break;
		}

		setResult(5070, resultIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed so the caller receives resultIntent when
		// the screen closes.
		setResult(5070, resultIntent);
		super.onBackPressed();
		applyCloseTransition();
	}

	/* 푸시 API */
	@Override
	public void onClickedPush(View view) {
		Logger.d(logTag, "onClickedPush");

		// 권한 요청
		new TedPermission(this).setDeniedMessage(
				getString(R.string.permission_denied_message,
						PermissionHelper.getPermissionInfoName(this,
								CommonUtil.getPhoneStatePermission()),
						getString(R.string.permission_case_push))
		).setPermissions(CommonUtil.getPhoneStatePermission())
				.setPermissionListener(new PermissionListener() {
					@Override
					public void onPermissionDenied(ArrayList<String> strings) {
						Logger.d(logTag, "onPermissionDenied : " + strings.toString());
					}

					@Override
					public void onPermissionGranted() {
						Logger.d(logTag, "onPermissionGranted");
						// The window stops taking touches and the push button is disabled until
						// the server callback calls setInputEnabled(true).
						setInputEnabled(false);

						boolean isPushOn = PrefsUtils.getBoolean(appContext, "SetPushOn", false);
						if (isPushOn) {
							AppGlobals.Companion.sendGaEvent("알림받기(ON->OFF)", "click_myShopping_menu");
							showPushOffDialog();
						} else {
							AppGlobals.Companion.sendGaEvent("알림받기(OFF->ON)", "click_myShopping_menu");
							enablePush();
						}
					}
				}).check();
	}

	/**
	 * The negative button (przero_process) confirms turning push off. The positive button
	 * (dialog_ok) keeps it on and releases the input lock taken in onClickedPush.
	 */
	void showPushOffDialog() {
		TextDialog push_off_dialog = new TextDialog(appContext, null,
				getString(R.string.setting_push_off),
				"알림을 유지하시겠습니까?", null);

		push_off_dialog.setNegativeButton(getString(R.string.przero_process), view -> onPushOffConfirmed(push_off_dialog, view));
		push_off_dialog.setPositiveButton(getString(R.string.dialog_ok), view -> onPushOffCancelled(push_off_dialog, view));

		push_off_dialog.setCancelable(false);
		push_off_dialog.enqueueAndShow();
	}

	private void onPushOffConfirmed(TextDialog dialog, View view) {
		AppGlobals.Companion.sendGaEvent("알림받기_아니오", "click_myShopping_menu");
		dialog.dismissDialog(true);
		setInputEnabled(false);

		// Both flags are read from preferences instead of assumed. The dialog is only reached when
		// push is on, so !setPushOn sends false. The button is redrawn before the server answers,
		// and the lock is released in onPushToggleResult.
		boolean setPushOn = PrefsUtils.getBoolean(appContext, "SetPushOn", false);
		boolean setNightPushOn = PrefsUtils.getBoolean(appContext, "SetNightPushOn", false);

		CommonUtil.setPushEnabled(appContext, !setPushOn, r -> onPushToggleResult(r));
		updatePushButton(!setPushOn);

		// Turning push off also turns night push off when it was on. That call's result is
		// ignored, so it does not touch the input lock.
		if (setNightPushOn) {
			CommonUtil.setNightPushEnabled(appContext, false, r -> ignoreNightPushOffResult(r));
			updateNightPushButton(false);
		}
	}

	private void onPushOffCancelled(TextDialog dialog, View view) {
		AppGlobals.Companion.sendGaEvent("알림받기_예", "click_myShopping_menu");
		setInputEnabled(true);
		dialog.dismissDialog(true);
	}

	private static void ignoreNightPushOffResult(Object r) {
	}

	/**
	 * The push-toggle callback is where the lock from onPushOffConfirmed is released; until it
	 * runs, the window ignores touches.
	 */
	private void onPushToggleResult(Object r) {
		setInputEnabled(true);
	}

	private void enableNightPush() {
		CommonUtil.setNightPushEnabled(appContext, true, r -> ignoreResult(r));
		// The night-push button is drawn as on right away, not when the server result arrives,
		// which ignoreResult discards.
		runOnUiThread(this::setNightPushOnUi);
	}

	private void setNightPushOnUi() {
		updateNightPushButton(true);
	}

	private static void ignoreResult(Object result) {
		// no-op: suppress unused callback result
	}

	/**
	 * The negative button (przero_process) only dismisses and leaves night push on. The positive
	 * button (dialog_ok) flips the stored flag.
	 */
	void showNightPushConfirmDialog() {
		TextDialog night_push_dialog = new TextDialog(appContext, null,
				getString(R.string.setting_night_push_msg),
				"그래도 거부하시겠어요?", null);

		night_push_dialog.setNegativeButton(getString(R.string.przero_process),
				v -> dismissDialogOnly(night_push_dialog));
		night_push_dialog.setPositiveButton(getString(R.string.dialog_ok),
				v -> onNightPushToggled(night_push_dialog));

		night_push_dialog.setCancelable(false);
		night_push_dialog.enqueueAndShow();
	}

	private static void dismissDialogOnly(TextDialog dialog) {
		dialog.dismissDialog(true);
	}

	private void onNightPushToggled(TextDialog dialog) {
		dialog.dismissDialog(true);

		// Only reached when both flags are on, so !setNightPushOn sends false and draws the button
		// off.
		boolean setNightPushOn = PrefsUtils.getBoolean(appContext, "SetNightPushOn", false);
		CommonUtil.setNightPushEnabled(appContext, !setNightPushOn, r -> ignoreNightPushResult(r));
		updateNightPushButton(!setNightPushOn);
	}

	private static void ignoreNightPushResult(Object r) {
		// no-op: suppress unused callback result
	}

	private void showTodayNotice() {
		// Today's date is formatted with a Korean-locale year/month/day pattern, inserted into
		// setting_night_push_noti and shown as a message bubble after push is enabled.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
		String today = sdf.format(new Date());
		String noticeMsg = getString(R.string.setting_night_push_noti, today);
		CommonUtil.showMessageBubble(appContext, noticeMsg, false, null);
	}

	// 클릭버튼
	public void onClickedBack(View view) {
		// The on-screen back button returns the same 5070 result as the system back.
		setResult(5070, resultIntent);
		finish();
	}

	public void onClickedHome(View view) {
		// goHome=true is added to the shared resultIntent before it is returned with 5070.
		resultIntent.putExtra("goHome", true);
		setResult(5070, resultIntent);
		finish();
	}

	public void onClickedLogin(View v) {
		// SINGLE_TOP reuses a SubActivity already on top; the launcher from the base class
		// delivers its result.
		Intent i = new Intent(this, SubActivity.class);
		i.putExtra("url", UrlConstants.LOGIN_URL);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		getActivityLauncher().launch(i);
	}

	public void onClickedLogout(View view) {
		AppGlobals.Companion.sendGaEvent("로그아웃", "click_myShopping_menu");

		TextDialog dialog = new TextDialog(this, getString(R.string.logout_confirm));
		dialog.setNegativeButton(getString(R.string.przero_cancel), view1 -> dismissLogoutDialog(dialog));
		dialog.setPositiveButton(getString(R.string.przero_logout), view1 -> onLogoutConfirmed(dialog, view1));

		dialog.setCancelable(false);
		dialog.enqueueAndShow();
	}

	private static void dismissLogoutDialog(TextDialog dialog) {
		dialog.dismissDialog(true);
	}

	private void onLogoutConfirmed(TextDialog dialog, View v) {
		dialog.dismissDialog(true);

		// The screen switches to the logged-out layout, hides fingerprint and device rows, and
		// clears the tracker's login before the server replies. onLogoutResult acts only on
		// success, so these changes stay even if the server reports otherwise.
		updateUserInfoLayout(false);
		updateFingerprintVisibility(false);
		updateDeviceSettingVisibility(false);
		BrazeTracker.INSTANCE.setLoggedIn(appContext, false);
		AppGlobals.Companion.setMenuOpen(false);

		/* 로그아웃 후 초기화 작업 */
		ServerApi.logout(r -> onLogoutResult(r));
	}

	/* 로그아웃 결과 처리 */
	private void onLogoutResult(Object r) {
		// The callback result is cast without a check, so ServerApi.logout must deliver a
		// LogoutResult.
		LogoutResult res = (LogoutResult) r;
		// A successful logout clears the web login flag and logs the borrowed WebView out. It then
		// records an Airbridge sign-out and expires the Airbridge user.
		if (res.logoutYn == LogoutResult.LOGOUT_SUCCESS) {
			AppGlobals.Companion.setWebLoggedIn(false);
			logout(webView, true);
			AppGlobals.Companion.getAppSession();
			AppGlobals.Companion.getPlayer();

			Airbridge.trackEvent(StandardEventCategory.SIGN_OUT);
			Airbridge.expireUser();
		}
	}

	/* 회원정보수정 */
	public void onClickedModifyAuth(View view) {
		AppGlobals.Companion.sendGaEvent("회원정보 수정", "click_myShopping_menu");
        final String AUTH_URL = UrlConstants.MODIFY_AUTH_URL;

		boolean isAuthenticated = false;
		String userId = (UrlConstants.getInstance().getLoginUserInfo() != null && UrlConstants.getInstance().getLoginUserInfo().getLoginYn() == LoginUserInfo.LOGGED_IN)
				? UrlConstants.getInstance().getLoginUserInfo().getMemId() : null;

		if (!TextUtils.isEmpty(userId)) {
            isAuthenticated = true;
        }

        Logger.d(logTag, "onClickedModifyAuth : " + AUTH_URL + ", " + UrlConstants.getInstance().getLoginUserInfo());


        // The modify-auth URL opens in SubActivity whether or not a member id was found above.
        Intent i = new Intent(this, SubActivity.class);
        i.putExtra("url", AUTH_URL);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        getActivityLauncher().launch(i);
    }

    // 지문등록
    public void onClickedFingerprint (View v) {
        Logger.d(logTag, "onClickedFingerprint");

        // The stored fingerprint flag is inverted. The icon is redrawn first, then the new state
        // and the WebView go to WebViewHelper, and fingerprintSetShow is set true on every tap.
        boolean isFingerprintOn = PrefsUtils.getBoolean(appContext, "fingerprintLoginOn", false);
        updateFingerprintIcon(!isFingerprintOn);

        WebViewHelper.setFingerprintLogin(appContext, !isFingerprintOn, webView);
        PrefsUtils.putBoolean(this,"fingerprintSetShow", true);
    }

    public void onClickedDeviceSetting (View v) {
        CommonUtil.openAppSettings(appContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dialogs added through enqueueAndShow wait in DialogQueue; showNext here lets the next
		// one appear when the screen returns to the foreground.
		DialogQueue.showNext(this);

        LoginUserInfo userInfo = UrlConstants.getInstance().getLoginUserInfo();
        boolean isLoginYnTrue = userInfo != null && UrlConstants.getInstance().getLoginUserInfo().getLoginYn() == LoginUserInfo.LOGGED_IN;

		// The fingerprint row needs a logged-in user whose memId is neither empty nor the literal
		// string "null". A memId of "null" hides the row even when the login flag is LOGGED_IN.
		boolean isFingerprintVisible = isLoginYnTrue;

		String userId = null;
		if (UrlConstants.getInstance().getLoginUserInfo() != null) {
			userId = UrlConstants.getInstance().getLoginUserInfo().getMemId();

			if (TextUtils.isEmpty(userId) || userId.equals("null")) {
				isFingerprintVisible = false;
			}
		}
		updateFingerprintVisibility(isFingerprintVisible);

		// Refreshed on every resume so that returning from the system app settings opened by
		// onClickedDeviceSetting shows the current notification state.
		updatePushStatusText();
	}
	// 지문등록 루틴
	private void updateFingerprintVisibility(boolean isFingerprintLoginVisible) {
		// The row is shown only if the device also supports fingerprint login, and the icon is
		// drawn from the stored fingerprintLoginOn flag.
		if (isFingerprintLoginVisible && WebViewHelper.isFingerprintAvailable(appContext)) {
			updateFingerprintIcon(PrefsUtils.getBoolean(appContext,"fingerprintLoginOn", false));
			fingerprintLayout.setVisibility(View.VISIBLE);
		} else {
			fingerprintLayout.setVisibility(View.GONE);
		}
	}

	private void updateFingerprintIcon(boolean isFingerprintLoginOn) {
		if (isFingerprintLoginOn) {
			fingerprintButton.setBackgroundResource(R.drawable.setting_toggle_on);
			fingerprintButton.setContentDescription(getString(R.string.accessibility_x218c));
		} else {
			fingerprintButton.setBackgroundResource(R.drawable.setting_toggle_off);
			fingerprintButton.setContentDescription(getString(R.string.accessibility_x2166));
		}
	}

	private void updateUserInfoLayout(boolean isLoggedIn) {
		if (isLoggedIn) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);

			// Grade "60" selects ic_membership_member, "65" selects ic_membership_member_family,
			// and null or any other value selects the normal icon.
			String memberGrade = UrlConstants.getInstance().getLoginUserInfo().getMembGb();
			if (memberGrade != null && memberGrade.contentEquals("60")) {
				memberIcon.setImageResource(R.drawable.ic_membership_member);
				memberIcon.setContentDescription("임직원");
			} else if (memberGrade != null && memberGrade.contentEquals("65")) {
				memberIcon.setImageResource(R.drawable.ic_membership_member_family);
				memberIcon.setContentDescription("임직원 가족");
			} else {
				memberIcon.setImageResource(R.drawable.ic_membership_normal);
				memberIcon.setContentDescription(getString(R.string.membership_icon_normal));
			}

			String name = UrlConstants.getInstance().getLoginUserInfo().getCustName() == null ? "" : UrlConstants.getInstance().getLoginUserInfo().getCustName();

			// A null customer name becomes "", and all spaces are removed, so "A B" displays as
			// "AB".
			binding.tvCustName.setText(name.replace(" ", ""));
		} else {
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
	}

	private void updateDeviceSettingVisibility(boolean isVisible) {
		if (isVisible) {
			deviceSettingLayout.setVisibility(View.VISIBLE);
		} else {
			deviceSettingLayout.setVisibility(View.GONE);
		}
	}

	private void updatePushButton(boolean isPushOn) {
		if (isPushOn) {
			pushToggleButton.setBackgroundResource(R.drawable.setting_toggle_on);
			pushToggleButton.setContentDescription(getString(R.string.push_notification_setting_on));
		} else {
			pushToggleButton.setBackgroundResource(R.drawable.setting_toggle_off);
			pushToggleButton.setContentDescription(getString(R.string.push_notification_setting_off));
		}
	}

	private void updateNightPushButton(boolean isNightPushOn) {
		if (isNightPushOn) {
			nightPushButton.setBackgroundResource(R.drawable.setting_toggle_on);
			nightPushButton.setContentDescription(getString(R.string.setting_night_push_on));
		} else {
			nightPushButton.setBackgroundResource(R.drawable.setting_toggle_off);
			nightPushButton.setContentDescription(getString(R.string.setting_night_push_off));
		}
	}

	private void onPushAgreeAccepted(TextDialog dialog, View view) {
		dialog.dismissDialog(true);
		enablePush();

		// After enabling, the device-level setting is checked; if the system blocks notifications,
		// a confirm dialog is shown.
		runOnUiThread(this::ensureNotificationEnabled);
	}

	private void onPushDisagreeClicked(TextDialog dialog, View view) {
		dialog.dismissDialog(true);
		CommonUtil.storeExpiryInSevenDays("pushDisagreeSetting", appContext);
	}

	private void ensureNotificationEnabled() {
		if (!CommonUtil.areNotificationsEnabled(this)) {
			CommonUtil.showConfirmDialog(appContext, null);
		}
	}

	/**
	 * The lock is taken before the server call and released in onPushEnableResult. The button and
	 * today's notice are posted to the UI thread without waiting for that result.
	 */
	private void enablePush() {
		setInputEnabled(false);
		CommonUtil.setPushEnabled(appContext, true, r -> onPushEnableResult(r));

		runOnUiThread(this::onPushEnabledMessage);
	}

	private void onPushEnableResult(Object r) {
		setInputEnabled(true);
	}

	private void onPushEnabledMessage() {
		updatePushButton(true);
		showTodayNotice();
	}

	/**
	 * True re-enables touch and the push button, false locks both.
	 */
	private void setInputEnabled(boolean enabled) {
		// Unlocking enables the button before clearing FLAG_NOT_TOUCHABLE, and locking sets the
		// flag before disabling the button.
		if (enabled) {
			pushToggleButton.setEnabled(true);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			pushToggleButton.setEnabled(false);
		}
	}

	// 설정화면 초기 기기 설정 확인
	private void updatePushStatusText() {
		// Pink text marks system notifications as allowed and dark gray as blocked. Any exception
		// is printed and leaves the previous text unchanged.
		try {
			boolean isNotificationEnabled = CommonUtil.areNotificationsEnabled(this);
			if (isNotificationEnabled) {
				pushStatusText.setText(getString(R.string.setting_device_push_on));
				pushStatusText.setTextColor(Color.parseColor("#ff329b"));
			} else {
				pushStatusText.setText(getString(R.string.setting_device_push_off));
				pushStatusText.setTextColor(Color.parseColor("#424242"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
