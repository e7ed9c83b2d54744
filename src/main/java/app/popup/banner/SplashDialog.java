/*
 * Shows the launch image in a full-screen dialog that cannot be cancelled. setMainSplashImage
 * reads the stored splash settings and picks one of three layouts: a wide image that slides left
 * for three seconds, a fixed image on an optional background colour, or the built-in loading
 * drawable when no bitmap loads. The scroll timer, handler and view fields are shared between the
 * set-up code and finishMainSplashImage. The teardown method cancels the timer and handler, hides
 * and clears the views, then dismisses the dialog.
 */
package app.popup.banner;

import app.log.Logger;

import app.binding.ImageScrollBinding;

import app.common.SplashUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.cytenia.mcapp.R;

/**
 * 앱 시작 시 이미지 출력 부분을 관리 한다.
 * movingYn 값에 따라 가로 스크롤 이미지 또는 고정 이미지 출력을 처리 한다.
 */
public class SplashDialog extends Dialog {
    private final ImageScrollBinding binding;
    private HorizontalScrollView scrollView;
    /**
     * Runs on its own background thread. It is null when no scrolling is in progress.
     */
    private Timer scrollTimer;
    private ImageView imageView;
    private Handler handler;
    private Bitmap mainImage;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        binding = ImageScrollBinding.inflate(getLayoutInflater());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        setCancelable(false);
    }

    /**
     * Always returning true swallows every touch, so the user cannot drag the auto-scrolling
     * image.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * 이미지가 스크롤러보다 넓은 만큼을 기준으로 초기 스크롤 위치를 잡는다.
     */
    private void centerScroll() {
        if (scrollView != null && imageView != null) {
            int drawableWidth = imageView.getWidth();
            // Uses the scroller's right edge in its parent as its width, which matches the real
            // width only when the left edge is at 0.
            int scrollerWidth = scrollView.getRight();

            drawableWidth = drawableWidth - scrollerWidth;

            int overflowFivePercent = drawableWidth / 20;
            int newScrollOffsetX = drawableWidth / 2 + overflowFivePercent + 40;

            scrollView.scrollTo(newScrollOffsetX, 0);
            scrollView.bringToFront();
        }
    }

    /**
     * Nulling the field after cancel stops finishMainSplashImage from cancelling the timer a
     * second time.
     */
    private void stopScrollTimer() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    /**
     * Only writes a log line, and only while an image view is still set and the activity is not
     * finishing.
     */
    private void onAppTerminate(Activity activity) {
        if (imageView != null && !activity.isFinishing()) {
            Logger.debug("SplashDialog", "app start ::: mAppTerminateHandler");
        }
    }

    /**
     * Clearing scrollView to null turns any scroll steps already posted into no-ops, because each
     * posted step checks scrollView before it uses it.
     */
    public void finishMainSplashImage() {
        Logger.debug("SplashDialog", "app start ::: finishMainSplashImage");
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
            scrollView = null;
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            imageView.setImageBitmap(null);
            imageView = null;
            mainImage = null;
        }
        dismiss();
    }

    public void setMainSplashImage(Activity activity) {
        Logger.debug("SplashDialog", "app start ::: setMainSplashImage");
        // The map supplies the image paths, the "movingYn" mode, the background colour and the
        // "bannerName" used for accessibility.
        Map splashData = SplashUtils.getSplashData(activity.getApplicationContext());
        String mainImagePath = (String) splashData.get("mainImagePath");
        String logoImagePath = (String) splashData.get("logoImagePath");
        String movingYn = (String) splashData.get("movingYn");
        String backgroundColor = (String) splashData.get("backgroundColor");

        mainImage = null;
        // With no path, or when loading fails, mainImage stays null and the loading drawable
        // branch is taken.
        if (mainImagePath != null)
            mainImage = SplashUtils.loadBitmapFile(mainImagePath);

        scrollView = binding.scrollView;
        if (mainImage != null) {
            // Only the exact string "Y" turns on scrolling. Null or any other value shows a fixed
            // image.
            if (movingYn != null && movingYn.equals("Y")) {
                scrollView.setOnTouchListener((v, event) -> consumeTouch(v, event));
                int width = activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                imageView = binding.imageRight;
                // The minimum width is the screen width, so the image fills at least one screen
                // even when the bitmap is narrower.
                imageView.setMinimumWidth(width);

                imageView.setImageBitmap(mainImage);
                // Posted so that centerScroll runs after layout, once the widths it reads have
                // been measured.
                scrollView.post(() -> centerScroll());

                // 30ms 마다 왼쪽으로 1px 씩 스크롤 한다.
                TimerTask scrollTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.post(() -> {
                                if (scrollView != null) {
                                    int frameX = scrollView.getScrollX() - 1;

                                    // The scroll stops once it would drop below x = 10. Otherwise
                                    // the three-second limit ends it after about 100 steps of 1 px
                                    // (3000 / 30).
                                    if (frameX >= 10)
                                        scrollView.smoothScrollTo(frameX, 0);
                                }
                            });
                        }
                    }
                };
                scrollTimer = new Timer();
                scrollTimer.schedule(scrollTimerTask, 0, 30);
                // Stops the timer after three seconds.
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopScrollTimer(), 3000);
            } else {
                ImageView imageViewLeft = binding.imageLeft;
                imageView = imageViewLeft;
                imageViewLeft.setImageBitmap(mainImage);
                try {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot read.
                    // The exception is caught here, so the image is still shown.
                    if (!TextUtils.isEmpty(backgroundColor) && backgroundColor != null) {
                        imageViewLeft.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                imageViewLeft.setVisibility(View.VISIBLE);
                imageViewLeft.bringToFront();
                scrollView.setVisibility(View.GONE);
            }
        } else {
            // With no bitmap, the image is replaced by the loading drawable, centred.
            imageView = binding.imageLeft;

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.common_loading);
            imageView.bringToFront();
            scrollView.setVisibility(View.GONE);
        }

        // Both branches assign imageView before this point, so it is never null here.
        imageView.setContentDescription((CharSequence) splashData.get("bannerName"));

        // The handler is kept so that finishMainSplashImage can release it.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> onAppTerminate(activity), 3000);
    }
}
