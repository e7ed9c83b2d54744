/*
 * Holds typed references to two ImageViews and a HorizontalScrollView inside the image_scroll
 * layout. Inflating goes through bind, which looks up the three children in a fixed order, throws
 * a NullPointerException naming the first absent one, and otherwise builds an immutable holder
 * whose root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

public final class ImageScrollBinding {
  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final HorizontalScrollView scrollView;

  private final RelativeLayout root;

  private ImageScrollBinding(@NonNull RelativeLayout root, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull HorizontalScrollView scrollView) {
    this.root = root;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.scrollView = scrollView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.image_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageScrollBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_left;
      ImageView imageLeft = ViewLookup.findChildView(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewLookup.findChildView(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewLookup.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ImageScrollBinding((RelativeLayout) rootView, imageLeft, imageRight, scrollView);
    }
    // id names the failed lookup: if both images resolve but the scroll view does not, the message
    // names scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
