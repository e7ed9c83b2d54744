/*
 * Binds a CoordinatorLayout-rooted layout holding one image and one linear container.
 * inflateAndAttach inflates and optionally attaches the view, then bind resolves both children by
 * ID before the constructor runs. A missing child stops binding with an exception, so any returned
 * instance has non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

/** View binding for the card layout. */
public final class CardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  private CardBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the card layout, adding it to the parent if requested.
   */
  @NonNull
  public static CardBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    int resId = R.layout.item_side_menu_brand;
    // The parent only supplies layout parameters here; it gains the view through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(resId, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  /**
   * Binds the views of the card layout.
   */
  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // The image is checked before the container, so when both are absent the error names the
    // image's ID.
    int resId = 2131362479;
    ImageView image = ViewLookup.findChildView(rootView, resId);
    if (image == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131362757;
    LinearLayout container = ViewLookup.findChildView(rootView, resId);
    if (container == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // The root must be a CoordinatorLayout, or the cast throws a ClassCastException after both
    // lookups have passed.
    return new CardBinding(((CoordinatorLayout)rootView), image, container);
  }
}
