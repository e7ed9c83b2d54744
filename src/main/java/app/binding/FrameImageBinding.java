/*
 * Gives typed access to the FrameLayout and ImageView inside the frame_image layout. Both inflate
 * overloads end in bind, which resolves each child by ID, throws a NullPointerException naming the
 * first one absent, and casts the root to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

public final class FrameImageBinding {
  public final FrameLayout container;

  public final ImageView image;

  private final RelativeLayout root;

  private FrameImageBinding(@NonNull RelativeLayout root, @NonNull FrameLayout container,
      @NonNull ImageView image) {
    this.root = root;
    this.container = container;
    this.image = image;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it; parent must be non-null when attachToParent is true, since the root is
    // then added by hand.
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewLookup.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewLookup.findChildView(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FrameImageBinding((RelativeLayout) rootView, container, image);
    }
    // id still holds the lookup that failed: with container found and image absent, the message
    // names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
