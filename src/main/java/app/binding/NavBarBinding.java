package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import util.ViewLookup;

/**
 * Holds the views of a toolbar layout whose root is a RelativeLayout. Only bind constructs it, so
 * every field is non-null.
 */
public final class NavBarBinding {
    private final RelativeLayout rootView;

    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;

    public final LinearLayout linearLayout;

    public final Toolbar toolbar;

    private NavBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
    }


    @NonNull
    public static NavBarBinding bind(@NonNull View rootView) {
        int id = 2131361921;
        ImageView imageView1 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131361921) );
        if (imageView1 != null) {
            id = 2131362278;
            ImageView imageView2 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362278) );
            if (imageView2 != null) {
                id = 2131362829;
                ImageView imageView3 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362829) );
                if (imageView3 != null) {
                    id = 2131362830;
                    LinearLayout linearLayout = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362830) );
                    if (linearLayout != null) {
                        id = 2131362841;
                        Toolbar toolbar = (Toolbar)( ViewLookup.findChildViewById(rootView, 2131362841) );
                        if (toolbar != null) {

                            return new NavBarBinding((RelativeLayout) rootView, imageView1, imageView2, imageView3, linearLayout, toolbar);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
