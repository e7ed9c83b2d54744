/*
 * Wraps the single Button in the single_button layout, whose root must be a LinearLayout.
 * Inflation ends in bind, which needs only one lookup and so throws directly instead of using a
 * labelled block.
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

public final class SingleButtonBinding {
  public final Button button;

  private final LinearLayout root;

  private SingleButtonBinding(@NonNull LinearLayout root, @NonNull Button button) {
    this.root = root;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true it must be non-null, as the
    // root is added by hand.
    View root = inflater.inflate(R.layout.single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    int id = R.id.button;
    Button button = ViewLookup.findChildView(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new SingleButtonBinding((LinearLayout) rootView, button);
  }
}
