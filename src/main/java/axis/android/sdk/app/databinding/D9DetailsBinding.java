/*
 * Binds the d9_details layout, whose only bound view is its TableLayout root. bind does no child
 * lookups and exposes that root both through getRoot and as tblD9Details. D9RowLayoutBinding calls
 * bind on the view it finds under the details id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class D9DetailsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TableLayout tblD9Details;

  private D9DetailsBinding(@NonNull TableLayout rootView, @NonNull TableLayout tblD9Details) {
    this.rootView = rootView;
    this.tblD9Details = tblD9Details;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D9DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D9DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d9_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D9DetailsBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so a null root is the only input rejected, with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TableLayout fails here with a ClassCastException.
    TableLayout tblD9Details = (TableLayout) rootView;

    return new D9DetailsBinding((TableLayout) rootView, tblD9Details);
  }
}
