/*
 * Gives typed, final access to the root and seven child views of the stv2_item_view_holder layout,
 * whose root is a ConstraintLayout; besides the title, time, badges and image it carries a
 * tagline. Both inflate overloads end in bind, which looks the seven children up in a fixed order
 * and either builds the binding or throws with the ID of the first one missing. Instances keep
 * only these references, so callers read fields instead of searching the tree again.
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

public final class Stv2ItemViewHolderBinding implements ViewBinding {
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
  public final TextView tagline;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private Stv2ItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfo, @NonNull TextView badge,
      @NonNull ImageContainer imgContainer, @NonNull SportsEventStateBadge statusBadge,
      @NonNull TextView tagline, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.badge = badge;
    this.imgContainer = imgContainer;
    this.statusBadge = statusBadge;
    this.tagline = tagline;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Stv2ItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Stv2ItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below; a non-null parent is still
    // used to generate the root's layout parameters.
    View root = inflater.inflate(R.layout.stv2_item_view_holder, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Stv2ItemViewHolderBinding bind(@NonNull View rootView) {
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

      // tagline is checked after status_badge and before time, so when several children are absent
      // the earliest in this order is the one reported.
      id = R.id.tagline;
      TextView tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even after
      // all seven lookups succeeded.
      return new Stv2ItemViewHolderBinding((ConstraintLayout) rootView, additionalInfo, badge,
          imgContainer, statusBadge, tagline, time, title);
    }
    // id holds the last ID assigned before the break; if only tagline is missing, the message ends
    // with a name like package:id/tagline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
