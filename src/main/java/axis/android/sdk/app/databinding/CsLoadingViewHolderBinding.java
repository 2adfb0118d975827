/*
 * Binds R.layout.cs_loading_view_holder, a FrameLayout root containing a required ProgressBar.
 * inflate turns the layout into views and hands the root to bind. bind resolves pb_list_load and
 * builds the binding, or throws a NullPointerException naming the missing id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class CsLoadingViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required; a binding exists only once this ProgressBar has been found.
   */
  @NonNull
  public final ProgressBar pbListLoad;

  private CsLoadingViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbListLoad) {
    this.rootView = rootView;
    this.pbListLoad = pbListLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; attachToParent then adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_loading_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsLoadingViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_list_load;
      // A view with this id but of another type fails at this assignment with ClassCastException.
      ProgressBar pbListLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbListLoad == null) {
        break missingId;
      }

      return new CsLoadingViewHolderBinding((FrameLayout) rootView, pbListLoad);
    }
    // getResourceName gives the full package:type/name form of pb_list_load for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
