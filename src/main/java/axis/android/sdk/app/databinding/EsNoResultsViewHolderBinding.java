/*
 * Wraps the no-results layout, whose binding keeps no child views and holds only its LinearLayout
 * root. inflate creates the view and passes it to bind, which only checks it and casts it.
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

public final class EsNoResultsViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EsNoResultsViewHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsNoResultsViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsNoResultsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_no_results_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsNoResultsViewHolderBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, so null is never stored.
    // A root that is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EsNoResultsViewHolderBinding((LinearLayout) rootView);
  }
}
