/*
 * Exposes a ShapeableImageView and two Buttons from the shape_image_buttons layout as typed
 * fields. Both inflate overloads end in bind, which checks the image first and then each button,
 * throws a NullPointerException naming the first absent view, and otherwise wraps the
 * RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

public final class ShapeImageButtonsBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final ShapeableImageView shapeImage;

  private final RelativeLayout root;

  /**
   * Arguments arrive image first, then the buttons, matching the lookup order in bind rather than
   * the field order.
   */
  private ShapeImageButtonsBinding(@NonNull RelativeLayout root,
      @NonNull ShapeableImageView shapeImage, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.root = root;
    this.shapeImage = shapeImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShapeImageButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeImageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so parent is used only for layout params; it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.shape_image_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.shape_image;
      ShapeableImageView shapeImage = ViewLookup.findChildView(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewLookup.findChildView(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewLookup.findChildView(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new ShapeImageButtonsBinding((RelativeLayout) rootView, shapeImage, firstButton, secondButton);
    }
    // id names the lookup that failed: if the image and firstButton resolve but secondButton does
    // not, the message names second_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
