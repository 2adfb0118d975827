/*
 * Gives typed, final access to the root and six child views of the st3_item_view layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which looks the children up in a
 * fixed order, builds the binding once the five required ones are found, and otherwise throws with
 * the ID of the first missing one. additionalInfo differs from the rest: its lookup result is
 * stored as is, so the field can hold null.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.ui.widget.SportsEventStateBadge;

public final class St3ItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers must check this for null before use, because bind keeps the lookup result without
   * testing it.
   */
  @Nullable
  public final TextView additionalInfo;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final SportsEventStateBadge statusBadge;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private St3ItemViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView additionalInfo, @NonNull TextView badge,
      @NonNull ImageContainer imgContainer, @NonNull SportsEventStateBadge statusBadge,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.badge = badge;
    this.imgContainer = imgContainer;
    this.statusBadge = statusBadge;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static St3ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static St3ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, while a non-null parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.st3_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static St3ItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    // additionalInfo is optional and may be null.
    int id;
    missingId: {
      id = R.id.additionalInfo;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten here, so an absent additionalInfo can never be the ID that the error
      // message reports.
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.status_badge;
      SportsEventStateBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new St3ItemViewBinding((ConstraintLayout) rootView, additionalInfo, badge,
          imgContainer, statusBadge, time, title);
    }
    // If time is the first missing view, id equals R.id.time at the break and the message ends
    // with a name like package:id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
