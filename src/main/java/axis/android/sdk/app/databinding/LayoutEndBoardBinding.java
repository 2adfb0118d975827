/*
 * Binds the layout_end_board layout, a RelativeLayout root, to its title and episode text,
 * buttons, rating views, a RecyclerView and a nested chain-play section. Both inflate overloads
 * end in bind, which looks up fourteen ids in alphabetical field order. For chain_play it hands
 * the found view to LayoutChainPlayBinding.bind, so that section's children must also be present.
 * The first id not found, at either level, ends binding with a NullPointerException naming it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.uicomponents.widget.AxisRatingBar;

public final class LayoutEndBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView background;

  /**
   * Built by LayoutChainPlayBinding.bind from the view under chain_play, so its own fields are
   * already checked when this object exists.
   */
  @NonNull
  public final LayoutChainPlayBinding chainPlay;

  @NonNull
  public final TextView endBoardEpisodeInfo;

  @NonNull
  public final TextView endBoardTitle;

  @NonNull
  public final Space episodeRateOffset;

  @NonNull
  public final LinearLayout layoutActivityBar;

  @NonNull
  public final RecyclerView moreLikeThis;

  @NonNull
  public final AxisRatingBar ratPopUpItemRating;

  @NonNull
  public final ImageButton ratingButton;

  @NonNull
  public final FrameLayout ratingLayout;

  @NonNull
  public final LinearLayout ratingPopover;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final TextView youMightAlsoLikeTextView;

  private LayoutEndBoardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView background, @NonNull LayoutChainPlayBinding chainPlay,
      @NonNull TextView endBoardEpisodeInfo, @NonNull TextView endBoardTitle,
      @NonNull Space episodeRateOffset, @NonNull LinearLayout layoutActivityBar,
      @NonNull RecyclerView moreLikeThis, @NonNull AxisRatingBar ratPopUpItemRating,
      @NonNull ImageButton ratingButton, @NonNull FrameLayout ratingLayout,
      @NonNull LinearLayout ratingPopover, @NonNull Button replayButton,
      @NonNull TextView youMightAlsoLikeTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.chainPlay = chainPlay;
    this.endBoardEpisodeInfo = endBoardEpisodeInfo;
    this.endBoardTitle = endBoardTitle;
    this.episodeRateOffset = episodeRateOffset;
    this.layoutActivityBar = layoutActivityBar;
    this.moreLikeThis = moreLikeThis;
    this.ratPopUpItemRating = ratPopUpItemRating;
    this.ratingButton = ratingButton;
    this.ratingLayout = ratingLayout;
    this.ratingPopover = ratingPopover;
    this.replayButton = replayButton;
    this.youMightAlsoLikeTextView = youMightAlsoLikeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEndBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEndBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root rather than the parent; attaching happens
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.layout_end_board, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEndBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups assign id first, so a break here leaves id at the failing view's id.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.chain_play;
      View chainPlay = ViewBindings.findChildViewById(rootView, id);
      if (chainPlay == null) {
        break missingId;
      }
      // The nested bind runs before end_board_episode_info and the remaining ids are checked. If
      // chain_play is present but its countdown_circle is not, the error names countdown_circle
      // even if later outer views are also missing.
      LayoutChainPlayBinding binding_chainPlay = LayoutChainPlayBinding.bind(chainPlay);

      id = R.id.end_board_episode_info;
      TextView endBoardEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (endBoardEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.end_board_title;
      TextView endBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (endBoardTitle == null) {
        break missingId;
      }

      id = R.id.episode_rate_offset;
      Space episodeRateOffset = ViewBindings.findChildViewById(rootView, id);
      if (episodeRateOffset == null) {
        break missingId;
      }

      id = R.id.layout_activity_bar;
      LinearLayout layoutActivityBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityBar == null) {
        break missingId;
      }

      id = R.id.more_like_this;
      RecyclerView moreLikeThis = ViewBindings.findChildViewById(rootView, id);
      if (moreLikeThis == null) {
        break missingId;
      }

      id = R.id.rat_pop_up_item_rating;
      AxisRatingBar ratPopUpItemRating = ViewBindings.findChildViewById(rootView, id);
      if (ratPopUpItemRating == null) {
        break missingId;
      }

      id = R.id.rating_button;
      ImageButton ratingButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingButton == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      FrameLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_popover;
      LinearLayout ratingPopover = ViewBindings.findChildViewById(rootView, id);
      if (ratingPopover == null) {
        break missingId;
      }

      id = R.id.replay_button;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.you_might_also_like_TextView;
      TextView youMightAlsoLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (youMightAlsoLikeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout; that is checked only
      // after all lookups succeed.
      return new LayoutEndBoardBinding((RelativeLayout) rootView, backButton, background,
          binding_chainPlay, endBoardEpisodeInfo, endBoardTitle, episodeRateOffset,
          layoutActivityBar, moreLikeThis, ratPopUpItemRating, ratingButton, ratingLayout,
          ratingPopover, replayButton, youMightAlsoLikeTextView);
    }
    // The message carries the full resource name of the first missing id, for example one ending
    // in id/replay_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
