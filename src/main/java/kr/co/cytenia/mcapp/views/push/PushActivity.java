/*
 * Lists the user's notifications, taken from the AttendanceInfo JSON in the "attendanceData"
 * extra, once notification permission is granted. A denial shows a layout with a settings button.
 * On each resume the permission is read again, and the list is built if permission turned from
 * denied to granted. A tapped item's URL is either handed back to the caller as a result or opened
 * in SubActivity, and results coming back from there decide whether this screen closes too. The
 * push button flips the "SetPushOn" preference and the push setting, asking for confirmation
 * before turning it off. setTransition picks the close animation for each exit.
 */
package kr.co.cytenia.mcapp.views.push;

import adapter.PushListAdapter;
import app.base.BaseWebActivity;
import app.attrs.ApiConfig;
import databinding.ActivityPushBinding;
import app.ui.dialog.TextDialog;
import app.log.Logger;
import app.common.CommonUtil;
import app.common.PrefsUtils;
import app.common.ScreenTracker;
import util.StringUtil;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.AttendanceInfo;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.common.permission.PermissionHelper;
import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;
import kr.co.cytenia.mcapp.views.common.permission.TedPermission;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

public class PushActivity extends BaseWebActivity {

    private static final String TAG = PushActivity.class.getSimpleName();
    private Context context;
    private ImageButton btnPushSetting;
    private ListView listView;
    private PushListAdapter adapter;
    private View floatingTopView;
    private View noDataView;
    private ImageView loadingImageView;
    private AnimationDrawable loadingAnimation;
    private AttendanceInfo attendanceInfo;
    private ActivityPushBinding binding;
    private final boolean isLoading = false;
    private final boolean isLastPage = false;
    private int currentPage = 1;
    private final int pageSize = 20;
    /**
     * Null until a permission state is first recorded, so onResume reacts only to a recorded false
     * that has become true.
     */
    private Boolean lastPermissionGranted = null;
    private Boolean permissionGranted = null;
    private boolean isForeground;

    private void checkPermission() {
        // A denial hides the push-setting layout and the list and shows the denied layout. A grant
        // records true and builds the list.
        new TedPermission(this).setPermissions(CommonUtil.getNotificationPermissions()).setPermissionListener(new PermissionListener() {
            private void openSetting(View view) {
                // context holds this activity, which is set in onCreate before the check runs.
                PermissionHelper.openApplicationSetting((BaseWebActivity) context);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Logger.log(TAG, "onPermissionDenied : " + deniedPermissions.toString());
                binding.pushSettingLayout.getRoot().setVisibility(View.GONE);
                binding.permissionDeniedLayout.setVisibility(View.VISIBLE);
                binding.permissionGuide.btnSetting.setOnClickListener(view -> openSetting(view));
                listView.setVisibility(View.GONE);
            }

            @Override
            public void onPermissionGranted() {
                Logger.log(TAG, "onPermissionGranted");
                lastPermissionGranted = Boolean.TRUE;
                initList();
            }
        }).check();
    }

