/*
 * A WebView that can act as a nested-scrolling child for vertical drags. When setNestedScroll is
 * on, onTouchEvent offers each move delta to a nested-scrolling parent before this view scrolls.
 * Afterwards it hands any leftover downward drag back to the parent and shifts events by how far
 * the parent moved the view. All nested-scrolling overrides delegate to one
 * NestedScrollingChildHelper, enabled in the constructor, so touch handling needs both that helper
 * flag and nestedScrollEnabled. Scroll changes are passed on to an optional Listener.
 */
package com.bratetix.sdk.media;

import androidx.core.view.NestedScrollingChildHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class BratetixWebView extends WebView {

  private Listener listener;

  public BratetixWebView(Context context) {
    this(context, null);
  }

  public BratetixWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BratetixWebView(Context context, AttributeSet attrs, int defStyle) {

    this(context, attrs, defStyle, false);
  }

  public BratetixWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {

    super(context, attrs, defStyle, privateBrowsing);

    setNestedScrollingEnabled(true);
  }

  /**
   * Off by default, so touch events go straight to the WebView until setNestedScroll(true) is
   * called.
   */
  private boolean nestedScrollEnabled = false;
  /**
   * Raw y of the previous event, corrected by how far the view moved in the window; each move
   * delta is measured from it.
   */
  private int lastMotionY;

  /**
   * The helper fills this with the view's window movement; only index 1, the y shift, is read.
   */
  private final int[] nestedScrollOffset = new int[2];
  private final int[] nestedScrollConsumed = new int[2];
  /**
   * Total y shift of the view during the current gesture, reset on ACTION_DOWN and added to each
   * event so the WebView sees coordinates as if the view had not moved.
   */
  private int nestedYOffset;
  private final NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);

  /**
   * Turns the nested scroll handling of touch events on or off.
   *
   * @param nestedScrollEnabled true to handle touch events with nested scrolling.
   */
  public void setNestedScroll(boolean nestedScrollEnabled) {

    this.nestedScrollEnabled = nestedScrollEnabled;
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {

    nestedScrollHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean isNestedScrollingEnabled() {

    return nestedScrollHelper.isNestedScrollingEnabled();
  }

  @Override
  public boolean startNestedScroll(int axes) {

    return nestedScrollHelper.startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {

    nestedScrollHelper.stopNestedScroll();
  }

  @Override
  public boolean hasNestedScrollingParent() {

    return nestedScrollHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean dispatchNestedScroll(
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int[] offsetInWindow
  ) {

    return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {

    return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {

    return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {

    return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {

    // Every ACTION_UP reports a click first, whether or not nested scrolling is on.
    if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();

    if (!nestedScrollEnabled) return super.onTouchEvent(event);

    boolean result = false;

    // Copy taken before the shift below; the move branch offsets this copy and hands it to the
    // WebView, and it is recycled before returning.
    MotionEvent trackedEvent = MotionEvent.obtain(event);

    int action = event.getActionMasked();

    if (action == MotionEvent.ACTION_DOWN) {

      nestedYOffset = 0;
    }

    // Read before offsetLocation, so delta tracking uses raw coordinates.
    int y = (int) event.getY();
    int x = (int) event.getX();

    event.offsetLocation(0, nestedYOffset);

    switch (action) {

      case MotionEvent.ACTION_DOWN:

        lastMotionY = y;

        startNestedScroll(View.SCROLL_AXIS_VERTICAL);

        result = super.onTouchEvent(event);
        break;

      case MotionEvent.ACTION_MOVE:

        // Positive when the finger moves up: lastMotionY 500 and y 480 give deltaY 20.
        int deltaY = lastMotionY - y;

        // The parent gets the delta first; if it consumes 12 of 20, 8 remain for this view.
        if (dispatchNestedPreScroll(0, deltaY, nestedScrollConsumed, nestedScrollOffset)) {

          deltaY -= nestedScrollConsumed[1];

          trackedEvent.offsetLocation(0, nestedScrollOffset[1]);

          nestedYOffset += nestedScrollOffset[1];
        }

        int oldY = getScrollY();

        lastMotionY = y - nestedScrollOffset[1];

        // Predicts this view's share, clamped at the top: oldY 5 and deltaY -20 give newScrollY 0,
        // dyConsumed -5 and dyUnconsumed -15.
        int newScrollY = Math.max(0, oldY + deltaY);

        int dyConsumed = newScrollY - oldY;

        int dyUnconsumed = deltaY - dyConsumed;

        // Only downward drags hand the leftover, such as the -15 above, to the parent.
        if (deltaY < 0) {

          if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, nestedScrollOffset)) {

            lastMotionY -= nestedScrollOffset[1];

            trackedEvent.offsetLocation(0, nestedScrollOffset[1]);

            nestedYOffset += nestedScrollOffset[1];
          }
        }

        try {

          // Only move events that carry history samples reach the WebView; other moves, and any
          // exception the WebView throws, leave result false.
          if (event.getHistorySize() > 0) {

            result = super.onTouchEvent(trackedEvent);
          }
        }
        catch (Exception e) {

          e.printStackTrace();
        }
        break;

      case MotionEvent.ACTION_CANCEL:

      case MotionEvent.ACTION_UP:

        // ACTION_CANCEL falls through, so both end the nested scroll before the WebView sees the
        // event.
        stopNestedScroll();

        result = super.onTouchEvent(event);
        break;
    }

    trackedEvent.recycle();
    return result;
  }

  @Override
  public boolean performClick() {

    return super.performClick();
  }

  public void setListener(Listener listener) {

    this.listener = listener;
  }

  @Override
  protected void onScrollChanged(int scrollX, int currentY, int oldScrollX, int oldCurrentY) {

    super.onScrollChanged(scrollX, currentY, oldScrollX, oldCurrentY);

    if (listener != null) {

      listener.onScrollChanged(scrollX, currentY, oldScrollX, oldCurrentY);
    }
  }

  public interface Listener {

    void onScrollChanged(int scrollX, int currentY, int oldScrollX, int oldCurrentY);
  }
}
