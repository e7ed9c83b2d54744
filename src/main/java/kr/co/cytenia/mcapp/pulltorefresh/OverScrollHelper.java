package kr.co.cytenia.mcapp.pulltorefresh;

/**
 * Lets a refreshable view's overScrollBy move its PullToRefreshBase, so a fling that runs past an
 * end of the content shows as a bounce of the whole container.
 */
public final class OverScrollHelper {

    private OverScrollHelper() {
    }

    /**
     * Called with the arguments of the refreshable view's overScrollBy and its scroll range. A
     * fling (touch drags are pulled by the container itself) that ends up more than fuzzyThreshold
     * pixels past the start or the end moves the container by the overrun times scaleFactor, and it
     * springs back. Nothing happens during a refresh. Only the vertical values are used (deltaX and
     * scrollX are not): the container pulls vertically.
     */
    public static void applyOverScroll(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                       int scrollY, int scrollRange, int fuzzyThreshold,
                                       float scaleFactor, boolean isTouchEvent) {
        // Touch drags are left to the container, and a refresh in progress is never disturbed.
        if (isTouchEvent || view.isRefreshing()) {
            return;
        }
        // Example: scrollY 0, deltaY -80, fuzzyThreshold 20, scaleFactor 0.5 gives -80. That is
        // below -20, so the bounce is round(-40) = -40.
        int newScrollY = scrollY + deltaY;
        // The comparisons are strict: an overrun of exactly fuzzyThreshold does nothing.
        if (newScrollY < -fuzzyThreshold && view.isReadyForPullStart()) {
            view.bounce(Math.round(scaleFactor * newScrollY));
        } else if (newScrollY > scrollRange + fuzzyThreshold && view.isReadyForPullEnd()) {
            // Only the overrun past the end counts. Example: scrollRange 1000, newScrollY 1060,
            // scaleFactor 0.5 gives bounce(30).
            view.bounce(Math.round(scaleFactor * (newScrollY - scrollRange)));
        }
    }
}
