/*
 * Binds the endboard_rating_popover layout: a LinearLayout root containing a Space offset and an
 * AxisRatingBar. The inflate overloads produce the view tree and pass it to bind, which requires
 * both children before constructing the holder and otherwise throws naming the first missing id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.uicomponents.widget.AxisRatingBar;

public final class EndboardRatingPopoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a required field even though it is a Space, so a layout without this spacer fails
   * bind.
   */
  @NonNull
  public final Space episodeRateOffset;

  @NonNull
  public final AxisRatingBar ratPopUpItemRating;

  private EndboardRatingPopoverBinding(@NonNull LinearLayout rootView,
      @NonNull Space episodeRateOffset, @NonNull AxisRatingBar ratPopUpItemRating) {
    this.rootView = rootView;
    this.episodeRateOffset = episodeRateOffset;
    this.ratPopUpItemRating = ratPopUpItemRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndboardRatingPopoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndboardRatingPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is what bind receives; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.endboard_rating_popover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndboardRatingPopoverBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // If the offset is missing, the rating bar is never looked up and the error names the offset's
    // id.
    missingId: {
      id = R.id.episode_rate_offset;
      Space episodeRateOffset = ViewBindings.findChildViewById(rootView, id);
      if (episodeRateOffset == null) {
        break missingId;
      }

      id = R.id.rat_pop_up_item_rating;
      AxisRatingBar ratPopUpItemRating = ViewBindings.findChildViewById(rootView, id);
      if (ratPopUpItemRating == null) {
        break missingId;
      }

      return new EndboardRatingPopoverBinding((LinearLayout) rootView, episodeRateOffset,
          ratPopUpItemRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
