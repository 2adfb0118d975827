/*
 * Holds the root view of R.layout.content_startup, whose binding names no children. Inflation goes
 * through the three-argument inflate, which inflates without attaching, optionally adds the root
 * to parent, then calls bind to build the wrapper.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class ContentStartupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentStartupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStartupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to View changes nothing; any non-null view is accepted.
    return new ContentStartupBinding((View) rootView);
  }
}
