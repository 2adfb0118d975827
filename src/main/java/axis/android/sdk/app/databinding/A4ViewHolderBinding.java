/*
 * Gives typed access to the views of the a4_view_holder layout: a RelativeLayout root holding the
 * rcvProfiles RecyclerView and the txtRowTitle TextView. inflate builds the layout and passes its
 * root to bind. bind resolves each child by id in a fixed order and stops at the first one
 * missing, throwing with that view's resource name. rowEntryContainer is the root itself, so it
 * and getRoot return the same object.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class A4ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvProfiles;

  @NonNull
  public final RelativeLayout rowEntryContainer;

  @NonNull
  public final TextView txtRowTitle;

  private A4ViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rcvProfiles,
      @NonNull RelativeLayout rowEntryContainer, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.rcvProfiles = rcvProfiles;
    this.rowEntryContainer = rowEntryContainer;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A4ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A4ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a4_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A4ViewHolderBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    missingId: {
      RecyclerView rcvProfiles = ViewBindings.findChildViewById(rootView, R.id.rcv_profiles);
      if (rcvProfiles == null) {
        id = R.id.rcv_profiles;
        break missingId;
      }
      RelativeLayout rowEntryContainer = (RelativeLayout) rootView;

      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, R.id.txt_row_title);
      if (txtRowTitle == null) {
        id = R.id.txt_row_title;
        break missingId;
      }

      return new A4ViewHolderBinding((RelativeLayout) rootView, rcvProfiles, rowEntryContainer,
          txtRowTitle);
    }
    // Only the first missing id is reported. For example, if both rcv_profiles and txt_row_title
    // are absent, the message names rcv_profiles because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
