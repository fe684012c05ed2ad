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

  @Nullable private TextAppearance f;
  private final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  private final TextAppearanceFontCallback b =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(@NonNull Typeface tf, boolean fontResolvedSynchronously) {
          if (fontResolvedSynchronously) {
            // Already resolved synchronously, no need to recalculate everything.
            return;
          }
          // Both callbacks mark the cached width stale before notifying, so a delegate that
          // remeasures in a() gets a fresh value.
          n.this.d = true;
          b_2 delegate = n.this.e.get();
          if (delegate != null) {
            delegate.a();
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          n.this.d = true;
          b_2 delegate = n.this.e.get();
          if (delegate != null) {
            delegate.a();
          }
        }
      };

  private float c;
  /** If true, {@link #c} needs to be updated. */
  private boolean d = true;

  /**
   * Held weakly, so this object never keeps the delegate alive; a cleared or null delegate
   * silently drops notifications.
   */
  private WeakReference<b_2> e = new WeakReference<>(null);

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
    this.d = dirty;
  }

  /**
   * The cache is not keyed on the text. A different string returns the old width unless i(true)
   * was called first. Null text measures as 0.
   */
  public float f(@Nullable String text) {
    if (!d) {
      return c;
    }
    c = c(text);
    d = false;
    return c;
  }

  private float c(CharSequence text) {
    return (text == null) ? 0 : a.measureText(text, 0, text.length());
  }

  public void g(@Nullable b_2 delegate) {
    e = new WeakReference<>(delegate);
  }

  public TextPaint e() {
    return a;
  }

  public void h(TextAppearance textAppearance, Context context) {
    // Passing the same instance again does nothing. Passing null clears the stored appearance and
    // still notifies the delegate, but leaves the paint as it was.
    if (this.f != textAppearance) {
      this.f = textAppearance;

      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, a, b);
        b_2 delegate = e.get();
        if (delegate != null) {
          a.drawableState = delegate.getState();
        }
        textAppearance.updateDrawState(context, a, b);
        d = true;
      }

      b_2 delegate = e.get();
      if (delegate != null) {
        delegate.a();
        delegate.onStateChange(delegate.getState());
      }
    }
  }

  @Nullable
  public TextAppearance d() {
    return f;
  }

  public void j(Context context) {
    // Reapplies the text appearance to the paint used to measure the text size.
    f.updateDrawState(context, a, b);
  }
}
