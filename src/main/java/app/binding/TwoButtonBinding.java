/*
 * Provides typed access to the two Buttons inside the two_button layout. Inflation ends in bind,
 * which looks up the first button and then the second, throws a NullPointerException naming
 * whichever is absent first, and otherwise wraps the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

public final class TwoButtonBinding {
  public final Button firstButton;

  public final Button secondButton;

  private final LinearLayout root;

  private TwoButtonBinding(@NonNull LinearLayout root, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; it must be non-null when attachToParent is true
    // because the root is then added to it by hand.
    View root = inflater.inflate(R.layout.two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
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

      return new TwoButtonBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    // If both buttons are absent, id still holds first_button, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
