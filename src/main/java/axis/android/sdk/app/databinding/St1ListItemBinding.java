/*
 * Gives typed, final access to the root and six child views of the st1_list_item layout, whose
 * root is a ConstraintLayout. Both inflate overloads funnel into bind, which looks each child up
 * once in a fixed order and either builds the binding or throws, naming the first child that is
 * absent. An instance keeps only the view references it received, so callers read fields instead
 * of repeating ID lookups on every use.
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

public final class St1ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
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

  private St1ListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfo, @NonNull TextView badge,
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
  public static St1ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static St1ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; a non-null parent is still used to
    // generate the root's layout parameters, so attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.st1_list_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static St1ListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.additionalInfo;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout,
      // even after all six children were found.
      return new St1ListItemBinding((ConstraintLayout) rootView, additionalInfo, badge,
          imgContainer, statusBadge, time, title);
    }
    // id still holds the lookup that failed; if only title is absent, getResourceName gives a name
    // of the form package:id/title and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
