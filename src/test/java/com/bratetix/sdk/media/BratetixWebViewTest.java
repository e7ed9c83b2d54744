/*
 * Feeds synthetic touch events straight to BratetixWebView's onTouchEvent and checks two outcomes:
 * what a nested-scrolling parent is offered, and how many clicks reach the click listener. Parent
 * accepts any vertical nested scroll and records each onNestedScroll call as a pair of consumed
 * and unconsumed vertical distances.
 */
package com.bratetix.sdk.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BratetixWebViewTest {

	/** A parent that takes part in vertical nested scrolls and records what it is offered. */
	static final class Parent extends FrameLayout {
		final List<int[]> scrolls = new ArrayList<>();

		Parent(Context context) {
			super(context);
		}

		@Override
		public boolean onStartNestedScroll(View child, View target, int axes) {
			// Only the vertical bit is tested, so a horizontal-only scroll is never started with
			// this parent.
			return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
		}

		@Override
		public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
			scrolls.add(new int[] { dyConsumed, dyUnconsumed });
		}
	}

	private static MotionEvent event(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Every event uses x = 10 and meta state 0, so only y differs between down and move.
		return MotionEvent.obtain(now, now, action, 10, y, 0);
	}

	@Test
	public void pullingDownAtTheTopOffersTheWholeMoveToTheParentAsUnconsumed() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Parent parent = new Parent(activity);
		BratetixWebView webView = new BratetixWebView(activity);
		parent.addView(webView);
		activity.setContentView(parent);
		// Turned on before the gesture, so the move is dispatched through nested scrolling.
		webView.setNestedScroll(true);

		webView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300));
		// Going from y 300 to 320 is a 20 px drag downward, which is a scroll distance of -20; the
		// parent sees it as dyUnconsumed.
		webView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 320));

		// The page is at its top, so it scrolls none of the 20 px: all of it goes to the parent.
		assertEquals(1, parent.scrolls.size());
		assertArrayEquals(new int[] { 0, -20 }, parent.scrolls.get(0));
	}

	@Test
	public void aDragClicksOnceWhenTheFingerLifts() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BratetixWebView webView = new BratetixWebView(activity);
		activity.setContentView(webView);
		List<View> clicks = new ArrayList<>();
		// The listener stores each clicked view, so the list's size counts clicks.
		webView.setOnClickListener(clicks::add);

		webView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300));
		webView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 320));
		// The 20 px move does not cancel the click: exactly one is reported when ACTION_UP
		// arrives.
		webView.onTouchEvent(event(MotionEvent.ACTION_UP, 320));

		assertEquals(1, clicks.size());
	}
}
