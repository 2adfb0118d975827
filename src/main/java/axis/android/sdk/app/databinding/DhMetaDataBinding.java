/*
 * Binds the dh_meta_data layout, a LinearLayout root holding a rating bar, a rating container and
 * five text views, to final fields. inflate builds the view tree and hands it to bind. bind can
 * also wrap an existing tree, and it throws if a required child is absent. The root is kept both
 * as rootView and as mainMetadata.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class DhMetaDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainMetadata;

  @NonNull
  public final AppCompatRatingBar ratItemRating;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView txtCaptionsRating;

  @NonNull
  public final TextView txtClassificationRating;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtNumOfSeasons;

  @NonNull
  public final TextView txtUserRatingDesc;

  /**
   * Private, so every instance comes from bind after all seven children were found.
   */
  private DhMetaDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainMetadata,
      @NonNull AppCompatRatingBar ratItemRating, @NonNull LinearLayout ratingContainer,
      @NonNull TextView txtCaptionsRating, @NonNull TextView txtClassificationRating,
      @NonNull TextView txtDuration, @NonNull TextView txtNumOfSeasons,
      @NonNull TextView txtUserRatingDesc) {
    this.rootView = rootView;
    this.mainMetadata = mainMetadata;
    this.ratItemRating = ratItemRating;
    this.ratingContainer = ratingContainer;
    this.txtCaptionsRating = txtCaptionsRating;
    this.txtClassificationRating = txtClassificationRating;
    this.txtDuration = txtDuration;
    this.txtNumOfSeasons = txtNumOfSeasons;
    this.txtUserRatingDesc = txtUserRatingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params. The add happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dh_meta_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhMetaDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout mainMetadata = (LinearLayout) rootView;

      // id is set before each lookup so that after a break it still names the view not found. For
      // example, with rat_item_rating present but rating_container absent, the message names
      // rating_container.
      id = R.id.rat_item_rating;
      AppCompatRatingBar ratItemRating = ViewBindings.findChildViewById(rootView, id);
      if (ratItemRating == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.txt_captions_rating;
      TextView txtCaptionsRating = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionsRating == null) {
        break missingId;
      }

      id = R.id.txt_classification_rating;
      TextView txtClassificationRating = ViewBindings.findChildViewById(rootView, id);
      if (txtClassificationRating == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_num_of_seasons;
      TextView txtNumOfSeasons = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfSeasons == null) {
        break missingId;
      }

      id = R.id.txt_user_rating_desc;
      TextView txtUserRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtUserRatingDesc == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new DhMetaDataBinding((LinearLayout) rootView, mainMetadata, ratItemRating,
          ratingContainer, txtCaptionsRating, txtClassificationRating, txtDuration,
          txtNumOfSeasons, txtUserRatingDesc);
    }
    // Turns the numeric ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
