/*
 * Wraps one inflated horizontal list cell and exposes its eight child views as final public
 * fields, so callers can use them without looking them up again. Callers either call inflate,
 * which inflates R.layout.diva_end_of_play_comp_horizontal_list_cell and passes the result to
 * bind, or call bind on a view that is already inflated. bind resolves every child before building
 * the object, so an instance exists only when all eight were found. Otherwise bind throws. No
 * field changes after construction.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.DivaBadgeView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the root and child references of one inflated cell. Instances come only from bind, through
 * the private constructor.
 */
public final class DivaEndOfPlayCompHorizontalListCellBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. getRoot returns it, and bind casts the incoming root
   * view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DivaBadgeView divaBadge;

  @NonNull
  public final DivaBadgeView divaEopBadge;

  @NonNull
  public final FontTextView divaEopCompHorzDescription;

  @NonNull
  public final FontTextView divaEopCompHorzTitle;

  @NonNull
  public final ImageView divaEopItemImage;

  @NonNull
  public final CardView divaEopItemImageContainer;

  @NonNull
  public final CircularProgressIndicator divaVideoCountdownProgress;

  @NonNull
  public final TextView divaVideoCountdownText;

  /**
   * Stores the references as given. Only bind calls it, and only after checking that each
   * reference is non-null.
   */
  private DivaEndOfPlayCompHorizontalListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull DivaBadgeView divaBadge, @NonNull DivaBadgeView divaEopBadge,
      @NonNull FontTextView divaEopCompHorzDescription, @NonNull FontTextView divaEopCompHorzTitle,
      @NonNull ImageView divaEopItemImage, @NonNull CardView divaEopItemImageContainer,
      @NonNull CircularProgressIndicator divaVideoCountdownProgress,
      @NonNull TextView divaVideoCountdownText) {
    this.rootView = rootView;
    this.divaBadge = divaBadge;
    this.divaEopBadge = divaEopBadge;
    this.divaEopCompHorzDescription = divaEopCompHorzDescription;
    this.divaEopCompHorzTitle = divaEopCompHorzTitle;
    this.divaEopItemImage = divaEopItemImage;
    this.divaEopItemImageContainer = divaEopItemImageContainer;
    this.divaVideoCountdownProgress = divaVideoCountdownProgress;
    this.divaVideoCountdownText = divaVideoCountdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DivaEndOfPlayCompHorizontalListCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEndOfPlayCompHorizontalListCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches the root by hand below. A parent that is given
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.diva_end_of_play_comp_horizontal_list_cell, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in a fixed order and stops at the first one that is absent. For
   * example, if diva_badge is found but diva_eop_badge is not, id still holds R.id.diva_eop_badge
   * at the break, so the message names that id.
   */
  @NonNull
  public static DivaEndOfPlayCompHorizontalListCellBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.diva_badge;
      DivaBadgeView divaBadge = ViewBindings.findChildViewById(rootView, id);
      if (divaBadge == null) {
        break missingId;
      }

      id = R.id.diva_eop_badge;
      DivaBadgeView divaEopBadge = ViewBindings.findChildViewById(rootView, id);
      if (divaEopBadge == null) {
        break missingId;
      }

      id = R.id.diva_eop_comp_horz_description;
      FontTextView divaEopCompHorzDescription = ViewBindings.findChildViewById(rootView, id);
      if (divaEopCompHorzDescription == null) {
        break missingId;
      }

      id = R.id.diva_eop_comp_horz_title;
      FontTextView divaEopCompHorzTitle = ViewBindings.findChildViewById(rootView, id);
      if (divaEopCompHorzTitle == null) {
        break missingId;
      }

      id = R.id.diva_eop_item_image;
      ImageView divaEopItemImage = ViewBindings.findChildViewById(rootView, id);
      if (divaEopItemImage == null) {
        break missingId;
      }

      id = R.id.diva_eop_item_image_container;
      CardView divaEopItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (divaEopItemImageContainer == null) {
        break missingId;
      }

      id = R.id.diva_video_countdown_progress;
      CircularProgressIndicator divaVideoCountdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (divaVideoCountdownProgress == null) {
        break missingId;
      }

      id = R.id.diva_video_countdown_text;
      TextView divaVideoCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (divaVideoCountdownText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DivaEndOfPlayCompHorizontalListCellBinding((ConstraintLayout) rootView, divaBadge,
          divaEopBadge, divaEopCompHorzDescription, divaEopCompHorzTitle, divaEopItemImage,
          divaEopItemImageContainer, divaVideoCountdownProgress, divaVideoCountdownText);
    }
    // Converts the numeric id left in id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
