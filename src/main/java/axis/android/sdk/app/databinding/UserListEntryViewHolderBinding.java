/*
 * Wraps the user_list_entry_view_holder layout: a LinearLayout root, also exposed as
 * listEntryContainer, with a horizontal RecyclerView and a ProgressBar as required children. bind
 * casts the root, then looks up the RecyclerView and the ProgressBar in that order, building the
 * binding only when both exist and otherwise throwing with the ID that failed.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class UserListEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final ProgressBar pbItemLoad;

  private UserListEntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal,
      @NonNull ProgressBar pbItemLoad) {
    this.rootView = rootView;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.pbItemLoad = pbItemLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_list_entry_view_holder, parent, false);
    // parent must be non-null whenever attachToParent is true; the inflate call above passes false
    // so attaching happens only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListEntryViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before
      // either lookup; listEntryContainer and getRoot() end up as the same object.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      // Reached only after the RecyclerView was found, so with both children absent the message
      // names list_view_horizontal, not pb_item_load.
      id = R.id.pb_item_load;
      ProgressBar pbItemLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbItemLoad == null) {
        break missingId;
      }

      return new UserListEntryViewHolderBinding((LinearLayout) rootView, listEntryContainer,
          listViewHorizontal, pbItemLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
