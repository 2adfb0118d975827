/*
 * Binds the d4_entry_view_holder layout, whose LinearLayout root serves as the list entry
 * container and holds a horizontal RecyclerView and a loading progress bar. The inflate overloads
 * inflate that layout and hand the result to bind, which checks that both children exist before
 * building the binding.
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

public final class D4EntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since the root itself is the container.
   */
  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final ProgressBar pbItemLoad;

  private D4EntryViewHolderBinding(@NonNull LinearLayout rootView,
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
  public static D4EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D4EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attaching is done by the addView call
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.d4_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D4EntryViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, taken by cast rather than by lookup, so it can never be
      // reported missing; a root that is not a LinearLayout fails with a ClassCastException
      // instead.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      // Lookups run in this order, so with both children absent the message names
      // list_view_horizontal.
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

      return new D4EntryViewHolderBinding((LinearLayout) rootView, listEntryContainer,
          listViewHorizontal, pbItemLoad);
    }
    // Reached only through a break, with id holding the numeric id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
