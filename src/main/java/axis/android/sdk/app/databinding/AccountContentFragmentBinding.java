/*
 * Provides the views of the account_content_fragment layout. Its RelativeLayout root holds a
 * drawer account header (full-name text, short-name image, switch-profile text), a default header
 * exposed as its own DrawerAccountHeaderDefaultBinding, and the rvAccountContentList RecyclerView.
 * inflate creates the tree and passes the root to bind, which checks the six children by id and
 * wraps the default header before the list is looked up. If any lookup returns null, bind throws a
 * NullPointerException with that resource name instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class AccountContentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountHeaderFullName;

  /**
   * Typed as ImageView, so it takes drawables or bitmaps, not text.
   */
  @NonNull
  public final ImageView accountHeaderShortName;

  @NonNull
  public final TextView accountHeaderSwitchProfile;

  @NonNull
  public final RelativeLayout drawerAccountHeaderLayout;

  /**
   * Wraps the drawer_default_header_layout child, so its inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final DrawerAccountHeaderDefaultBinding drawerDefaultHeaderLayout;

  @NonNull
  public final RecyclerView rvAccountContentList;

  private AccountContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountHeaderFullName, @NonNull ImageView accountHeaderShortName,
      @NonNull TextView accountHeaderSwitchProfile,
      @NonNull RelativeLayout drawerAccountHeaderLayout,
      @NonNull DrawerAccountHeaderDefaultBinding drawerDefaultHeaderLayout,
      @NonNull RecyclerView rvAccountContentList) {
    this.rootView = rootView;
    this.accountHeaderFullName = accountHeaderFullName;
    this.accountHeaderShortName = accountHeaderShortName;
    this.accountHeaderSwitchProfile = accountHeaderSwitchProfile;
    this.drawerAccountHeaderLayout = drawerAccountHeaderLayout;
    this.drawerDefaultHeaderLayout = drawerDefaultHeaderLayout;
    this.rvAccountContentList = rvAccountContentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. This keeps the return value the inflated
    // root rather than the parent, which bind needs in order to find its children.
    View root = inflater.inflate(R.layout.account_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountContentFragmentBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    // The labeled block lets each failed lookup leave with a single break. The throw after the
    // block is reached only on failure, and the success path returns from inside the block.
    missingId: {
      TextView accountHeaderFullName = ViewBindings.findChildViewById(rootView, R.id.account_header_full_name);
      if (accountHeaderFullName == null) {
        id = R.id.account_header_full_name;
        break missingId;
      }

      ImageView accountHeaderShortName = ViewBindings.findChildViewById(rootView, R.id.account_header_short_name);
      if (accountHeaderShortName == null) {
        id = R.id.account_header_short_name;
        break missingId;
      }

      TextView accountHeaderSwitchProfile = ViewBindings.findChildViewById(rootView, R.id.account_header_switch_profile);
      if (accountHeaderSwitchProfile == null) {
        id = R.id.account_header_switch_profile;
        break missingId;
      }

      RelativeLayout drawerAccountHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_account_header_layout);
      if (drawerAccountHeaderLayout == null) {
        id = R.id.drawer_account_header_layout;
        break missingId;
      }

      View drawerDefaultHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_default_header_layout);
      if (drawerDefaultHeaderLayout == null) {
        id = R.id.drawer_default_header_layout;
        break missingId;
      }
      // The nested header is bound as soon as it is found, before rv_account_content_list is
      // checked, so any failure inside this call surfaces ahead of a missing list.
      DrawerAccountHeaderDefaultBinding binding_drawerDefaultHeaderLayout = DrawerAccountHeaderDefaultBinding.bind(drawerDefaultHeaderLayout);

      RecyclerView rvAccountContentList = ViewBindings.findChildViewById(rootView, R.id.rv_account_content_list);
      if (rvAccountContentList == null) {
        id = R.id.rv_account_content_list;
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, and a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new AccountContentFragmentBinding((RelativeLayout) rootView, accountHeaderFullName,
          accountHeaderShortName, accountHeaderSwitchProfile, drawerAccountHeaderLayout,
          binding_drawerDefaultHeaderLayout, rvAccountContentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
