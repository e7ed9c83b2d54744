/*
 * Shows a full-width popup that holds a paging list of banners and two close buttons. The
 * constructor builds the banner adapter and snap helper at once, and show() places the popup at
 * the bottom of the screen. Each click logs an analytics event and a trace, then dismisses the
 * popup. Plain close stores the "MainPopupClose" flag. "Close for today" stores the next local
 * midnight under "MainPopupCloseDate", so other code can hide the popup until that time.
 */
package app.popup.banner;

import app.log.Logger;

import app.binding.PopupBinding;

import androidx.recyclerview.widget.PagerSnapHelper;
import app.common.PrefsUtils;

import app.net.AppVersionChecker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.cytenia.mcapp.views.main.com.AppGlobals;

/**
 * 팝업 창 컨트롤
 */
public class MainPopup extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "X";
    private final Context context;
    private final PopupBinding binding;
    private final View anchorView;
    private final List items;
    private MainBannerAdapter adapter;
    private PagerSnapHelper snapHelper;

    /**
     * The root binding view is both the popup content (full width, height wrapped to content) and
     * the anchor for showAtLocation. setupViews runs last because it needs context, binding and
     * items to be assigned first.
     */
    public MainPopup(Context context, PopupBinding binding, List items) {
        super(binding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.binding = binding;
        this.anchorView = binding.getRoot();
        this.items = items;
        setupViews();
    }

    /**
     * 다음날 0시의 시간(ms)을 반환 한다.
     *
     * @return 다음날 0시의 시간 (로컬 기준), 날짜 변환 실패 시 0
     */
    private long getTomorrowTimeInMillis() {
        // Stays 0 if parsing fails, so the stored deadline is then 0.
        long millis = 0;
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Formatting to "yyyyMMdd" and parsing back drops the time of day. For example, a moment
        // in the afternoon becomes 00:00 of the same local day.
        String currentDateString = sdf.format(new Date());
        try {
            Calendar calendar = Calendar.getInstance();
            Date today = sdf.parse(currentDateString);
            if (today != null) calendar.setTime(today);
            // Adding one day to that midnight gives the next local midnight. Calendar rolls the
            // month and year over at their ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            millis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            Logger.error(TAG, "getTomorrowTimeInMillis : " + e);
        }

        return millis;
    }

    private void setupViews() {
        adapter = new MainBannerAdapter(context, this);
        adapter.setBanners(items);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.viewPager);
        binding.viewPager.setAdapter(adapter);
        // With more than one banner, the list starts far from both ends so it can be swiped either
        // way. For 4 items, Integer.MAX_VALUE / 2 is 1073741823; minus (1073741823 % 4 = 3) gives
        // 1073741820, which is a multiple of the item count.
        if (items.size() > 1) {
            int initialPosition = Integer.MAX_VALUE / 2;
            binding.viewPager.scrollToPosition(initialPosition - (initialPosition % items.size()));
        }
        binding.closeButton.setOnClickListener(this);
        binding.todayCloseButton.setOnClickListener(this);
    }

    public void show() {
        try {
            // With Gravity.BOTTOM, x is an offset of half the screen width measured from that
            // gravity position.
            int x = context.getResources().getDisplayMetrics().widthPixels / 2;
            showAtLocation(anchorView, Gravity.BOTTOM, x, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 닫기 일 경우 팝업을 닫는다.
     * 오늘은 그만보기 일 경우 팝업을 닫고 다음날 0시를 닫힘 기한으로 저장 한다.
     */
    @Override
    public void onClick(View view) {
        // The two buttons are told apart only by their string tag, "close" or "today_close". A
        // click with any other tag does nothing.
        String tag = (String) view.getTag();
        String versionName = AppVersionChecker.getAppVersionName(context);

        if (tag.equals("close")) {
            AppGlobals.Companion.sendGaEvent("닫기", "click_popup_menu");
            // The trace call is skipped when no version name can be read, but the analytics event
            // above is still sent.
            if (versionName != null) {
                AppGlobals.Companion.traceClickPopup(versionName, null,
                        "닫기",
                        null,
                        null);
            }
            dismiss();
            // Plain close only sets a boolean flag and stores no deadline.
            PrefsUtils.putBoolean(context,"MainPopupClose", true);
        } else if (tag.equals("today_close")) {
            AppGlobals.Companion.sendGaEvent("오늘은 그만보기", "click_popup_menu");
            if (versionName != null) {
                AppGlobals.Companion.traceClickPopup(versionName, null,
                        "오늘은그만보기",
                        null,
                        null);
            }
            dismiss();
            // The deadline is computed after dismissing. If date parsing fails, 0 is stored.
            PrefsUtils.putLong(context, "MainPopupCloseDate", getTomorrowTimeInMillis());
        }

    }
}
