// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime / databinding-adapters): not served
// here (only databinding-common is). Working: the generated binding classes in the tree bind their views and set their
// variables through it. Only the members those classes call, written from them.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Binding conversions between value types. */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
