/*
 * Wraps the root LinearLayout of axis_page_entry_list. There are no child fields, so bind only
 * rejects a null root and casts it. The inflate overloads inflate the layout detached, attach it
 * on request, and then bind it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class AxisPageEntryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AxisPageEntryListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxisPageEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxisPageEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.axis_page_entry_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxisPageEntryListBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument. A root that is not a LinearLayout
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AxisPageEntryListBinding((LinearLayout) rootView);
  }
}
