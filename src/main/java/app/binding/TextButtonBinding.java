/*
 * Binds a Button and two TextViews from the text_button layout to typed fields. Both inflate
 * overloads lead to bind, which resolves the button, then the title, then the subtitle, throws a
 * NullPointerException naming the first absent one, and otherwise wraps the LinearLayout root in
 * an immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

public final class TextButtonBinding {
  public final Button button;

  public final TextView titleText;

  public final TextView subtitleText;

  private final LinearLayout root;

  private TextButtonBinding(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate so parent only shapes layout params; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewLookup.findChildView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewLookup.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewLookup.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new TextButtonBinding((LinearLayout) rootView, button, titleText, subtitleText);
    }
    // id holds the failed lookup: if the button and title resolve but the subtitle does not, the
    // message names subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
