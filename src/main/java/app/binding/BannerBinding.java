/*
 * Gives typed access to an image, a linear container and a text view inside a layout whose root is
 * a CoordinatorLayout. inflateAndAttach inflates the layout and hands its root to bind, which
 * looks up each required child by ID and builds the immutable holder, stopping at the first child
 * that is absent. Callers then read the public final fields and use getRoot to place or reuse the
 * root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

/** View binding for the banner layout. */
public final class BannerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  private BannerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the banner layout, adding it to the parent if requested.
   */
  @NonNull
  public static BannerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    int resId = R.layout.item_side_menu_category;
    // Passing the parent with attach set to false lets the inflater build layout parameters from
    // the parent without adding the view; the explicit addView below is the only place the root
    // joins the parent.
    View root = inflater.inflate(resId, parent, false);
    if (attachToParent)
      parent.addView(root);
    // bind runs after any addView, so if a required child is missing the exception escapes while
    // the root is already attached to the parent.
    return bind(root);
  }

  /**
   * Binds the views of the banner layout.
   */
  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first absent ID aborts binding with a
    // NullPointerException naming that resource, so later views are never checked.
    int resId = 2131362476;
    ImageView image = ViewLookup.findChildView(rootView, resId);
    if (image == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131362749;
    LinearLayout container = ViewLookup.findChildView(rootView, resId);
    if (container == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363614;
    TextView text = ViewLookup.findChildView(rootView, resId);
    if (text == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // The cast requires the inflated root to be a CoordinatorLayout; any other root type fails
    // here with a ClassCastException.
    return new BannerBinding(((CoordinatorLayout)rootView), image, container, text);
  }
}
