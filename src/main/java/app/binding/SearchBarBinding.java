/*
 * Binds a layout whose root is a FrameLayout and references no child views; bind checks its
 * argument for null, casts it and wraps it, and getRootView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class SearchBarBinding {
    private final FrameLayout rootView;

    private SearchBarBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }


    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SearchBarBinding((FrameLayout) rootView);
    }
}
