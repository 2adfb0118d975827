/*
 * Binds the d8_list_item layout, a LinearLayout root with three text views for a character, a name
 * and the name initials. Both inflate overloads end in bind, which resolves each text view by id
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class D8ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCharacter;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameInitials;

  private D8ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCharacter,
      @NonNull TextView txtName, @NonNull TextView txtNameInitials) {
    this.rootView = rootView;
    this.txtCharacter = txtCharacter;
    this.txtName = txtName;
    this.txtNameInitials = txtNameInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D8ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D8ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the parent, which must then be
    // non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.d8_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D8ListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run as txt_character, txt_name, txt_name_initials; if txt_name and txt_name_initials
    // are both absent, only txt_name is reported, because the break happens at the first failure.
    missingId: {
      id = R.id.txt_character;
      TextView txtCharacter = ViewBindings.findChildViewById(rootView, id);
      if (txtCharacter == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_initials;
      TextView txtNameInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtNameInitials == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another view type fails with a
      // ClassCastException.
      return new D8ListItemBinding((LinearLayout) rootView, txtCharacter, txtName, txtNameInitials);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
