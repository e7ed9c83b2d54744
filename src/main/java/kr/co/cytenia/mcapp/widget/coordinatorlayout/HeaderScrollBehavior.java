/*
 * Collapses and expands a HeaderLayout in response to nested scrolling from a view in the same
 * CoordinatorLayout. Once a drag passes the touch slop, each pre-scroll moves the header by half
 * the finger distance, clamps it between minus its scroll range and 0, and reports that share as
 * consumed. If the gesture stops part way, the header animates to one end, chosen by the direction
 * of the last step. A fling is taken over entirely: FlingRunnable drives a scroller frame by
 * frame, gives the header what fits between minOffset and maxOffset, and passes the rest to the
 * saved scroll target.
 */
package kr.co.cytenia.mcapp.widget.coordinatorlayout;

import androidx.core.view.ScrollingView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ScrollerCompat;

public class HeaderScrollBehavior extends ViewOffsetBehavior<HeaderLayout> {
    private final int touchSlop;
    private final int maxFlingVelocity;
    private final int minFlingVelocity;

    private int minOffset;
    private int maxOffset;

    /**
     * Offsets before and after the latest drag step; their difference tells onStopNestedScroll
     * which way the gesture last moved.
     */
    private int preScrollOffset;
    private int scrolledOffset;

    private boolean dragging;
    /**
     * Sum of dy since the scroll started, compared with touchSlop until dragging turns on.
     */
    private int dragDistance;

    private View nestedScrollTarget;
    private View scrollChild;

    private ValueAnimator offsetAnimator;
    private FlingRunnable flingRunnable;

    public HeaderScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, HeaderLayout child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, HeaderLayout child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, HeaderLayout child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, HeaderLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Returning true consumes the fling, so the target does not fling by itself. The runnable is
     * reused, and any fling in progress is aborted before the new one starts.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, HeaderLayout header, View target, float velocityX, float velocityY) {
        if (flingRunnable != null) {
            flingRunnable.stop();
        } else {
            flingRunnable = new FlingRunnable(coordinatorLayout, header);
        }

        flingRunnable.fling((int) velocityY);
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, HeaderLayout header, View target, int dx, int dy, int[] consumed) {
        // Example with touchSlop 16: dy values of 10 and then 8 add up to 18, so the second event
        // starts the drag and is itself applied below.
        if (!dragging && Math.abs(dragDistance += dy) >= touchSlop) {
            dragging = true;
            target.getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (dragging && dy != 0) {
            if (offsetAnimator != null && offsetAnimator.isRunning()) {
                offsetAnimator.cancel();
            }

            preScrollOffset = getOffset();
            // Example: offset -40, dy 30 and scroll range 200 give max(-200, -40 - 15) = -55, so
            // 15 px is reported as consumed and the target scrolls the rest.
            scrolledOffset = Math.min(Math.max(-header.getScrollRange(), preScrollOffset - Math.round(dy / 2.f)), 0);
            consumed[1] = preScrollOffset - scrolledOffset;
            applyOffset(header, scrolledOffset);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, HeaderLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        if (flingRunnable != null) {
            flingRunnable.stop();
        }

        if ((nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0) {
            nestedScrollTarget = target;
            dragging = false;
            dragDistance = 0;

            // minOffset is minus the part of the header not taken up by that child; for a 400 px
            // header and a 250 px child it is -150.
            scrollChild = child.findViewById(2131362843);
            maxOffset = 0;
            minOffset = -(child.getHeight() - scrollChild.getHeight());

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, HeaderLayout header, View target) {
        super.onStopNestedScroll(coordinatorLayout, header, target);

        int scrollRange = header.getScrollRange();
        int curOffset = getOffset();
        // Only a partly collapsed header is snapped. A positive preScrollOffset - scrolledOffset
        // means the last step moved it up.
        if (curOffset > -scrollRange && curOffset < 0) {
            if (preScrollOffset - scrolledOffset > 0) {
                // 위로 오프셋 조정
                animateOffsetTo(header, -scrollRange);
            } else {
                // 밑으로 오프셋 조정
                animateOffsetTo(header, 0);
            }
        }
    }

    /**
     * The animator and its update listener are created on the first call, so the listener keeps
     * the child from that call. Later calls cancel any run in progress and animate from the
     * current offset.
     */
    private void animateOffsetTo(final HeaderLayout child, int offset) {
        final ValueAnimator animator = offsetAnimator;
        if (animator == null) {
            offsetAnimator = new ValueAnimator();
            offsetAnimator.setInterpolator(new DecelerateInterpolator());
            offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    applyOffset(child, (Integer) animation.getAnimatedValue());
                }
            });
        } else {
            animator.cancel();
        }

        offsetAnimator.setIntValues(getOffset(), offset);
        offsetAnimator.start();
    }

    /**
     * Jumps straight to 0 and does not stop a running animation or fling.
     */
    public void resetOffset(HeaderLayout header) {
        applyOffset(header, 0);
    }

    private class FlingRunnable implements Runnable {
        private final CoordinatorLayout parent;
        private final View header;
        private final ScrollerCompat scroller;
        private int lastFlingY;

        public FlingRunnable(CoordinatorLayout parent, View header) {
            scroller = ScrollerCompat.create(parent.getContext());
            this.parent = parent;
            this.header = header;
        }

        public void stop() {
            scroller.abortAnimation();
        }

        /**
         * Velocities below the system minimum are ignored. Others are clamped to the system
         * maximum and started from 0 with no bounds, because the header limits are applied per
         * frame in run.
         */
        public void fling(int velocityY) {
            if (Math.abs(velocityY) < minFlingVelocity) {
                return;
            }
            velocityY = Math.max(-maxFlingVelocity, Math.min(velocityY, maxFlingVelocity));
            scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            parent.postOnAnimation(this);
            lastFlingY = 0;
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int dy = currY - lastFlingY;
                int oldY = getOffset();
                // Example: offset -100, dy 80 and minOffset -150 give newY -150, consumed -50 and
                // unconsumedY 30, which is passed to the target.
                int newY = Math.max(minOffset, Math.min(maxOffset, oldY - dy));
                int consumed = newY - oldY;
                int unconsumedY = consumed + dy;

                boolean yConsumed = applyOffset(header, newY);
                boolean scrolling = true;

                // scrolling becomes false when the target's scroll position changed, that is, when
                // the target took some of the distance.
                if (nestedScrollTarget instanceof ScrollingView) {
                    int scrollY = ((ScrollingView)nestedScrollTarget).computeVerticalScrollOffset();
                    nestedScrollTarget.scrollBy(0, unconsumedY);

                    if (scrollY != ((ScrollingView)nestedScrollTarget).computeVerticalScrollOffset()) {
                        scrolling = false;
                    }
                } else {
                    int scrollY = nestedScrollTarget.getScrollY();
                    nestedScrollTarget.scrollBy(0, unconsumedY);

                    if (scrollY != nestedScrollTarget.getScrollY()) {
                        scrolling = false;
                    }
                }

                // The next frame is posted while the scroller is running and either applyOffset
                // returned true or the target moved; lastFlingY advances only then.
                if (!scroller.isFinished() && (yConsumed || !scrolling)) {
                    parent.postOnAnimation(this);
                    lastFlingY = scroller.getCurrY();
                }
            }
        }
    }
}
