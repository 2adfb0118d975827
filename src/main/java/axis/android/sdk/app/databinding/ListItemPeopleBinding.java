/*
 * Binds the list_item_people layout, a LinearLayout root with a name TextView and an initials
 * TextView. The root is also exposed as container, so that field and getRoot() return one view.
 * inflate builds the layout and passes it to bind, which looks up the two text views by id and
 * throws on the first one missing.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ListItemPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameInitials;

  private ListItemPeopleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView txtName, @NonNull TextView txtNameInitials) {
    this.rootView = rootView;
    this.container = container;
    this.txtName = txtName;
    this.txtNameInitials = txtNameInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no container LayoutParams are made and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation and only on request; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPeopleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, cast without a lookup, so a root that is not a
      // LinearLayout throws ClassCastException before either text view is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_initials;
      // Both text views must be present; finding txt_name alone still ends in the exception below.
      TextView txtNameInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtNameInitials == null) {
        break missingId;
      }

      // The root is cast again for the root field, giving the same object as container.
      return new ListItemPeopleBinding((LinearLayout) rootView, container, txtName, txtNameInitials);
    }
    // id is only ever txt_name or txt_name_initials here, the two lookups that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
