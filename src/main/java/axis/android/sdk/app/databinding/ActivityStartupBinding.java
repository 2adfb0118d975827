/*
 * Wraps the root CoordinatorLayout of activity_startup. No child views are bound, so bind does no
 * id lookups; it rejects a null root and casts it. Both inflate overloads inflate the layout
 * detached, attach it if asked, and then bind it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityStartupBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. The parent is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument. A root of another type throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStartupBinding((CoordinatorLayout) rootView);
  }
}
