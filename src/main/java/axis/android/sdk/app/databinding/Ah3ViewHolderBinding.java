/*
 * Binds the ah3_view_holder layout, a RelativeLayout root holding one TextView, to typed fields.
 * The inflate overloads inflate the layout detached, attach it to the parent only if asked, and
 * pass the root to bind. bind finds the TextView by id and throws a NullPointerException naming
 * txt_profile_name if it is absent. A returned instance therefore always carries that view.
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

public final class Ah3ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtProfileName;

  private Ah3ViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtProfileName) {
    this.rootView = rootView;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ah3ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ah3ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root instead of the parent. The parent only informs
    // layout params.
    View root = inflater.inflate(R.layout.ah3_view_holder, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ah3ViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // There is only one lookup, so a break here always means txt_profile_name was not found under
    // the root.
    missingId: {
      id = R.id.txt_profile_name;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new Ah3ViewHolderBinding((RelativeLayout) rootView, txtProfileName);
    }
    // getResourceName converts the int id to a package:id/name string, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
