/*
 * Gives typed access to the views of the account_manage_view_holder layout so callers do not look
 * them up one by one. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and then call bind. bind can also be called directly on a root that is
 * already inflated. It finds each child by id in field order and throws on the first one it cannot
 * find, so a returned instance has every field set to a found view.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class AccountManageViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRowTitle;

  @NonNull
  public final RelativeLayout rowContainer;

  /**
   * The same object as the root view, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout rowEntryContainer;

  @NonNull
  public final TextView txtRowTitle;

  @NonNull
  public final View viewItemSeparator;

  private AccountManageViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRowTitle, @NonNull RelativeLayout rowContainer,
      @NonNull LinearLayout rowEntryContainer, @NonNull TextView txtRowTitle,
      @NonNull View viewItemSeparator) {
    this.rootView = rootView;
    this.btnRowTitle = btnRowTitle;
    this.rowContainer = rowContainer;
    this.rowEntryContainer = rowEntryContainer;
    this.txtRowTitle = txtRowTitle;
    this.viewItemSeparator = viewItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout width and height attributes stay unapplied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false makes inflate return the layout's own root rather than the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.account_manage_view_holder, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManageViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // Lookups run in field order, so if several views are absent only the first is reported, for
    // example btn_row_title ahead of row_container.
    missingId: {
      id = R.id.btn_row_title;
      ImageView btnRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnRowTitle == null) {
        break missingId;
      }

      id = R.id.row_container;
      RelativeLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // The root itself fills this field without an id check; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      id = R.id.view_item_separator;
      View viewItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSeparator == null) {
        break missingId;
      }

      return new AccountManageViewHolderBinding((LinearLayout) rootView, btnRowTitle, rowContainer,
          rowEntryContainer, txtRowTitle, viewItemSeparator);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message ends in
    // something like id/txt_row_title instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
