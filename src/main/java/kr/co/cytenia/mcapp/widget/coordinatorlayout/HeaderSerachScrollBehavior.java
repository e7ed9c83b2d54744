/*
 * Applies the header collapse logic of HeaderScrollBehavior to a SearchBarView. Each
 * CoordinatorLayout callback override delegates to a public method with a Search suffix, which
 * does the work and can also be called directly. These methods keep their own drag, snap and fling
 * state and read the collapse distance from SearchBarView.getScrollRange. They move the view only
 * through applyOffset, so ContentsLayoutBehavior can read the result back through getOffset. A
 * drag moves the view by half the finger distance, an unfinished gesture snaps to one end, and a
 * fling is split between the view and the saved scroll target.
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

import ui.SearchBarView;

public class HeaderSerachScrollBehavior extends ViewOffsetBehavior<SearchBarView> {
    private final int touchSlop;
    private final int maxFlingVelocity;
    private final int minFlingVelocity;

    /**
     * Fling bounds set at each vertical scroll start; a drag is bounded by the scroll range
     * instead.
     */
    private int minOffset;
    private int maxOffset;

    private int preScrollOffset;
    private int scrolledOffset;

    private boolean dragging;
    private int dragDistance;

    /**
     * Target of the current nested scroll; the fling runnable scrolls it by whatever the view does
     * not take.
     */
    private View scrollTarget;

    private ValueAnimator offsetAnimator;
    private SearchFlingRunnable flingRunnable;

    public HeaderSerachScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
    }

    /**
     * layoutDependsOn, onDependentViewChanged, onLayoutChild and onMeasureChild reach these four
     * methods and keep ViewOffsetBehavior's handling. The layout pass therefore still creates the
     * offset helper and applies any pending offset.
     */
    public boolean layoutDependsOnSearch(CoordinatorLayout parent, SearchBarView child, View dependency){
        return super.layoutDependsOn(parent, child, dependency);
    }

    public boolean onDependentViewChangedSearch(CoordinatorLayout parent, SearchBarView child, View dependency){
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public boolean onLayoutChildSearch(CoordinatorLayout parent, SearchBarView child, int layoutDirection){
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public boolean onMeasureChildSearch(CoordinatorLayout parent, SearchBarView child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed){
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Wired to onNestedPreFling, so returning true takes the whole fling from the target. An
     * existing runnable is stopped and reused.
     */
    public boolean onNestedFlingSearch(CoordinatorLayout coordinatorLayout, SearchBarView header, View target, float velocityX, float velocityY){
        if (flingRunnable != null) {
            flingRunnable.stop();
        } else {
            flingRunnable = new SearchFlingRunnable(coordinatorLayout, header);
        }

        flingRunnable.fling((int) velocityY);
        return true;
    }

    public void onNestedPreScrollSearch(CoordinatorLayout coordinatorLayout, SearchBarView header, View target, int dx, int dy, int[] consumed){
        // dragDistance grows by dy until its absolute value reaches touchSlop. For a slop of 16,
        // dy values of -12 and then -6 reach 18 and start the drag on the second event.
        if (!dragging && Math.abs(dragDistance += dy) >= touchSlop) {
            dragging = true;
            target.getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (dragging && dy != 0) {
            if (offsetAnimator != null && offsetAnimator.isRunning()) {
                offsetAnimator.cancel();
            }

            preScrollOffset = getOffset();
            // Example: offset 0 and dy -20 would give +10, so the min with 0 keeps 0 and nothing
            // is consumed. Offset 0, dy 50 and scroll range 30 give max(-30, -25) = -25, with 25
            // consumed.
            scrolledOffset = Math.min(Math.max(-header.getScrollRange(), preScrollOffset - Math.round(dy / 2.f)), 0);
            consumed[1] = preScrollOffset - scrolledOffset;
            applyOffset(header, scrolledOffset);
        }
    }

    public boolean onStartNestedScrollSearch(CoordinatorLayout parent, SearchBarView child, View directTargetChild, View target, int nestedScrollAxes){
        if (flingRunnable != null) {
            flingRunnable.stop();
        }

        if ((nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0) {
            scrollTarget = target;
            dragging = false;
            dragDistance = 0;

            // minOffset is minus the view's height less that child's height.
            View scrollChild = child.findViewById(2131362843);
            maxOffset = 0;
            minOffset = -(child.getHeight() - scrollChild.getHeight());

            return true;
        } else {
            return false;
        }
    }

    public void onStopNestedScrollSearch(CoordinatorLayout coordinatorLayout, SearchBarView header, View target){
        super.onStopNestedScroll(coordinatorLayout, header, target);

        int scrollRange = header.getScrollRange();
        int curOffset = getOffset();
        // Snapping happens only strictly between the two ends, and the sign of the last drag step
        // picks the end.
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

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, SearchBarView child, View dependency) {
        return layoutDependsOnSearch(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, SearchBarView child, View dependency) {
        return onDependentViewChangedSearch(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, SearchBarView child, int layoutDirection) {
        return onLayoutChildSearch(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, SearchBarView child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return onMeasureChildSearch(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, SearchBarView header, View target, float velocityX, float velocityY) {
        return onNestedFlingSearch(coordinatorLayout, header, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, SearchBarView header, View target, int dx, int dy, int[] consumed) {
        onNestedPreScrollSearch(coordinatorLayout, header, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, SearchBarView child, View directTargetChild, View target, int nestedScrollAxes) {
        return onStartNestedScrollSearch(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, SearchBarView header, View target) {
        onStopNestedScrollSearch(coordinatorLayout, header, target);
    }

    /**
     * The update listener created on the first call keeps that call's view. A later call cancels
     * the running animation and restarts from the current offset.
     */
    private void animateOffsetTo(final SearchBarView child, int offset) {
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

    private class SearchFlingRunnable implements Runnable {
        private final CoordinatorLayout parent;
        private final View header;
        private final ScrollerCompat scroller;
        private int lastFlingY;

        public SearchFlingRunnable(CoordinatorLayout parent, View header) {
            scroller = ScrollerCompat.create(parent.getContext());
            this.parent = parent;
            this.header = header;
        }

        public void stop() {
            scroller.abortAnimation();
        }

        /**
         * Velocities below the minimum do nothing. The rest are clamped to plus or minus
         * maxFlingVelocity and scrolled without bounds, because the limits are applied per frame.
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
                // Example: offset -10, dy -30 and maxOffset 0 give newY 0, consumed 10 and
                // unconsumedY -20 for the scroll target.
                int newY = Math.max(minOffset, Math.min(maxOffset, oldY - dy));
                int consumed = newY - oldY;
                int unconsumedY = consumed + dy;

                boolean yConsumed = applyOffset(header, newY);
                boolean scrolling = true;

                // ScrollingView targets are compared through computeVerticalScrollOffset and other
                // targets through getScrollY; a changed value sets scrolling to false.
                if (scrollTarget instanceof ScrollingView) {
                    int scrollY = ((ScrollingView)scrollTarget).computeVerticalScrollOffset();
                    scrollTarget.scrollBy(0, unconsumedY);

                    if (scrollY != ((ScrollingView)scrollTarget).computeVerticalScrollOffset()) {
                        scrolling = false;
                    }
                } else {
                    int scrollY = scrollTarget.getScrollY();
                    scrollTarget.scrollBy(0, unconsumedY);

                    if (scrollY != scrollTarget.getScrollY()) {
                        scrolling = false;
                    }
                }

                // Reposting stops once the scroller finishes, or when applyOffset returned false
                // and the target did not move.
                if (!scroller.isFinished() && (yConsumed || !scrolling)) {
                    parent.postOnAnimation(this);
                    lastFlingY = scroller.getCurrY();
                }
            }
        }
    }
}
