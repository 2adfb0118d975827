/*
 * Binds the list_entry_view_holder layout: a LinearLayout root holding a horizontal RecyclerView
 * and an included row header bound through StandardRowHeaderLayoutBinding. The root doubles as
 * listEntryContainer, so two of the binding's references point at the same view. inflate hands the
 * new root to bind, which fails with the name of the first required id that cannot be found.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ListEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final StandardRowHeaderLayoutBinding standardRowHeaderLayout;

  private ListEntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal,
      @NonNull StandardRowHeaderLayoutBinding standardRowHeaderLayout) {
    this.rootView = rootView;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.standardRowHeaderLayout = standardRowHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container LayoutParams are built and the entry stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside inflate of the inflater; it is done below only when asked,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryViewHolderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // No id lookup here: the container is the root view itself, cast directly, so a root that is
      // not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.standard_row_header_layout;
      View standardRowHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardRowHeaderLayout == null) {
        break missingId;
      }
      // The nested header is bound before the binding is built, so a view missing inside the
      // header throws from StandardRowHeaderLayoutBinding with that view's id.
      StandardRowHeaderLayoutBinding binding_standardRowHeaderLayout = StandardRowHeaderLayoutBinding.bind(standardRowHeaderLayout);

      // rootView and listEntryContainer are the same object, so getRoot() and listEntryContainer
      // return one view.
      return new ListEntryViewHolderBinding((LinearLayout) rootView, listEntryContainer,
          listViewHorizontal, binding_standardRowHeaderLayout);
    }
    // Only list_view_horizontal or standard_row_header_layout can be named here, since those are
    // the two ids this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
