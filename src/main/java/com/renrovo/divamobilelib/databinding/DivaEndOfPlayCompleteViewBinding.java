/*
 * Gives typed access to the views of R.layout.diva_end_of_play_complete_view: the replay and
 * all-stats buttons with their labels, the list container, the top gradient view and the
 * RecyclerView. inflate creates the view tree and always hands it to bind. bind checks eight ids
 * one by one and builds the object only when all are present. The resulting fields are final, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

/**
 * One instance corresponds to one inflated tree. Inflating the layout again needs a new binding
 * from inflate or bind.
 */
public final class DivaEndOfPlayCompleteViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the caller's view here after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat divaEopActionsContainer;

  @NonNull
  public final LinearLayoutCompat divaEopAllStatsBtn;

  @NonNull
  public final FontTextView divaEopAllStatsFtv;

  @NonNull
  public final RelativeLayout divaEopCompleteListsContainer;

  @NonNull
  public final View divaEopCompleteTopGradient;

  @NonNull
  public final RecyclerView divaEopListsRecyclerview;

  @NonNull
  public final LinearLayoutCompat divaEopReplayBtn;

  @NonNull
  public final FontTextView divaEopReplayFtv;

  /**
   * Private, so every instance has passed the null checks in bind first.
   */
  private DivaEndOfPlayCompleteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat divaEopActionsContainer,
      @NonNull LinearLayoutCompat divaEopAllStatsBtn, @NonNull FontTextView divaEopAllStatsFtv,
      @NonNull RelativeLayout divaEopCompleteListsContainer,
      @NonNull View divaEopCompleteTopGradient, @NonNull RecyclerView divaEopListsRecyclerview,
      @NonNull LinearLayoutCompat divaEopReplayBtn, @NonNull FontTextView divaEopReplayFtv) {
    this.rootView = rootView;
    this.divaEopActionsContainer = divaEopActionsContainer;
    this.divaEopAllStatsBtn = divaEopAllStatsBtn;
    this.divaEopAllStatsFtv = divaEopAllStatsFtv;
    this.divaEopCompleteListsContainer = divaEopCompleteListsContainer;
    this.divaEopCompleteTopGradient = divaEopCompleteTopGradient;
    this.divaEopListsRecyclerview = divaEopListsRecyclerview;
    this.divaEopReplayBtn = divaEopReplayBtn;
    this.divaEopReplayFtv = divaEopReplayFtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root then has no layout params
   * from a parent.
   */
  @NonNull
  public static DivaEndOfPlayCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEndOfPlayCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate always returns the new root rather than the
    // parent. Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.diva_end_of_play_complete_view, parent, false);
    // This dereferences parent, so a true flag together with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before it runs. When one fails, the labeled block is left with id
   * naming that view, and the later lookups are skipped. If the RecyclerView id is absent, the
   * first five lookups succeed and the message names diva_eop_lists_recyclerview.
   */
  @NonNull
  public static DivaEndOfPlayCompleteViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.diva_eop_actions_container;
      LinearLayoutCompat divaEopActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (divaEopActionsContainer == null) {
        break missingId;
      }

      id = R.id.diva_eop_all_stats_btn;
      LinearLayoutCompat divaEopAllStatsBtn = ViewBindings.findChildViewById(rootView, id);
      if (divaEopAllStatsBtn == null) {
        break missingId;
      }

      id = R.id.diva_eop_all_stats_ftv;
      FontTextView divaEopAllStatsFtv = ViewBindings.findChildViewById(rootView, id);
      if (divaEopAllStatsFtv == null) {
        break missingId;
      }

      id = R.id.diva_eop_complete_lists_container;
      RelativeLayout divaEopCompleteListsContainer = ViewBindings.findChildViewById(rootView, id);
      if (divaEopCompleteListsContainer == null) {
        break missingId;
      }

      id = R.id.diva_eop_complete_top_gradient;
      View divaEopCompleteTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (divaEopCompleteTopGradient == null) {
        break missingId;
      }

      id = R.id.diva_eop_lists_recyclerview;
      RecyclerView divaEopListsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (divaEopListsRecyclerview == null) {
        break missingId;
      }

      id = R.id.diva_eop_replay_btn;
      LinearLayoutCompat divaEopReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (divaEopReplayBtn == null) {
        break missingId;
      }

      id = R.id.diva_eop_replay_ftv;
      FontTextView divaEopReplayFtv = ViewBindings.findChildViewById(rootView, id);
      if (divaEopReplayFtv == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. A root of any type other than ConstraintLayout fails
      // here with ClassCastException.
      return new DivaEndOfPlayCompleteViewBinding((ConstraintLayout) rootView,
          divaEopActionsContainer, divaEopAllStatsBtn, divaEopAllStatsFtv,
          divaEopCompleteListsContainer, divaEopCompleteTopGradient, divaEopListsRecyclerview,
          divaEopReplayBtn, divaEopReplayFtv);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
