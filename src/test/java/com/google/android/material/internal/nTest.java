/*
 * Exercises helper n under Robolectric through its one-letter methods, judged only by what the
 * assertions require. The width from f must match measureText on the Paint that e returns, and the
 * same value must come back until i(true) is called. A text appearance passed to h must set the
 * paint's size and drawable state and report to a delegate only once. The private fontCallback
 * field, read by reflection, must leave the width and delegate alone on a synchronous font, but
 * not on a failed retrieval.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The text-width helper n: its cached width, its text appearance and its font callback. */
@RunWith(RobolectricTestRunner.class)
public class nTest {

    /** Counts what n tells its delegate. */
    static class Delegate implements n.b_2 {
        /**
         * Counts calls to a(); the appearance test expects exactly one per distinct appearance
         * passed to h.
         */
        int sizeChanges;
        /**
         * Stays null until onStateChange runs, so the assertion on it also proves the call
         * happened.
         */
        int[] stateChangedTo;
        /**
         * assertEquals on int[] compares references, so the tests require this very array instance
         * to reach the paint and onStateChange.
         */
        final int[] state = {android.R.attr.state_enabled};

        @Override public void a() { sizeChanges++; }
        @Override public int[] getState() { return state; }
        @Override public boolean onStateChange(int[] state) { stateChangedTo = state; return false; }
    }

    @Test
    public void widthIsMeasuredWithTheSharedPaintAndKeptUntilMarkedDirty() {
        // A null delegate is enough here because the width path needs no callbacks.
        n helper = new n(null);

        float width = helper.f("short");
        assertEquals(helper.e().measureText("short"), width, 0f);
        // The longer text still gives the first width, so the value is cached whatever text is
        // passed.
        assertEquals(width, helper.f("a much longer text"), 0f);
        helper.i(true);
        // After i(true) the same longer text measures wider, so the cache was dropped.
        assertNotEquals(width, helper.f("a much longer text"), 0f);
        helper.i(true);
        // With the cache dirty again, null text measures as 0.
        assertEquals(0f, helper.f(null), 0f);
    }

    @Test
    public void textAppearanceIsAppliedToThePaintOnceAndTheDelegateIsTold() {
        Context context = RuntimeEnvironment.getApplication();
        Delegate delegate = new Delegate();
        n helper = new n(delegate);
        TextAppearance large = new TextAppearance(context, android.R.style.TextAppearance_Large);

        helper.h(large, context);
        assertEquals(large.textSize, helper.e().getTextSize(), 0f);
        assertEquals(delegate.state, helper.e().drawableState);
        assertEquals(1, delegate.sizeChanges);
        assertEquals(delegate.state, delegate.stateChangedTo);

        // Applying the same appearance a second time must not call a() again.
        helper.h(large, context);
        assertEquals(1, delegate.sizeChanges);
    }

    @Test
    public void fontCallbackMarksTheWidthDirtyAndTellsTheDelegateUnlessResolvedSynchronously() throws Exception {
        Delegate delegate = new Delegate();
        n helper = new n(delegate);
        // Looked up by name, so renaming the field breaks this test.
        Field field = n.class.getDeclaredField("fontCallback");
        field.setAccessible(true);
        TextAppearanceFontCallback callback = (TextAppearanceFontCallback) field.get(helper);
        float width = helper.f("short");

        // A synchronous font (true) must neither notify the delegate nor drop the cached width.
        callback.onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals(0, delegate.sizeChanges);
        assertEquals(width, helper.f("a much longer text"), 0f);

        // A failed retrieval, with any reason code, must notify the delegate once and force a
        // fresh measurement.
        callback.onFontRetrievalFailed(-3);
        assertEquals(1, delegate.sizeChanges);
        assertNotEquals(width, helper.f("a much longer text"), 0f);
    }
}
