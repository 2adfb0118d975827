/*
 * Binds R.layout.cs_header_view_holder, a FrameLayout root with an included filter-options layout
 * and a horizontal RecyclerView. bind looks up filter_options_layout and wraps it in its own
 * binding, takes the root itself as listEntryContainer, then looks up list_view_horizontal. The
 * first missing view stops binding with a named NullPointerException. inflate feeds a freshly
 * inflated root into bind.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class CsHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListDetailFilterOptionsLayoutBinding filterOptionsLayout;

  /**
   * Not a separate child: bind assigns the root FrameLayout here, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final FrameLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  private CsHeaderViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ListDetailFilterOptionsLayoutBinding filterOptionsLayout,
      @NonNull FrameLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal) {
    this.rootView = rootView;
    this.filterOptionsLayout = filterOptionsLayout;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cs_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsHeaderViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filter_options_layout;
      View filterOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsLayout == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view exception before this class's lookups
      // finish.
      ListDetailFilterOptionsLayoutBinding binding_filterOptionsLayout = ListDetailFilterOptionsLayoutBinding.bind(filterOptionsLayout);

      // No lookup, so id stays filter_options_layout until the next assignment; nothing can fail
      // at this step.
      FrameLayout listEntryContainer = (FrameLayout) rootView;

      id = R.id.list_view_horizontal;
      // If only this view is absent, id now holds list_view_horizontal and that name appears in
      // the exception.
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CsHeaderViewHolderBinding((FrameLayout) rootView, binding_filterOptionsLayout,
          listEntryContainer, listViewHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
