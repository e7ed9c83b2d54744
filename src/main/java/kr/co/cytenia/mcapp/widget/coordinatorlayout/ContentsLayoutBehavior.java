/*
 * Positions a content view below up to two collapsing headers in a CoordinatorLayout and sizes it
 * to fill the space they leave. When a HeaderLayout dependency changes, the offset reported by its
 * behavior is added to its height to get that header's bottom edge. The bottoms of the main header
 * and the search header are cached, and the content is offset to the lower of the two. During
 * measuring, a match_parent content view gets a height limit that grows by the header's scroll
 * range, so it still reaches the bottom after the header collapses.
 */
package kr.co.cytenia.mcapp.widget.coordinatorlayout;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.SearchBarView;

import java.util.List;

import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.MainTapSlidingMenuView;

public class ContentsLayoutBehavior<V extends View> extends ViewOffsetBehavior<V> {
    private final Context context;
    /**
     * Bottom edges are cached because each callback updates only the header that changed, while
     * the content must clear both headers.
     */
    private int headerBottom = 0;
    private int headerOffset = 0;

    private int searchHeaderOffset = 0;
    private int searchHeaderBottom = 0;

    public ContentsLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context=context;
    }

    private static HeaderLayout findHeaderLayout(List<View> views) {
        int i = 0;
        for (int size = views.size(); i < size; i++) {
            View view = views.get(i);
            if (view instanceof HeaderLayout) {
                return (HeaderLayout) view;
            }
        }
        return null;
    }

    private static SearchBarView findSearchHeader(List<View> views) {
        int i = 0;
        for (int size = views.size(); i < size; i++) {
            View view = views.get(i);
            if (view instanceof SearchBarView) {
                return (SearchBarView) view;
            }
        }
        return null;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof HeaderLayout) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        // Dependencies are CoordinatorLayout children, so their layout params carry the behavior
        // whose offset is read here.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();

        if (behavior instanceof HeaderScrollBehavior || behavior instanceof HeaderSerachScrollBehavior) {
            int contentOffset = 0;
            if (behavior instanceof HeaderScrollBehavior) {
                headerOffset = ((HeaderScrollBehavior) behavior).getOffset();
                headerBottom = dependency.getHeight() + headerOffset;
            }

            if (behavior instanceof HeaderSerachScrollBehavior) {
                searchHeaderOffset = ((HeaderSerachScrollBehavior) behavior).getOffset();
                searchHeaderBottom = dependency.getHeight() + searchHeaderOffset;
            }

            // MainTapSlidingMenuView children still refresh the cached bottoms but are never moved
            // here.
            if (child instanceof MainTapSlidingMenuView) {
                return false;
            }

            // A negative search-header bottom, meaning that header is entirely above the parent's
            // top, leaves the content where it is.
            if (searchHeaderBottom < 0) {
                return false;
            }

            // Offset the content below whichever header reaches further down
            if (searchHeaderBottom >= headerBottom) {
                contentOffset = searchHeaderBottom;
            } else {
                contentOffset = headerBottom;
            }
            // Example: a main header 400 high at offset -150 gives 250, and a search header 120
            // high at offset 0 gives 120, so the content is offset to 250.
            applyOffset(child, contentOffset);
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Other heights keep CoordinatorLayout's default measuring, as does a child with no
        // dependencies or with a header not yet laid out; returning false selects that default.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            List<View> dependencies = parent.getDependencies(child);
            if (dependencies.isEmpty()) {
                return false;
            }

            findSearchHeader(dependencies);
            HeaderLayout headerLayout = findHeaderLayout(dependencies);
            if (headerLayout != null && ViewCompat.isLaidOut(headerLayout)) {
                int offScreenHeight = headerLayout.getScrollRange();
                // Example: a parent of 1000, a header measured at 400 and a scroll range of 250
                // give an AT_MOST limit of 850, the space below the header once it is fully
                // collapsed.
                int height = parent.getHeight() - headerLayout.getMeasuredHeight() + offScreenHeight;

                // Now measure the scrolling view with the correct height
                int heightSpec;
                heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                // Measuring failures are printed and reported to MainActivity through
                // onHeaderLayoutFailed. True is still returned, so CoordinatorLayout does not
                // measure the child itself.
                try{
                    parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed);
                }catch(Exception e){
                    e.printStackTrace();

                    if(context instanceof MainActivity){
                        ((MainActivity)context).onHeaderLayoutFailed();
                    }

                }

                return true;
            }
        }
        return false;
    }
}
