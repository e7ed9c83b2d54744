package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup for the bindings in app.binding: finds a view by id below a binding's root. The root
 * itself is not matched, and a root that is not a ViewGroup has no children to find.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        // Each child's subtree is searched in child order, so the first match wins. The root's own
        // id is never compared.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The same lookup, typed by the caller's variable. A view of another type fails at that assignment. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View rootView, int id) {
        return (T) findChildViewById(rootView, id);
    }
}
