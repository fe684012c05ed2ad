package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Measures text width with one shared anti-aliased paint and caches the result until it is marked
 * dirty.
 */
public class n {

  @Nullable private TextAppearance textAppearance;
  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(@NonNull Typeface tf, boolean fontResolvedSynchronously) {
          if (fontResolvedSynchronously) {
            // Already resolved synchronously, no need to recalculate everything.
            return;
          }
          // Both callbacks mark the cached width stale before notifying, so a delegate that
          // remeasures in a() gets a fresh value.
          textWidthDirty = true;
          b_2 delegate = delegateReference.get();
          if (delegate != null) {
            delegate.a();
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          textWidthDirty = true;
          b_2 delegate = delegateReference.get();
          if (delegate != null) {
            delegate.a();
          }
        }
      };

  private float textWidth;
  /** If true, {@link #textWidth} needs to be updated. */
  private boolean textWidthDirty = true;

  /**
   * Held weakly, so this object never keeps the delegate alive; a cleared or null delegate
   * silently drops notifications.
   */
  private WeakReference<b_2> delegateReference = new WeakReference<>(null);

  /**
   * A delegate is notified when the measured text size or the text appearance changes.
   */
  public interface b_2 {
    /** Called when the text size changes. */
    void a();

    /** Returns the drawable state that is applied to the text paint. */
    int[] getState();

    /** Called with the current state after the text appearance changes. */
    boolean onStateChange(int[] state);
  }

  public n(@Nullable b_2 delegate) {
    g(delegate);
  }

  public void i(boolean dirty) {
    this.textWidthDirty = dirty;
  }

  /**
   * The cache is not keyed on the text. A different string returns the old width unless i(true)
   * was called first. Null text measures as 0.
   */
  public float f(@Nullable String text) {
    if (!textWidthDirty) {
      return textWidth;
    }
    textWidth = calculateTextWidth(text);
    textWidthDirty = false;
    return textWidth;
  }

  private float calculateTextWidth(CharSequence text) {
    return (text == null) ? 0 : textPaint.measureText(text, 0, text.length());
  }

  public void g(@Nullable b_2 delegate) {
    delegateReference = new WeakReference<>(delegate);
  }

  public TextPaint e() {
    return textPaint;
  }

  public void h(TextAppearance textAppearance, Context context) {
    // Passing the same instance again does nothing. Passing null clears the stored appearance and
    // still notifies the delegate, but leaves the paint as it was.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;

      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, textPaint, fontCallback);
        b_2 delegate = delegateReference.get();
        if (delegate != null) {
          textPaint.drawableState = delegate.getState();
        }
        textAppearance.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      b_2 delegate = delegateReference.get();
      if (delegate != null) {
        delegate.a();
        delegate.onStateChange(delegate.getState());
      }
    }
  }

  @Nullable
  public TextAppearance d() {
    return textAppearance;
  }

  public void j(Context context) {
    // Reapplies the text appearance to the paint used to measure the text size.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }
}
