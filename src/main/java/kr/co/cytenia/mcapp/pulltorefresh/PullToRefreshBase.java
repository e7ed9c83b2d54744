package kr.co.cytenia.mcapp.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The app's pull-to-refresh container: a vertical LinearLayout holding one refreshable view, made
 * by the subclass. When that view is at its start (isReadyForPullStart) and the user drags down,
 * the content follows the finger at half speed; let go past the threshold, the listener's
 * onRefresh is called, and onRefreshComplete brings the content back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The content moves by the drag distance divided by this. */
    private static final float FRICTION = 2.0f;
    /** How far (in dp, after friction) the content must be pulled for a refresh. */
    private static final int REFRESH_THRESHOLD_DP = 64;
    private static final int SCROLL_BACK_DURATION_MS = 200;
    private static final String STATE_SUPER = "ptr_super";

    /** The direction a subclass pulls in; this container pulls vertically. */
    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase<?> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final int refreshThreshold;
    private OnRefreshListener onRefreshListener;
    private ValueAnimator scrollAnimator;
    private boolean refreshing;
    private boolean dragging;
    private float initialX;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At a density of 2.0 the 64 dp threshold is 128 px, measured after friction, so the
        // finger travels 256 px.
        refreshThreshold = Math.round(REFRESH_THRESHOLD_DP * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view this container holds; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is scrolled to its start, so a drag down pulls. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view is scrolled to its end. */
    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh and brings the content back to its place. */
    public final void onRefreshComplete() {
        refreshing = false;
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkForPull(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once a pull starts, returning true takes the rest of the gesture from the child, and the
        // moves then arrive at onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: the moves then come here directly.
                startTracking(event);
                // Returning true here is what keeps the later moves of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                checkForPull(event);
                if (dragging) {
                    // Scroll Y is negative while pulled down. A 100 px drag gives -50, and moving
                    // back above the start point clamps to 0, so the content never scrolls past
                    // its place.
                    scrollTo(0, Math.min(0, Math.round((initialY - event.getY()) / FRICTION)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startTracking(MotionEvent event) {
        dragging = false;
        initialX = event.getX();
        initialY = event.getY();
    }

    /** Starts a pull on a mostly downward move past the touch slop while the view is at its start. */
    private void checkForPull(MotionEvent event) {
        // No new pull starts during a pull or while a refresh is showing.
        if (dragging || refreshing) {
            return;
        }
        float dy = event.getY() - initialY;
        // The move must be downward, past the slop and steeper than it is wide, so taps, jitter
        // and sideways swipes stay with the child.
        if (dy > touchSlop && dy > Math.abs(event.getX() - initialX) && isReadyForPullStart()) {
            dragging = true;
            // Measuring from here makes the content start at 0 instead of jumping by the slop
            // distance.
            initialY = event.getY();
            if (scrollAnimator != null) {
                // Stops a spring back still running, so it doesn't fight the finger.
                scrollAnimator.cancel();
            }
        }
    }

    private void release() {
        // -getScrollY() is the pulled distance. Without a listener no refresh starts and the
        // content springs back.
        if (-getScrollY() >= refreshThreshold && onRefreshListener != null) {
            refreshing = true;
            // The content is held at the threshold until onRefreshComplete scrolls it to 0.
            smoothScrollTo(-refreshThreshold);
            onRefreshListener.onRefresh(this);
        } else {
            smoothScrollTo(0);
        }
    }

    /** Moves the content by offset at once, then lets it spring back (see OverScrollHelper). */
    final void bounce(int offset) {
        scrollTo(0, offset);
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // The running animator is already cancelled, so being in place just ends here.
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_BACK_DURATION_MS);
        scrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The subclass state and the superclass state share one Bundle, the latter under
        // STATE_SUPER.
        Bundle state = new Bundle();
        onSaveState(state);
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that isn't a Bundle was not saved by this class, so it goes to the superclass as
        // it is.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        onRestoreState(bundle);
    }

    /** Lets a subclass put its own state in the bundle this view saves. */
    protected void onSaveState(Bundle saveState) {
    }

    /** Hands a subclass the bundle saved by onSaveState. */
    protected void onRestoreState(Bundle savedInstanceState) {
    }
}
