package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Keeps a text paint, the measured size of a text and a text appearance in sync for the owner
 * given as {@link b_2}.
 */
public class TextDrawableHelper {

  /**
   * Anti-aliasing is set once here, and every appearance change draws into this same paint.
   */
  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Starts as an empty reference so get() returns null rather than failing before an owner is set.
   */
  private WeakReference<b_2> f = new WeakReference<>(null);
  private float textWidth;
  private float d;
  private boolean textSizeDirty = true;
  private k4.d_2 textAppearance;

  private final k4.f_2 fontCallback =
      new k4.f_2() {
        @Override
        public void b(Typeface typeface, boolean fontResolvedSynchronously) {
          // A synchronous result comes back during setTextAppearance, which marks the size dirty
          // and notifies the owner itself.
          if (fontResolvedSynchronously) {
            return;
          }

          // Invalidate the text size.
          textSizeDirty = true;
          // The owner is only weakly held and may already be collected, so every notification is
          // null-checked.
          b_2 callback = TextDrawableHelper.this.f.get();
          if (callback != null) {
            callback.a();
          }
        }

        @Override
        public void a(int reason) {
          // Invalidate the text size.
          textSizeDirty = true;
          b_2 callback = TextDrawableHelper.this.f.get();
          if (callback != null) {
            callback.a();
          }
        }
      };

  /** Owner that is told when the text state changes and supplies the drawable state. */
  public interface b_2 {

    void a();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  public TextDrawableHelper(b_2 callback) {
    this.i(callback);
  }

  public void setTextSizeDirty(boolean textSizeDirty) {
    this.textSizeDirty = textSizeDirty;
  }

  private float calculateTextWidth(CharSequence text) {
    if (text == null) {

      return 0;
    }
    return textPaint.measureText(text, 0, text.length());
  }

  private float c(String text) {
    if (text == null) {

      return 0;
    }
    // Depends only on the font metrics, not on the text's content. Ascent is negative above the
    // baseline, hence abs: ascent -11.5 gives 11.5.
    return Math.abs(textPaint.getFontMetrics().ascent);
  }

  private void h(String text) {
    textWidth = calculateTextWidth(text);
    d = c(text);
    textSizeDirty = false;
  }

  /** Returns the text width, measuring the text again only when the size is marked dirty. */
  public float getTextWidth(String text) {
    // The cached width is returned even for a different string, so callers must mark the size
    // dirty when the text changes.
    if (!textSizeDirty) {
      return textWidth;
    }
    h(text);
    return textWidth;
  }

  public k4.d_2 getTextAppearance() {
    return textAppearance;
  }

  public void setTextAppearance(k4.d_2 textAppearance, Context context) {
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.o(context, textPaint, fontCallback);
        b_2 callback = this.f.get();
        if (callback != null) {
          textPaint.drawableState = callback.getState();
        }
        textAppearance.n(context, textPaint, fontCallback);
        textSizeDirty = true;
      }
      // The owner is notified even when the appearance is cleared to null.
      b_2 callback = this.f.get();
      if (callback != null) {
        callback.a();
        callback.onStateChange(callback.getState());
      }
    }
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  public void l(Context context) {
    // The appearance must have been set first; a null appearance throws here.
    textAppearance.n(context, textPaint, fontCallback);
  }

  public void i(b_2 callback) {
    this.f = new WeakReference<>(callback);
  }
}
