/*
 * Binds the layout R.layout.create_new_profile_item, a LinearLayout with one required ImageView.
 * inflate creates the tree and passes the root to bind. bind finds img_add_profile, fails with a
 * named NullPointerException if it is missing, and otherwise builds the binding through the
 * private constructor.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class CreateNewProfileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child; bind never returns a binding with it unresolved.
   */
  @NonNull
  public final ImageView imgAddProfile;

  private CreateNewProfileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddProfile) {
    this.rootView = rootView;
    this.imgAddProfile = imgAddProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.create_new_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup fall through to one shared error path below.
    missingId: {
      id = R.id.img_add_profile;
      ImageView imgAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgAddProfile == null) {
        break missingId;
      }

      return new CreateNewProfileItemBinding((LinearLayout) rootView, imgAddProfile);
    }
    // id holds img_add_profile here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
