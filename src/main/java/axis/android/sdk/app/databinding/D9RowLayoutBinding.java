/*
 * Binds the d9_row_layout layout: a RelativeLayout root with a row title text view and an included
 * details table wrapped in a D9DetailsBinding. bind finds the included view under the details id,
 * passes it to D9DetailsBinding.bind and then finds the title, throwing a NullPointerException
 * naming the first missing id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class D9RowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding whose tblD9Details is the included view found under the details id.
   */
  @NonNull
  public final D9DetailsBinding details;

  @NonNull
  public final TextView txtRowTitle;

  private D9RowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull D9DetailsBinding details,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.details = details;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D9RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D9RowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true needs a non-null parent, which receives the root
    // through addView.
    View root = inflater.inflate(R.layout.d9_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D9RowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found; D9DetailsBinding.bind only casts it, so
      // an included root that is not a TableLayout fails here with a ClassCastException before
      // txt_row_title is checked.
      D9DetailsBinding binding_details = D9DetailsBinding.bind(details);

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new D9RowLayoutBinding((RelativeLayout) rootView, binding_details, txtRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
