/*
 * Measures text with its own anti-aliased TextPaint and caches the width and height behind a dirty
 * flag, so getTextWidth measures again only after something marks the cache dirty. A
 * TextAppearance configures the paint. Font loads that finish later, or fail, mark the cache dirty
 * and tell the delegate to re-measure. The delegate is held through a WeakReference, so each
 * notification checks it for null.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Keeps a text paint, the measured size of a text and a text appearance in sync for the owner
 * given as {@link TextDrawableDelegate}.
 */
public class TextDrawableHelper {

  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private WeakReference<TextDrawableDelegate> delegate = new WeakReference<>(null);
  private float textWidth;
  private float textHeight;
  /**
   * Starts dirty so the first getTextWidth call measures.
   */
  private boolean textSizeDirty = true;
  private TextAppearance textAppearance;

  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
          // A font resolved during setTextAppearance needs no notice here, since that method marks
          // the cache dirty and notifies the delegate itself.
          if (fontResolvedSynchronously) {
            return;
          }

          // Invalidate the text size.
          textSizeDirty = true;
          TextDrawableDelegate callback = TextDrawableHelper.this.delegate.get();
          if (callback != null) {
            callback.onTextSizeChange();
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          // Invalidate the text size.
          textSizeDirty = true;
          TextDrawableDelegate callback = TextDrawableHelper.this.delegate.get();
          if (callback != null) {
            callback.onTextSizeChange();
          }
        }
      };

  /** Owner that is told when the text state changes and supplies the drawable state. */
  public interface TextDrawableDelegate {

    void onTextSizeChange();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  public TextDrawableHelper(TextDrawableDelegate callback) {
    this.setDelegate(callback);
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

  private float calculateTextHeight(String text) {
    if (text == null) {

      return 0;
    }
    // Height comes from the font ascent alone, not from the text: an ascent of -28 gives 28, and
    // only null text gives 0.
    return Math.abs(textPaint.getFontMetrics().ascent);
  }

  private void refreshTextDimens(String text) {
    textWidth = calculateTextWidth(text);
    textHeight = calculateTextHeight(text);
    textSizeDirty = false;
  }

  /** Returns the text width, measuring the text again only when the size is marked dirty. */
  public float getTextWidth(String text) {
    // The cache ignores which text is passed, so a caller must call setTextSizeDirty(true) when
    // the text changes or it gets the old width.
    if (!textSizeDirty) {
      return textWidth;
    }
    refreshTextDimens(text);
    return textWidth;
  }

  public TextAppearance getTextAppearance() {
    return textAppearance;
  }

  public void setTextAppearance(TextAppearance textAppearance, Context context) {
    // Compared by identity, so passing the current instance again does nothing.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, textPaint, fontCallback);
        TextDrawableDelegate callback = this.delegate.get();
        if (callback != null) {
          // The delegate's state is copied into the paint before updateDrawState, so the draw
          // state is applied for the owner's current drawable state.
          textPaint.drawableState = callback.getState();
        }
        textAppearance.updateDrawState(context, textPaint, fontCallback);
        textSizeDirty = true;
      }
      // The delegate is notified even when the appearance is set to null, though the paint and
      // cache are then left as they were.
      TextDrawableDelegate callback = this.delegate.get();
      if (callback != null) {
        callback.onTextSizeChange();
        callback.onStateChange(callback.getState());
      }
    }
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  public void updateTextPaintDrawState(Context context) {
    // Needs a text appearance set first; it refreshes only the draw state, not the measured size.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }

  public void setDelegate(TextDrawableDelegate callback) {
    this.delegate = new WeakReference<>(callback);
  }
}
