package com.google.android.material.internal;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.drawable.DrawableUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/** Utility class for views. */
public abstract class ViewUtils {

  /**
   * Receives the insets of a view together with the "relative padding" start, top, end, and
   * bottom that the view had when the listener was set.
   */
  public interface OnApplyWindowInsetsListener {
    /** Returns the insets to use, given the view, its insets and the recorded relative padding. */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding padding);
  }

  /** Container for views horizontal and vertical padding. */
  public static class RelativePadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    public RelativePadding(RelativePadding other) {
      this.start = other.start;
      this.top = other.top;
      this.end = other.end;
      this.bottom = other.bottom;
    }
  }

  /**
   * Applies the given {@link OnApplyWindowInsetsListener} to the given {@link View}.
   *
   * <p>The padding provided to {@link OnApplyWindowInsetsListener#onApplyWindowInsets(View, WindowInsetsCompat, RelativePadding)} is
   * "relative" instead of being concerned with left and right, and is a copy of the padding the
   * view had when this method was called.
   */
  public static void doOnApplyWindowInsets(View view, OnApplyWindowInsetsListener listener) {
    // Captured once, at call time. Padding changed later is not seen by the listener.
    RelativePadding padding =
        new RelativePadding(
            ViewCompat.getPaddingStart(view), view.getPaddingTop(),
            ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        new androidx.core.view.OnApplyWindowInsetsListener() {
          @Override
          public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            // A fresh copy for each dispatch, so a listener that edits it cannot change what the
            // next dispatch receives.
            return listener.onApplyWindowInsets(v, insets, new RelativePadding(padding));
          }
        });
    // Without this, a view that is already attached might not get insets until something else
    // requests them.
    requestApplyInsetsWhenAttached(view);
  }

  /** Convenience method to convert a dp value to its pixel equivalent. */
  public static float dpToPx(Context context, int dp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /** Walks up the view hierarchy of the given {@link View} and sums the per-view value of each ancestor. */
  public static float getParentAbsoluteElevation(View view) {
    float elevation = 0;
    // Stops at the first parent that is not a View, such as the window root. The view's own value
    // is not counted, so parents with 10 and 5 give 15.
    for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
      elevation += ViewCompat.getElevation((View) parent);
    }

    return elevation;
  }

  public static Integer getBackgroundColor(View view) {
    ColorStateList backgroundTint = DrawableUtils.getColorStateListOrNull(view.getBackground());
    // Null when the background has no tint list.
    return backgroundTint != null ? backgroundTint.getDefaultColor() : null;
  }

  private static InputMethodManager getInputMethodManager(View view) {
    return ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
  }

  public static boolean isLayoutRtl(View view) {
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  /** Parse a {@link PorterDuff.Mode} value from the given value. */
  public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
    // Any value not listed, including negative ones, falls back to defaultMode.
    switch (value) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  /**
   * Request a view to have insets dispatched: right away when it is attached to a window,
   * otherwise as soon as it gets attached.
   */
  public static void requestApplyInsetsWhenAttached(View view) {
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
              // Removed first so the request is made only on the first attach.
              view.removeOnAttachStateChangeListener(this);
              ViewCompat.requestApplyInsets(view);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {}
          });
    }
  }

  /** Convenience method to request focus on a view and display the software keyboard. */
  public static void requestFocusAndShowKeyboard(View view, boolean showKeyboard) {
    view.requestFocus();
    // Posted so the keyboard request runs after the current message, once the focus request has
    // been handled.
    view.post(() -> showKeyboard(view, showKeyboard));
  }

  /**
   * Convenience method to show the keyboard. If {@code showKeyboard} is set and the view has an
   * insets controller, the keyboard is shown through it; otherwise {@link
   * InputMethodManager#showSoftInput(View, int)} is called.
   *
   * @param showKeyboard see {@link #requestFocusAndShowKeyboard}
   */
  public static void showKeyboard(View view, boolean showKeyboard) {
    if (showKeyboard) {
      WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(view);
      if (windowInsetsController != null) {
        windowInsetsController.show(WindowInsetsCompat.Type.ime());
        return;
      }
    }
    // Also reached when showKeyboard is false, so the keyboard is still requested here in that
    // case.
    getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }
}
