/*
 * Listens to a popup's fade-in animation. Once the fade-in ends, it waits 2250 ms on a
 * CountDownTimer and then runs the fade-out-and-remove step on the same view and parent.
 */
package app.web;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class OverlayFadeListener implements Animation.AnimationListener {
    final View view;
    final ViewGroup group;

    OverlayFadeListener(View view, ViewGroup group) {
        this.view = view;
        this.group = group;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 일정 시간 노출 후 Fade-out
        CountDownTimer countDownTimer = new CountDownTimer(2250, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // Failures from the fade-out step are printed, not rethrown, so they stay
                    // inside the timer callback.
                    WebAppInterface.runFadeOutAndRemove(view, group);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
