/*
 * Moves a FrameLayout child of a CoordinatorLayout vertically in step with a header.
 * layoutDependsOn accepts any LinearLayout, which includes HeaderLayout, and every change of a
 * dependency goes through updateToolbarTranslation. The first header top seen is kept as a base,
 * and the header's upward movement is scaled by the ratio of the frame's height to the header's
 * scroll range, so the frame travels its own height while the header travels its range.
 */
package kr.co.cytenia.mcapp.widget.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomToolbarBehavior extends CoordinatorLayout.Behavior {
    /**
     * Header top at the first update; -1 means it has not been captured yet.
     */
    private int initialTop = -1;
    private int toolbarOffset = 0;

    public BottomToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float findHeaderScrollRange(CoordinatorLayout layout) {
        for (int i = 0, size = layout.getChildCount(); i < size; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof HeaderLayout) {
                return ((HeaderLayout) view).getScrollRange();
            }
        }
        return 0;
    }

    public boolean dependsOnLinearLayout(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, View view) {
        return view instanceof LinearLayout;
    }

    /**
     * Only HeaderLayout dependencies move the frame, and the division is in float because
     * scrollRange is a float. Example: frame height 120, scroll range 240 and header top -60 give
     * round(120 / 240 * 60) = 30, so translationY becomes initialTop + 30. With a range of 0 the
     * frame follows the header one-for-one.
     */
    public boolean updateToolbarTranslation(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, View view) {
        if (view instanceof HeaderLayout) {
            if (initialTop == -1) {
                initialTop = view.getTop();
            }
            int yTranslation = -view.getTop();
            float scrollRange = findHeaderScrollRange(coordinatorLayout);
            if (scrollRange > 0.0f) {
                yTranslation = Math.round(frameLayout.getHeight() / scrollRange * -view.getTop());
            }
            toolbarOffset = initialTop + yTranslation;
            frameLayout.setTranslationY(yTranslation + initialTop);
        }
        return super.onDependentViewChanged(coordinatorLayout, frameLayout, view);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return dependsOnLinearLayout(coordinatorLayout, (FrameLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return updateToolbarTranslation(coordinatorLayout, (FrameLayout) child, dependency);
    }
}
