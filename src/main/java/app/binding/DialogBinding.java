/*
 * Binds a RelativeLayout-rooted dialog with two buttons, an icon, a button row, a content layout
 * and three text views. inflate delegates to inflateAndAttach with no parent, which inflates the
 * layout and passes the root to bind; bind resolves each child by ID and throws on the first
 * missing one. contentLayout is never looked up but is the root itself, so it and getRoot return
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewLookup;

/** View binding for the dialog layout. */
public final class DialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Holds the same object as rootView, not a separate child; changes made through either reference
   * affect the one root layout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private DialogBinding(@NonNull RelativeLayout rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull ImageView icon,
      @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.icon = icon;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the dialog layout, adding it to the parent if requested.
   */
  @NonNull
  public static DialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int resId = 2131558602;
    // parent is nullable here, as inflate shows, but attachToParent true calls parent.addView, so
    // a real parent is then required.
    View root = inflater.inflate(resId, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  /**
   * Binds the views of the dialog layout.
   */
  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // The buttons are checked first, so when several views are absent the message names the
    // positive button's ID.
    int resId = 2131361926;
    Button positiveButton = ViewLookup.findChildView(rootView, resId);
    if (positiveButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131361930;
    Button negativeButton = ViewLookup.findChildView(rootView, resId);
    if (negativeButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131362295;
    ImageView icon = ViewLookup.findChildView(rootView, resId);
    if (icon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131362532;
    LinearLayout buttonLayout = ViewLookup.findChildView(rootView, resId);
    if (buttonLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // Taken from the root rather than found by ID, so it can never be missing; the cast throws a
    // ClassCastException if the root is not a RelativeLayout, before the remaining text lookups
    // run.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    resId = 2131363362;
    TextView titleText = ViewLookup.findChildView(rootView, resId);
    if (titleText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363363;
    TextView messageText = ViewLookup.findChildView(rootView, resId);
    if (messageText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    resId = 2131363708;
    TextView footerText = ViewLookup.findChildView(rootView, resId);
    if (footerText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }
    // Two Buttons and three TextViews share types, so the argument order must match the
    // constructor's parameters or fields silently receive the wrong views.
    return new DialogBinding(((RelativeLayout)rootView), positiveButton, negativeButton, icon,
        buttonLayout, contentLayout, titleText, messageText, footerText);
  }

  /**
   * Inflates the dialog layout without a parent.
   */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters, and
    // the root is left unattached for the caller to place.
    return inflateAndAttach(inflater, null, false);
  }
}
