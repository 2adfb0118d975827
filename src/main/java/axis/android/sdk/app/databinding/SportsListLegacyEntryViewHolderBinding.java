/*
 * Binds the sports_list_legacy_entry_view_holder layout. Its LinearLayout root is also exposed as
 * listEntryContainer, alongside a horizontal RecyclerView, a FrameLayout and a TextView. inflate
 * creates the tree and passes it to bind. bind casts the root, looks up the other three views in
 * order, and throws a NullPointerException naming the first one missing.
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

public final class SportsListLegacyEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final FrameLayout noScheduleContainer;

  @NonNull
  public final TextView txtNoSchedule;

  private SportsListLegacyEntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal,
      @NonNull FrameLayout noScheduleContainer, @NonNull TextView txtNoSchedule) {
    this.rootView = rootView;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.noScheduleContainer = noScheduleContainer;
    this.txtNoSchedule = txtNoSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsListLegacyEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsListLegacyEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.sports_list_legacy_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsListLegacyEntryViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot be reported missing.
      // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      // The three lookups set id first so that a break leaves it on the absent view.
      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.no_schedule_container;
      FrameLayout noScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (noScheduleContainer == null) {
        break missingId;
      }

      id = R.id.txt_no_schedule;
      TextView txtNoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSchedule == null) {
        break missingId;
      }

      return new SportsListLegacyEntryViewHolderBinding((LinearLayout) rootView, listEntryContainer,
          listViewHorizontal, noScheduleContainer, txtNoSchedule);
    }
    // Example: a tree with list_view_horizontal but no no_schedule_container breaks with id equal
    // to R.id.no_schedule_container. The message then ends in id/no_schedule_container, whether or
    // not txt_no_schedule exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
