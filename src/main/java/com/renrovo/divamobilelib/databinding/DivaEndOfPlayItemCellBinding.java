/*
 * Exposes the views of one recommendation item cell in R.layout.diva_end_of_play_item_cell. These
 * are a cached thumbnail inside a container, play and reload icons, a title, and a watch-again row
 * with its own text. inflate always routes through bind, which finds all seven children by id or
 * throws naming the first one absent. Unlike the other cells, the root here is a LinearLayout, so
 * getRoot and the cast in bind use that type. Every field is final and set once by the private
 * constructor.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.CachedImageView;
import com.renrovo.divamobilelib.components.FontTextView;

/**
 * Each instance belongs to a single inflated cell, and its references stay fixed for the life of
 * the binding.
 */
public final class DivaEndOfPlayItemCellBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which getRoot exposes. bind casts the root it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recommendationCellPlayVideoImageView;

  @NonNull
  public final ImageView recommendationCellReloadImageView;

  @NonNull
  public final ConstraintLayout recommendationCellThumbnailContainer;

  @NonNull
  public final CachedImageView recommendationCellThumbnailImageView;

  @NonNull
  public final FontTextView recommendationCellTitleTextView;

  @NonNull
  public final LinearLayout recommendationCellWatchAgainContainer;

  @NonNull
  public final TextView recommendationCellWatchAgainTextView;

  /**
   * Called only from bind, after every child has been checked for null. It copies the references
   * and does nothing else.
   */
  private DivaEndOfPlayItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recommendationCellPlayVideoImageView,
      @NonNull ImageView recommendationCellReloadImageView,
      @NonNull ConstraintLayout recommendationCellThumbnailContainer,
      @NonNull CachedImageView recommendationCellThumbnailImageView,
      @NonNull FontTextView recommendationCellTitleTextView,
      @NonNull LinearLayout recommendationCellWatchAgainContainer,
      @NonNull TextView recommendationCellWatchAgainTextView) {
    this.rootView = rootView;
    this.recommendationCellPlayVideoImageView = recommendationCellPlayVideoImageView;
    this.recommendationCellReloadImageView = recommendationCellReloadImageView;
    this.recommendationCellThumbnailContainer = recommendationCellThumbnailContainer;
    this.recommendationCellThumbnailImageView = recommendationCellThumbnailImageView;
    this.recommendationCellTitleTextView = recommendationCellTitleTextView;
    this.recommendationCellWatchAgainContainer = recommendationCellWatchAgainContainer;
    this.recommendationCellWatchAgainTextView = recommendationCellWatchAgainTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The returned root is detached and has no layout params from a
   * parent.
   */
  @NonNull
  public static DivaEndOfPlayItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEndOfPlayItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so inflate returns the cell root. The
    // optional parent still supplies layout params.
    View root = inflater.inflate(R.layout.diva_end_of_play_item_cell, parent, false);
    // Attaching dereferences parent, so true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seven lookups in a fixed order, starting with the play icon and ending with the
   * watch-again text. For example, if the thumbnail container is absent, the two icon lookups
   * pass, the break leaves id as R.id.recommendation_cell_thumbnail_container, and the last four
   * lookups never run.
   */
  @NonNull
  public static DivaEndOfPlayItemCellBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recommendation_cell_play_video_image_view;
      ImageView recommendationCellPlayVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellPlayVideoImageView == null) {
        break missingId;
      }

      id = R.id.recommendation_cell_reload_image_view;
      ImageView recommendationCellReloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellReloadImageView == null) {
        break missingId;
      }

      id = R.id.recommendation_cell_thumbnail_container;
      ConstraintLayout recommendationCellThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.recommendation_cell_thumbnail_image_view;
      CachedImageView recommendationCellThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.recommendation_cell_title_text_view;
      FontTextView recommendationCellTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellTitleTextView == null) {
        break missingId;
      }

      id = R.id.recommendation_cell_watch_again_container;
      LinearLayout recommendationCellWatchAgainContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellWatchAgainContainer == null) {
        break missingId;
      }

      id = R.id.recommendation_cell_watch_again_text_view;
      TextView recommendationCellWatchAgainTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCellWatchAgainTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DivaEndOfPlayItemCellBinding((LinearLayout) rootView,
          recommendationCellPlayVideoImageView, recommendationCellReloadImageView,
          recommendationCellThumbnailContainer, recommendationCellThumbnailImageView,
          recommendationCellTitleTextView, recommendationCellWatchAgainContainer,
          recommendationCellWatchAgainTextView);
    }
    // Maps the failing numeric id to its resource name so the NullPointerException text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