    /**
     * true slides the screen out while nothing animates in, and false turns the close animation
     * off. API 34 and later use overrideActivityTransition, and older versions use
     * overridePendingTransition.
     */
    private void setTransition(boolean animate) {
        if (animate) {
            // The anim ids are taken by name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.none, R.anim.slide_out_to_left);
            } else {
                overridePendingTransition(R.anim.none, R.anim.slide_out_to_left);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    private void initList() {
        // The button follows the stored "SetPushOn" value, which is off when unset.
        setPushButton(PrefsUtils.getBoolean(context, "SetPushOn", false));
        List<Map<String, String>> list = new ArrayList<>();
        AttendanceInfo info = this.attendanceInfo;
        if (info != null) {
            List<Map<String, String>> custNotificationList = info.getCustNotificationList();
            if (custNotificationList != null && custNotificationList.size() > 0) {
                list.addAll(0, custNotificationList);
            }
        }
        if (list.size() > 0) {
            // Newest notifications first
            Collections.sort(list, (first, second) -> {
                String firstDate = first.get("regDate");
                String secondDate = second.get("regDate");
                return Comparator.nullsLast(Comparator.<String>reverseOrder()).compare(firstDate, secondDate);
            });
            listView.setOnItemClickListener(new PushItemClickListener());
            listView.setOnScrollListener(new PushScrollListener());
            binding.pushSettingLayout.getRoot().setVisibility(View.GONE);
            adapter = new PushListAdapter(context);
            adapter.setItems(list);
            listView.setAdapter(adapter);
            if (adapter.getCount() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
            // After sorting, item 0 holds the greatest regDate, or null if every entry lacks one.
            // That value is stored as "pushRegDateTime".
            String regDate = list.get(0).get("regDate");
            PrefsUtils.putString(context, "pushRegDateTime", regDate);
            btnPushSetting = binding.pushSettingLayout.btnPushSetting;
            floatingTopView = binding.floatingTop.getRoot();
        } else {
            // No notifications, including a missing or unparsable attendanceInfo, shows the empty
            // layout and hides the list.
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.pushSettingLayout.getRoot().setVisibility(View.GONE);
            btnPushSetting = binding.pushSettingLayout.btnPushSetting;
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of two background drawables by state. The layout's button is fetched again on each
     * call, so this works before initList runs.
     */
    private void setPushButton(boolean pushOn) {
        btnPushSetting = binding.pushSettingLayout.btnPushSetting;
        if (pushOn) {
            btnPushSetting.setBackgroundResource(2131230987);
        } else {
            btnPushSetting.setBackgroundResource(2131230985);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is requested right after finish, as overridePendingTransition requires.
        setTransition(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5010 closes through finishWithResult. 5030 passes the returned data on to this screen's
        // caller and closes. Any other code leaves the screen open.
        if (resultCode != 5010) {
            if (resultCode == 5030) {
                setResult(5030, data);
                finish();
                // finish() has already asked for the slide-out, and this later call asks for no
                // animation on this exit instead.
                setTransition(false);
            }
        } else {
            finishWithResult();
            setTransition(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setTransition(true);
    }

    public void onClickedBack(View view) {
        finish();
    }

    public void onClickedFloatingTop(View view) {
        listView.setSelection(0);
    }

    public void onClickedHome(View view) {
        finishWithResult();
    }

    /**
     * When push is on, a dialog asks first, and only its negative button turns push off. When push
     * is off, it is turned on at once and an information dialog follows.
     */
    public void onClickedPushSetting(View view) {
        PrefsUtils.getString(context, "GCMToken");
        if (PrefsUtils.getBoolean(context, "SetPushOn", false)) {
            TextDialog dialog = new TextDialog(context, context.getString(2131886620));
            dialog.setNegativeButton(context.getString(2131886564), v -> {
                dialog.dismissDialog(true);
                PrefsUtils.putBoolean(context, "SetPushOn", false);
                setPushButton(false);
                CommonUtil.setPushEnabled(context, false, null);
            });
            dialog.setPositiveButton(context.getString(2131886107), v -> dialog.dismissDialog(true));
            dialog.setCancelable(false);
            dialog.enqueueAndShow();
        } else {
            PrefsUtils.putBoolean(context, "SetPushOn", true);
            setPushButton(true);
            CommonUtil.setPushEnabled(context, true, null);
            String message = context.getString(2131886621);
            TextDialog dialog = new TextDialog(context, message);
            dialog.setPositiveButton(context.getString(2131886235), v -> dialog.dismissDialog(true));
            dialog.setCancelable(false);
            dialog.enqueueAndShow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Like a first launch, a restore from saved state closes the screen, and the return skips
        // the setup below.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
        CommonUtil.setLightSystemBars(getWindow().getDecorView());
        View content = findViewById(android.R.id.content);
        if (content != null) {
            CommonUtil.applyWindowInsets(content);
        }
        // Must be set before checkPermission, because the permission callbacks and initList use
        // context.
        context = this;
        loadingImageView = binding.loadingImage;
        loadingImageView.setBackgroundResource(R.drawable.loading);
        loadingAnimation = (AnimationDrawable) loadingImageView.getBackground();
        listView = binding.pushList;
        noDataView = binding.noDataView;
        // Malformed JSON is only printed, so attendanceInfo stays null and the empty layout is
        // shown later.
        try {
            String attendanceData = getIntent().getStringExtra("attendanceData");
            if (attendanceData != null) {
                attendanceInfo = new Gson().fromJson(attendanceData, AttendanceInfo.class);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Runs last, because a grant builds the list from the views and data set up above.
        checkPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "gnbDeepLink" intent returns 5030 with the main screen's current tab index and closes
        // without animation. This expects AppGlobals to hold a MainActivity.
        if (intent.getBooleanExtra("gnbDeepLink", false)) {
            intent.putExtra("tabIndex", AppGlobals.Companion.getMainActivity().getCurrentTabIndex());
            setResult(5030, intent);
            finish();
            setTransition(false);
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Read again on every resume, so a change made in the system settings screen is noticed on
        // return.
        permissionGranted = PermissionHelper.isPermissionGranted(this, CommonUtil.getNotificationPermissions());
        Boolean wasGranted = this.lastPermissionGranted;
        // Permission was granted from the settings screen in the meantime
        if (wasGranted != null && !wasGranted && permissionGranted) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.permissionDeniedLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            initList();
        }
        // Stored so that the next resume compares against this value.
        this.lastPermissionGranted = permissionGranted;
        ScreenTracker.trackPageView("/display/alarmDetail", ScreenTracker.TrackingChannel.WEB);
    }

    private class PushItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Header rows count in the ListView position, so they are subtracted to get an adapter
            // index.
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listView.getAdapter();
                if (headerAdapter != null) {
                    position -= headerAdapter.getHeadersCount();
                }
            }
            if (adapter != null && adapter.getCount() > 0 && position >= 0) {
                String url = adapter.getItem(position).getUrl();
                // Items without a valid URL do nothing when tapped.
                if (!StringUtil.isValid(url)) {
                    return;
                }
                // A URL under the base URL that is also a GNB URL goes back to the caller under
                // "gnbReloadUrl" with result 5080, and this screen closes. Every other URL opens
                // in SubActivity through the activity launcher.
                if (url.contains(ApiConfig.getInstance().getBaseUrl()) && PushActivity.this.isGnbUrl(url)) {
                    Intent intent = new Intent();
                    intent.putExtra("gnbReloadUrl", url);
                    PushActivity.this.setResult(5080, intent);
                    PushActivity.this.finish();
                } else {
                    Intent intent = new Intent(context, SubActivity.class);
                    intent.putExtra("url", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PushActivity.this.getActivityLauncher().launch(intent);
                    setTransition(false);
                }
            }
        }
    }

    private class PushScrollListener implements AbsListView.OnScrollListener {
        private void updateFloatingTop(int firstVisibleItem) {
            if (floatingTopView == null) {
                return;
            }
            int visibility;
            // The floating top button is hidden while the first row is the top visible row, and
            // shown once the first visible row is index 1 or later. Its visibility changes only
            // when it differs from the current state.
            if (firstVisibleItem < 1) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            if (floatingTopView.getVisibility() != visibility) {
                floatingTopView.setVisibility(visibility);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            updateFloatingTop(firstVisibleItem);
            if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
                currentPage = currentPage + 1;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}
    }
}
