/*
 * Binds the account_header_view_holder layout: a RelativeLayout root containing a profile-name
 * TextView and a list_entry_container child, which is bound as an
 * AccountUserEntryViewHolderBinding. inflate builds the layout, and bind resolves the two
 * children, the nested one first. bind throws a NullPointerException naming the first id it cannot
 * find.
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

public final class AccountHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although named as a container, this field is a full nested binding, so the entry's own views
   * are reached through it rather than through a raw View.
   */
  @NonNull
  public final AccountUserEntryViewHolderBinding listEntryContainer;

  @NonNull
  public final TextView txtProfileName;

  private AccountHeaderViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountUserEntryViewHolderBinding listEntryContainer,
      @NonNull TextView txtProfileName) {
    this.rootView = rootView;
    this.listEntryContainer = listEntryContainer;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderViewHolderBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    missingId: {
      View listEntryContainer = ViewBindings.findChildViewById(rootView, R.id.list_entry_container);
      if (listEntryContainer == null) {
        id = R.id.list_entry_container;
        break missingId;
      }
      // The nested entry is bound before txt_profile_name is looked up. If that later check fails,
      // the binding built here is dropped when the exception is thrown.
      AccountUserEntryViewHolderBinding binding_listEntryContainer = AccountUserEntryViewHolderBinding.bind(listEntryContainer);

      TextView txtProfileName = ViewBindings.findChildViewById(rootView, R.id.txt_profile_name);
      if (txtProfileName == null) {
        id = R.id.txt_profile_name;
        break missingId;
      }

      // The cast runs last, so a root of the wrong type is reported as ClassCastException only
      // after both children were found.
      return new AccountHeaderViewHolderBinding((RelativeLayout) rootView,
          binding_listEntryContainer, txtProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
