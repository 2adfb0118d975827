/*
 * Binds the account_user_entry_view_holder layout, a root LinearLayout holding a horizontal
 * RecyclerView, a ProgressBar and two TextViews, to final fields. Both inflate overloads inflate
 * the layout detached, add it to the parent only on request, and pass the root to bind. bind
 * resolves each child by id and throws a NullPointerException naming the first id it cannot find.
 * As a result, a binding exists only when all four children were found.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class AccountUserEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child, because bind assigns it from the root with a cast.
   */
  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final ProgressBar pbItemLoad;

  @NonNull
  public final TextView txtRowCustomTagLine;

  @NonNull
  public final TextView txtRowTitle;

  private AccountUserEntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal,
      @NonNull ProgressBar pbItemLoad, @NonNull TextView txtRowCustomTagLine,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.pbItemLoad = pbItemLoad;
    this.txtRowCustomTagLine = txtRowCustomTagLine;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountUserEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached root with no parent
    // layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountUserEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root instead of the parent. The parent is only used
    // to derive the root's layout params.
    View root = inflater.inflate(R.layout.account_user_entry_view_holder, parent, false);
    // Callers that pass true must also pass a non-null parent; addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountUserEntryViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it needs no id; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      // The order of checks decides the message: with both list_view_horizontal and pb_item_load
      // absent, only list_view_horizontal is named.
      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.pb_item_load;
      ProgressBar pbItemLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbItemLoad == null) {
        break missingId;
      }

      id = R.id.txt_row_custom_tag_line;
      TextView txtRowCustomTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtRowCustomTagLine == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      return new AccountUserEntryViewHolderBinding((LinearLayout) rootView, listEntryContainer,
          listViewHorizontal, pbItemLoad, txtRowCustomTagLine, txtRowTitle);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
