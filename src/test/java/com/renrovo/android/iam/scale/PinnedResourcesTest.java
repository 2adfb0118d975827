/*
 * Pins the numeric ids of one theme style and one colour resource so a change in resource
 * numbering fails the test, then checks that those ids resolve under Robolectric. The colour must
 * load with its expected value, the bool id must map back to its entry name, and the theme, once
 * applied, must hand out the same colour as its appcompat colorAccent.
 */
package com.renrovo.android.iam.scale;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource step keeps the numeric ids of the shipped R classes, and the resources behind them load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourcesTest {

    @Test
    public void shippedIdsPointAtTheIdentityResources() {
        Context context = RuntimeEnvironment.getApplication();
        // Exact int comparisons, so any renumbering by the resource step breaks these two lines
        // before anything else is checked.
        assertEquals(2132017668, R.style.Scale_Iam_Theme);
        assertEquals(2131100397, R.color.scale_accent_color);
        assertEquals(0xFF1E88E5, context.getColor(R.color.scale_accent_color));
        assertEquals("scale_window_light_status", context.getResources().getResourceEntryName(R.bool.scale_window_light_status));
        context.setTheme(R.style.Scale_Iam_Theme);
        // A one-attribute array, so index 0 below is colorAccent; the default of 0 only shows up
        // if the theme lacks the attribute.
        TypedArray a = context.obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorAccent});
        assertEquals(context.getColor(R.color.scale_accent_color), a.getColor(0, 0));
        a.recycle();
    }
}
