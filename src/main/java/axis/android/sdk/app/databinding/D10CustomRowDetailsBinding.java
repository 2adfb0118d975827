/*
 * Binds R.layout.d10_custom_row_details, a TableRow holding two required TextViews. inflate builds
 * the row and passes it to bind, which looks up txt_field_name and then txt_field_value. bind
 * throws a NullPointerException naming the first missing one; if both exist, the private
 * constructor stores the row and both views.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class D10CustomRowDetailsBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView txtFieldName;

  @NonNull
  public final TextView txtFieldValue;

  private D10CustomRowDetailsBinding(@NonNull TableRow rootView, @NonNull TextView txtFieldName,
      @NonNull TextView txtFieldValue) {
    this.rootView = rootView;
    this.txtFieldName = txtFieldName;
    this.txtFieldValue = txtFieldValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static D10CustomRowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D10CustomRowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the row is added to parent after inflation, so parent must not be
    // null.
    View root = inflater.inflate(R.layout.d10_custom_row_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D10CustomRowDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_field_name;
      TextView txtFieldName = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldName == null) {
        break missingId;
      }

      // Example: if txt_field_name is found but this lookup fails, id holds txt_field_value and
      // the message names it rather than the first view.
      id = R.id.txt_field_value;
      TextView txtFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TableRow.
      return new D10CustomRowDetailsBinding((TableRow) rootView, txtFieldName, txtFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
