/*
 * Gives typed, final access to a RelativeLayout root and four children of the
 * switch_profile_list_item layout: a lock image, a category text, a name text and a name-initials
 * text. Both inflate overloads end in bind, which looks up the four children in a fixed order and
 * builds the binding only when every one is found, otherwise throwing with the first absent ID.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class SwitchProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfileLock;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameInitials;

  private SwitchProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgProfileLock, @NonNull TextView txtCategory, @NonNull TextView txtName,
      @NonNull TextView txtNameInitials) {
    this.rootView = rootView;
    this.imgProfileLock = imgProfileLock;
    this.txtCategory = txtCategory;
    this.txtName = txtName;
    this.txtNameInitials = txtNameInitials;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below; a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.switch_profile_list_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchProfileListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lock image is tried first, so a layout lacking both it and txt_name reports
      // img_profile_lock.
      id = R.id.img_profile_lock;
      ImageView imgProfileLock = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileLock == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new SwitchProfileListItemBinding((RelativeLayout) rootView, imgProfileLock,
          txtCategory, txtName, txtNameInitials);
    }
    // getResourceName turns the failing int ID back into a readable name, such as
    // package:id/txt_category when only txt_category is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
