/*
 * Wraps the root CoordinatorLayout of activity_switch_profile. The binding has no child fields, so
 * bind only null-checks the root and casts it. The inflate overloads inflate detached, add the
 * root to the parent on request, and then bind.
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

public final class ActivitySwitchProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivitySwitchProfileBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_switch_profile, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchProfileBinding bind(@NonNull View rootView) {
    // A null root is rejected with a message naming the argument. If the root is not a
    // CoordinatorLayout, the cast throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySwitchProfileBinding((CoordinatorLayout) rootView);
  }
}
