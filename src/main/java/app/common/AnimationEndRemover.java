/*
 * Keeps a view on screen for 2250 ms after its fade-in animation ends, then passes it to
 * CommonUtil.fadeOutAndRemove, which fades it out and takes it off its parent group.
 */
package app.common;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class AnimationEndRemover implements Animation.AnimationListener {
	final ViewGroup group;
	final View view;

	AnimationEndRemover(View fadingInView, ViewGroup shownView) {
		this.view = fadingInView;
		this.group = shownView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only onFinish does anything; the 1 ms tick is unused. With the 300 ms fade-in and 300 ms
		// fade-out around it, a bubble stays visible for about 2850 ms.
		new CountDownTimer(2250,1) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				try {
					CommonUtil.fadeOutAndRemove(view, group);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// nothing
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// nothing
	}
}
