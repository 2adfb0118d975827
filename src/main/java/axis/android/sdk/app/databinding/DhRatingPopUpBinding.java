/*
 * Binds the dh_rating_pop_up layout to typed fields: a rating bar of the app's AxisRatingBar type
 * and the FrameLayout around it, under a LinearLayout root. inflate builds the tree and delegates
 * to bind, which looks up both children and throws, naming the first one missing.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.uicomponents.widget.AxisRatingBar;

public final class DhRatingPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AxisRatingBar ratPopUpItemRating;

  @NonNull
  public final FrameLayout ratingBarContainer;

  private DhRatingPopUpBinding(@NonNull LinearLayout rootView,
      @NonNull AxisRatingBar ratPopUpItemRating, @NonNull FrameLayout ratingBarContainer) {
    this.rootView = rootView;
    this.ratPopUpItemRating = ratPopUpItemRating;
    this.ratingBarContainer = ratingBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhRatingPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhRatingPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed without attaching so the inflater can derive layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dh_rating_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhRatingPopUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID of the view not
      // found.
      id = R.id.rat_pop_up_item_rating;
      AxisRatingBar ratPopUpItemRating = ViewBindings.findChildViewById(rootView, id);
      if (ratPopUpItemRating == null) {
        break missingId;
      }

      id = R.id.rating_bar_container;
      FrameLayout ratingBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarContainer == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new DhRatingPopUpBinding((LinearLayout) rootView, ratPopUpItemRating,
          ratingBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
