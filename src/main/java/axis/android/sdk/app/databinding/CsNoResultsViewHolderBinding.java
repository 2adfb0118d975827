/*
 * Binds R.layout.cs_no_results_view_holder, a LinearLayout root with a required Button,
 * btn_clear_filter. Both inflate overloads end in bind, which finds that button among the root's
 * views. It throws a NullPointerException naming the button when absent, and otherwise stores root
 * and button through the private constructor.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class CsNoResultsViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers reach the button directly, and it cannot be replaced after bind.
   */
  @NonNull
  public final Button btnClearFilter;

  private CsNoResultsViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearFilter) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsNoResultsViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsNoResultsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cs_no_results_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsNoResultsViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_clear_filter;
      Button btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CsNoResultsViewHolderBinding((LinearLayout) rootView, btnClearFilter);
    }
    // Only reachable after a failed lookup, so id is btn_clear_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
