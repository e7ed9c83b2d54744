/*
 * Binds a LinearLayout-rooted row with one RelativeLayout child. inflateAndAttach inflates the
 * layout against the parent, optionally adds it, and calls bind, which finds the child by ID,
 * throws a NullPointerException naming it if it is absent, and wraps both views in an immutable
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import util.ViewLookup;

/** View binding for the item row layout. */
public final class ItemRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the item row layout, adding it to the parent if requested.
   */
  @NonNull
  public static ItemRowBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    int resId = 2131558508;
    // The parent supplies layout parameters during inflation and receives the row only when
    // attachToParent is true.
    View root = inflater.inflate(resId, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  /**
   * Binds the views of the item row layout.
   */
  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int resId = 2131362971;
    RelativeLayout content = ViewLookup.findChildView(rootView, resId);
    if (content == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // The root must be a LinearLayout, or the cast throws after the child lookup has passed.
    return new ItemRowBinding(((LinearLayout)rootView), content);
  }
}
