/*
 * Binds a CoordinatorLayout-rooted layout with one image and one text view. inflateAndAttach
 * inflates it detached, adds it to the parent only when asked, and calls bind; bind requires both
 * children and throws a NullPointerException naming the first one missing, so any returned
 * instance has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

/** View binding for the label layout. */
public final class LabelBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private LabelBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the label layout, adding it to the parent if requested.
   */
  @NonNull
  public static LabelBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // bind checks the children by numeric IDs, so the layout named here must contain views with
    // those IDs for binding to succeed.
    int resId = R.layout.item_side_menu_recommended_category;
    View root = inflater.inflate(resId, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  /**
   * Binds the views of the label layout.
   */
  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    // The image is checked first, so with both views absent the error names the image's ID.
    int resId = 2131362480;
    ImageView image = ViewLookup.findChildView(rootView, resId);
    if (image == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363623;
    TextView text = ViewLookup.findChildView(rootView, resId);
    if (text == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // The root must be a CoordinatorLayout, or this cast throws a ClassCastException.
    return new LabelBinding(((CoordinatorLayout)rootView), image, text);
  }
}
