/*
 * Binds the layout_recent_search_item layout, whose root is itself the only view, a TextView. bind
 * makes no child lookups; it checks for null and casts. As a result, the recentSearchTextView
 * field and getRoot() return the same object.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class LayoutRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recentSearchTextView;

  private LayoutRecentSearchItemBinding(@NonNull TextView rootView,
      @NonNull TextView recentSearchTextView) {
    this.rootView = rootView;
    this.recentSearchTextView = recentSearchTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentSearchItemBinding bind(@NonNull View rootView) {
    // Here a null root throws with the message "rootView". The other bindings in this package
    // would instead fail on their first child lookup or on the resource lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView. There are no children to find, so
    // no missing-id error can occur.
    TextView recentSearchTextView = (TextView) rootView;

    return new LayoutRecentSearchItemBinding((TextView) rootView, recentSearchTextView);
  }
}
