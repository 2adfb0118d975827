/*
 * Binds the d9_row_item layout, a TableRow root with two text views for a role and its details.
 * Inflation goes through bind, which resolves txt_role and then txt_role_details and throws a
 * NullPointerException naming the first missing id.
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

public final class D9RowItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtRoleDetails;

  private D9RowItemBinding(@NonNull TableRow rootView, @NonNull TextView txtRole,
      @NonNull TextView txtRoleDetails) {
    this.rootView = rootView;
    this.txtRole = txtRole;
    this.txtRoleDetails = txtRoleDetails;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static D9RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D9RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attaching is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.d9_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D9RowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because txt_role is checked first, a row lacking both text views is reported as missing
    // txt_role.
    missingId: {
      id = R.id.txt_role;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txt_role_details;
      TextView txtRoleDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtRoleDetails == null) {
        break missingId;
      }

      // The cast requires the root to be a TableRow; any other view type fails with a
      // ClassCastException.
      return new D9RowItemBinding((TableRow) rootView, txtRole, txtRoleDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
