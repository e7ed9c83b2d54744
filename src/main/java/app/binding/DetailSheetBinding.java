/*
 * Binds a CoordinatorLayout-rooted sheet with two image views and five text views.
 * inflateAndAttach inflates the layout and passes its root to bind, which checks each child in
 * declaration order and throws on the first one absent; the constructor therefore only receives
 * non-null views. Callers read the public fields directly and take the root from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import util.ViewLookup;

/** View binding for the detail sheet layout. */
public final class DetailSheetBinding {
  /**
   * Private and exposed only through getRoot, typed as the CoordinatorLayout that bind's cast
   * requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  private DetailSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView bannerImage, @NonNull TextView titleText, @NonNull TextView pageText,
      @NonNull TextView dateText, @NonNull TextView priceText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.pageText = pageText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.countText = countText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the detail sheet layout, adding it to the parent if requested.
   */
  @NonNull
  public static DetailSheetBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    int resId = 2131558509;
    // Inflating against the parent with attach false yields a detached root carrying the parent's
    // layout parameters; addView below is the only place it joins the parent.
    View root = inflater.inflate(resId, parent, false);
    if (attachToParent)
      parent.addView(root);
    // bind runs after the optional addView, so a missing child throws while the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Binds the views of the detail sheet layout.
   */
  @NonNull
  public static DetailSheetBinding bind(@NonNull View rootView) {
    // Seven lookups follow one pattern: assign resId, look up, and throw a NullPointerException
    // with the resource name if the result is null. Reusing the single resId variable keeps each
    // message tied to the ID that just failed.
    int resId = 2131362394;
    ImageView thumbnail = ViewLookup.findChildView(rootView, resId);
    if (thumbnail == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131362395;
    ImageView bannerImage = ViewLookup.findChildView(rootView, resId);
    if (bannerImage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363388;
    TextView titleText = ViewLookup.findChildView(rootView, resId);
    if (titleText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363411;
    TextView pageText = ViewLookup.findChildView(rootView, resId);
    if (pageText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363685;
    TextView dateText = ViewLookup.findChildView(rootView, resId);
    if (dateText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363692;
    TextView priceText = ViewLookup.findChildView(rootView, resId);
    if (priceText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363713;
    TextView countText = ViewLookup.findChildView(rootView, resId);
    if (countText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // The root must be a CoordinatorLayout for this cast. Two ImageViews and five TextViews share
    // types, so the argument order must match the constructor's parameters; a swap would compile
    // and silently bind the wrong views.
    return new DetailSheetBinding(((CoordinatorLayout)rootView), thumbnail, bannerImage, titleText,
        pageText, dateText, priceText, countText);
  }
}
