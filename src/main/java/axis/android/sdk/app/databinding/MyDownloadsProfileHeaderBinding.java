/*
 * Binds the my_downloads_profile_header layout, a LinearLayout root with a name TextView and an
 * initials TextView. It looks up the same two ids as ListItemPeopleBinding but exposes no
 * container field, so the root is reached only through getRoot. bind finds both text views and
 * throws on the first missing one, so a returned binding holds both.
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

public final class MyDownloadsProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameInitials;

  private MyDownloadsProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtName, @NonNull TextView txtNameInitials) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtNameInitials = txtNameInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDownloadsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container LayoutParams are made and the header stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_downloads_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadsProfileHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_name;
      // Looked up before txt_name_initials, so when both are absent the exception names txt_name.
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_initials;
      TextView txtNameInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtNameInitials == null) {
        break missingId;
      }

      // Both text views exist here; the root must be a LinearLayout for the cast to succeed.
      return new MyDownloadsProfileHeaderBinding((LinearLayout) rootView, txtName, txtNameInitials);
    }
    // id holds the failed lookup, so the message ends with a name such as
    // package:id/txt_name_initials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
