/*
 * Wraps an already-inflated navigation bar whose root is a RelativeLayout, holding typed
 * references to three icons, a LinearLayout and a Toolbar. The static bind method looks each child
 * up by resource ID in a fixed order and stops at the first one that is not found. It either
 * returns a binding built from all five views or throws an exception that names the missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import util.ViewLookup;

public final class NavBarBinding {
    private final RelativeLayout rootView;

    public final ImageView menuIcon;
    public final ImageView homeIcon;
    public final ImageView backIcon;

    public final LinearLayout linearLayout;

    public final Toolbar toolbar;

    private NavBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuIcon, @NonNull ImageView homeIcon, @NonNull ImageView backIcon, @NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.homeIcon = homeIcon;
        this.backIcon = backIcon;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
    }


    @NonNull
    public static NavBarBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a lookup returns null and the nested ifs fall
        // through, it still holds the ID that failed. For example, if the homeIcon lookup returns
        // null, id stays 2131362278 and the exception names that resource.
        int id = 2131361921;
        ImageView menuIcon = (ImageView)( ViewLookup.findChildViewById(rootView, 2131361921) );
        if (menuIcon != null) {
            id = 2131362278;
            ImageView homeIcon = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362278) );
            if (homeIcon != null) {
                id = 2131362829;
                ImageView backIcon = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362829) );
                if (backIcon != null) {
                    id = 2131362830;
                    LinearLayout linearLayout = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362830) );
                    if (linearLayout != null) {
                        id = 2131362841;
                        Toolbar toolbar = (Toolbar)( ViewLookup.findChildViewById(rootView, 2131362841) );
                        if (toolbar != null) {

                            return new NavBarBinding((RelativeLayout) rootView, menuIcon, homeIcon, backIcon, linearLayout, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into a readable
        // name for the message, and throws Resources.NotFoundException instead if the id is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
