/*
 * Binds the dh_secondary_actions layout, four TextView buttons under a LinearLayout root, to final
 * fields. inflate creates the view tree and passes it to bind. bind finds the four children in
 * order, stops at the first absent one and throws with its resource name. The root is stored
 * twice, as rootView and as dhSecondaryActions.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class DhSecondaryActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBookmark;

  @NonNull
  public final TextView btnRating;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnTrailer;

  @NonNull
  public final LinearLayout dhSecondaryActions;

  private DhSecondaryActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBookmark,
      @NonNull TextView btnRating, @NonNull TextView btnShare, @NonNull TextView btnTrailer,
      @NonNull LinearLayout dhSecondaryActions) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnRating = btnRating;
    this.btnShare = btnShare;
    this.btnTrailer = btnTrailer;
    this.dhSecondaryActions = dhSecondaryActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhSecondaryActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhSecondaryActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is done separately below. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dh_secondary_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhSecondaryActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order sets which missing view is reported. If both btn_bookmark and btn_share are
      // absent, id still holds btn_bookmark when the block is left, so the message names
      // btn_bookmark.
      id = R.id.btn_bookmark;
      TextView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      TextView btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      TextView btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a LinearLayout raises
      // ClassCastException only once every child has been found.
      LinearLayout dhSecondaryActions = (LinearLayout) rootView;

      return new DhSecondaryActionsBinding((LinearLayout) rootView, btnBookmark, btnRating, btnShare,
          btnTrailer, dhSecondaryActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
