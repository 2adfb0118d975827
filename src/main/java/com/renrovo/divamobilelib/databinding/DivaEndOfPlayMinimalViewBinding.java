/*
 * Wraps the replay layout shown at end of play. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds the replay button container and its text view by
 * ID and stores them in final public fields, so callers reach them without further lookups.
 * getRoot returns the top ConstraintLayout, which callers add to or remove from their hierarchy.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaEndOfPlayMinimalViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View, so getRoot can return that type and callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat divaEopReplayBtn;

  @NonNull
  public final FontTextView divaEopReplayFtv;

  private DivaEndOfPlayMinimalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat divaEopReplayBtn, @NonNull FontTextView divaEopReplayFtv) {
    this.rootView = rootView;
    this.divaEopReplayBtn = divaEopReplayBtn;
    this.divaEopReplayFtv = divaEopReplayFtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaEndOfPlayMinimalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the result is detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEndOfPlayMinimalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and the view is attached just below when asked. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.diva_end_of_play_minimal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaEndOfPlayMinimalViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set
    // to the ID just tried. Reaching the return inside the block means every lookup succeeded.
    missingId: {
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

      // The cast assumes the inflated root is a ConstraintLayout. If bind is passed any other
      // view, it throws ClassCastException here instead of the missing-view error.
      return new DivaEndOfPlayMinimalViewBinding((ConstraintLayout) rootView, divaEopReplayBtn,
          divaEopReplayFtv);
    }
    // getResourceName turns the int ID into its package:type/name form. For example, a missing
    // replay text view yields a message ending in id/diva_eop_replay_ftv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
