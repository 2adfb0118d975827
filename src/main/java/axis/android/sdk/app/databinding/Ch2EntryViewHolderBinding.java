/*
 * Ties the views of the ch2_entry_view_holder layout to typed fields so callers avoid repeated id
 * lookups. Either inflate method builds the view tree and passes its root to bind, which finds
 * each required child, wraps the included header in its own StandardRowHeaderLayoutBinding and
 * returns one immutable holder. A caller that already has the inflated view can call bind
 * directly. bind throws if any required child id is absent, so every field of a returned instance
 * is set.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class Ch2EntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardRowHeaderLayoutBinding header;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final TextView txtNoSchedule;

  @NonNull
  public final FrameLayout txtNoScheduleContainer;

  private Ch2EntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull StandardRowHeaderLayoutBinding header, @NonNull LinearLayout listEntryContainer,
      @NonNull RecyclerView listViewHorizontal, @NonNull TextView txtNoSchedule,
      @NonNull FrameLayout txtNoScheduleContainer) {
    this.rootView = rootView;
    this.header = header;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.txtNoSchedule = txtNoSchedule;
    this.txtNoScheduleContainer = txtNoScheduleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ch2EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ch2EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params that
    // suit it. Attaching is done by the addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ch2_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ch2EntryViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header id points at an included layout, so its root is bound by the nested binding
      // class, which does its own lookups and can throw for its own children.
      StandardRowHeaderLayoutBinding binding_header = StandardRowHeaderLayoutBinding.bind(header);

      LinearLayout listEntryContainer = (LinearLayout) rootView;

      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.txt_no_schedule;
      TextView txtNoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSchedule == null) {
        break missingId;
      }

      id = R.id.txtNoScheduleContainer;
      FrameLayout txtNoScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtNoScheduleContainer == null) {
        break missingId;
      }

      return new Ch2EntryViewHolderBinding((LinearLayout) rootView, binding_header,
          listEntryContainer, listViewHorizontal, txtNoSchedule, txtNoScheduleContainer);
    }
    // id still holds the lookup that failed; e.g. if txt_no_schedule is absent, the message ends
    // in that id's resource name, in the package:id/txt_no_schedule form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
