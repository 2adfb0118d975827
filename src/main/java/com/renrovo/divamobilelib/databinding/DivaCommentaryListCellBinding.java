/*
 * Holds typed references to the twelve named views of one commentary list cell, rooted in a
 * LinearLayoutCompat. The inflate overloads turn the cell layout into views and pass the root to
 * bind. bind looks up each required view in a fixed order and builds the holder only when all
 * twelve are found. The first lookup that returns null ends the search, and its id becomes a
 * resource name in the NullPointerException message. A layout missing several views therefore
 * reports only the earliest one in that order.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.DivaBadgeView;

public final class DivaCommentaryListCellBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; callers reach it through getRoot().
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final DivaBadgeView commentaryBadgePinned;

  @NonNull
  public final ImageView commentaryMediaActionIcon;

  @NonNull
  public final FontTextView commentaryNextLabel;

  @NonNull
  public final ConstraintLayout commentaryTimelineContainer;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final LinearLayout eventCommentaryCard;

  @NonNull
  public final FrameLayout eventIconContainer;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final FontTextView time;

  @NonNull
  public final ImageView timelineBottomLine;

  @NonNull
  public final ImageView timelineTopLine;

  private DivaCommentaryListCellBinding(@NonNull LinearLayoutCompat rootView, @NonNull View circle,
      @NonNull DivaBadgeView commentaryBadgePinned,
      @NonNull ImageView commentaryMediaActionIcon, @NonNull FontTextView commentaryNextLabel,
      @NonNull ConstraintLayout commentaryTimelineContainer,
      @NonNull FontTextView description, @NonNull LinearLayout eventCommentaryCard,
      @NonNull FrameLayout eventIconContainer, @NonNull ImageView extraImage,
      @NonNull FontTextView time, @NonNull ImageView timelineBottomLine,
      @NonNull ImageView timelineTopLine) {
    this.rootView = rootView;
    this.circle = circle;
    this.commentaryBadgePinned = commentaryBadgePinned;
    this.commentaryMediaActionIcon = commentaryMediaActionIcon;
    this.commentaryNextLabel = commentaryNextLabel;
    this.commentaryTimelineContainer = commentaryTimelineContainer;
    this.description = description;
    this.eventCommentaryCard = eventCommentaryCard;
    this.eventIconContainer = eventIconContainer;
    this.extraImage = extraImage;
    this.time = time;
    this.timelineBottomLine = timelineBottomLine;
    this.timelineTopLine = timelineTopLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static DivaCommentaryListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaCommentaryListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here. The parent only supplies layout params, and the
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.diva_commentary_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaCommentaryListCellBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed. For example, if circle through commentary_timeline_container are found but
    // description is not, it holds R.id.description.
    int id;
    missingId: {
      // Each id is stored before its lookup, which is what lets the exception below name the view
      // that was missing.
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.commentary_badge_pinned;
      DivaBadgeView commentaryBadgePinned = ViewBindings.findChildViewById(rootView, id);
      if (commentaryBadgePinned == null) {
        break missingId;
      }

      id = R.id.commentary_media_action_icon;
      ImageView commentaryMediaActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentaryMediaActionIcon == null) {
        break missingId;
      }

      id = R.id.commentary_next_label;
      FontTextView commentaryNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentaryNextLabel == null) {
        break missingId;
      }

      id = R.id.commentary_timeline_container;
      ConstraintLayout commentaryTimelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentaryTimelineContainer == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.event_commentary_card;
      LinearLayout eventCommentaryCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCommentaryCard == null) {
        break missingId;
      }

      id = R.id.event_icon_container;
      FrameLayout eventIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventIconContainer == null) {
        break missingId;
      }

      id = R.id.extra_image;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.time;
      FontTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeline_bottom_line;
      ImageView timelineBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineBottomLine == null) {
        break missingId;
      }

      id = R.id.timeline_top_line;
      ImageView timelineTopLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineTopLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat. Any other root type
      // raises ClassCastException here, after all twelve lookups have passed.
      return new DivaCommentaryListCellBinding((LinearLayoutCompat) rootView, circle,
          commentaryBadgePinned, commentaryMediaActionIcon, commentaryNextLabel,
          commentaryTimelineContainer, description, eventCommentaryCard, eventIconContainer,
          extraImage, time, timelineBottomLine, timelineTopLine);
    }
    // Reached only through one of the breaks above. getResourceName turns the numeric id into its
    // full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
