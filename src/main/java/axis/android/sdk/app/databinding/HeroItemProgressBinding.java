/*
 * Binds the hero_item_progress layout, whose LinearLayout root carries a ProgressBar and a
 * TextView. bind finds the ProgressBar and the TextView by ID and exposes the root twice, as
 * rootView and as tbrProgress. inflate only builds the tree and delegates to bind. bind either
 * returns a complete binding or throws, naming the missing ID.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * ViewBinding for {@code hero_item_progress.xml} layout.
 */
public final class HeroItemProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbItemProgress;

  /**
   * The same object as rootView; it is taken from the root and never looked up.
   */
  @NonNull
  public final LinearLayout tbrProgress;

  @NonNull
  public final TextView txtItemDetailDurationLeft;

  private HeroItemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbItemProgress, @NonNull LinearLayout tbrProgress,
      @NonNull TextView txtItemDetailDurationLeft) {
    this.rootView = rootView;
    this.pbItemProgress = pbItemProgress;
    this.tbrProgress = tbrProgress;
    this.txtItemDetailDurationLeft = txtItemDetailDurationLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this root rather than the parent. addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hero_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroItemProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before the TextView, so when both are missing the message names pb_item_progress.
      id = R.id.pb_item_progress;
      ProgressBar pbItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbItemProgress == null) {
        break missingId;
      }

      // No lookup here, so id still holds pb_item_progress. A root that is not a LinearLayout
      // throws ClassCastException at this point, before the text lookup runs.
      LinearLayout tbrProgress = (LinearLayout) rootView;

      id = R.id.txt_item_detail_duration_left;
      TextView txtItemDetailDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDetailDurationLeft == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as tbrProgress.
      return new HeroItemProgressBinding((LinearLayout) rootView, pbItemProgress, tbrProgress,
          txtItemDetailDurationLeft);
    }
    // id can only be pb_item_progress or txt_item_detail_duration_left, whichever returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
