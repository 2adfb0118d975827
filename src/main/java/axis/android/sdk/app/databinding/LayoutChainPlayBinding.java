/*
 * Binds the layout_chain_play layout, whose root is a LinearLayout, to its countdown, episode text
 * and next-image views. Both inflate overloads end in bind; LayoutEndBoardBinding also calls bind
 * on the chain_play view it finds in its own hierarchy. bind checks eight children by id in
 * alphabetical field order and takes the ninth field, layoutChainPlay, from the root itself. The
 * first id not found is reported in a NullPointerException.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.uicomponents.widget.CircularCountdown;

public final class LayoutChainPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chainPlayCountdownTimer;

  @NonNull
  public final TextView chainPlayEpisodeTitle;

  @NonNull
  public final TextView chainPlaySeasonEpisode;

  @NonNull
  public final ImageView chainplayNextImage;

  @NonNull
  public final CircularCountdown countdownCircle;

  @NonNull
  public final RelativeLayout countdownCircleLayout;

  /**
   * The root itself, so this field and getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout layoutChainPlay;

  @NonNull
  public final TextView nextEpisodeTextView;

  @NonNull
  public final TextView startingIn;

  private LayoutChainPlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chainPlayCountdownTimer, @NonNull TextView chainPlayEpisodeTitle,
      @NonNull TextView chainPlaySeasonEpisode, @NonNull ImageView chainplayNextImage,
      @NonNull CircularCountdown countdownCircle, @NonNull RelativeLayout countdownCircleLayout,
      @NonNull LinearLayout layoutChainPlay, @NonNull TextView nextEpisodeTextView,
      @NonNull TextView startingIn) {
    this.rootView = rootView;
    this.chainPlayCountdownTimer = chainPlayCountdownTimer;
    this.chainPlayEpisodeTitle = chainPlayEpisodeTitle;
    this.chainPlaySeasonEpisode = chainPlaySeasonEpisode;
    this.chainplayNextImage = chainplayNextImage;
    this.countdownCircle = countdownCircle;
    this.countdownCircleLayout = countdownCircleLayout;
    this.layoutChainPlay = layoutChainPlay;
    this.nextEpisodeTextView = nextEpisodeTextView;
    this.startingIn = startingIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChainPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChainPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; the parent only supplies layout params
    // until addView below.
    View root = inflater.inflate(R.layout.layout_chain_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChainPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, which the code after the block turns into the error
    // message.
    missingId: {
      id = R.id.chain_play_countdown_timer;
      TextView chainPlayCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (chainPlayCountdownTimer == null) {
        break missingId;
      }

      id = R.id.chain_play_episode_title;
      TextView chainPlayEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chainPlayEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.chain_play_season_episode;
      TextView chainPlaySeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chainPlaySeasonEpisode == null) {
        break missingId;
      }

      id = R.id.chainplay_next_image;
      ImageView chainplayNextImage = ViewBindings.findChildViewById(rootView, id);
      if (chainplayNextImage == null) {
        break missingId;
      }

      id = R.id.countdown_circle;
      CircularCountdown countdownCircle = ViewBindings.findChildViewById(rootView, id);
      if (countdownCircle == null) {
        break missingId;
      }

      id = R.id.countdown_circle_layout;
      RelativeLayout countdownCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownCircleLayout == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here. That happens only after the six earlier lookups have passed.
      LinearLayout layoutChainPlay = (LinearLayout) rootView;

      id = R.id.nextEpisodeTextView;
      TextView nextEpisodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeTextView == null) {
        break missingId;
      }

      id = R.id.starting_in;
      TextView startingIn = ViewBindings.findChildViewById(rootView, id);
      if (startingIn == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public
      // layoutChainPlay.
      return new LayoutChainPlayBinding((LinearLayout) rootView, chainPlayCountdownTimer,
          chainPlayEpisodeTitle, chainPlaySeasonEpisode, chainplayNextImage, countdownCircle,
          countdownCircleLayout, layoutChainPlay, nextEpisodeTextView, startingIn);
    }
    // When this binding is nested in LayoutEndBoardBinding, this exception escapes that outer bind
    // unchanged, naming the inner id, for example one ending in id/starting_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
