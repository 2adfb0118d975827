/*
 * Binds the enhanced timeline bar into a caller-supplied parent. inflate places the layout's views
 * under that parent and then binds the parent. So getRoot returns the caller's own ViewGroup. bind
 * resolves the events container, the score and team text views and the time and score container by
 * ID. A missing ID aborts binding with an exception naming it.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaEnhancedTimelineViewBinding implements ViewBinding {
  /**
   * Plain View because the root is the parent passed by the caller, not a view of a fixed type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout etEventsContainer;

  @NonNull
  public final FontTextView etScore;

  @NonNull
  public final FontTextView etTeam;

  @NonNull
  public final LinearLayout etTimeScoreContainer;

  private DivaEnhancedTimelineViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout etEventsContainer, @NonNull FontTextView etScore,
      @NonNull FontTextView etTeam, @NonNull LinearLayout etTimeScoreContainer) {
    this.rootView = rootView;
    this.etEventsContainer = etEventsContainer;
    this.etScore = etScore;
    this.etTeam = etTeam;
    this.etTimeScoreContainer = etTimeScoreContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaEnhancedTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating into a parent needs one, so a null parent is rejected by name before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the views to parent and returns parent, so bind is run on
    // parent. A second call would add a second set of views to the same parent.
    inflater.inflate(R.layout.diva_enhanced_timeline_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaEnhancedTimelineViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block gives every failed lookup one exit that still knows which ID was tried.
    missingId: {
      id = R.id.et_events_container;
      ConstraintLayout etEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (etEventsContainer == null) {
        break missingId;
      }

      id = R.id.et_score;
      FontTextView etScore = ViewBindings.findChildViewById(rootView, id);
      if (etScore == null) {
        break missingId;
      }

      id = R.id.et_team;
      FontTextView etTeam = ViewBindings.findChildViewById(rootView, id);
      if (etTeam == null) {
        break missingId;
      }

      id = R.id.et_time_score_container;
      LinearLayout etTimeScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (etTimeScoreContainer == null) {
        break missingId;
      }

      // The four children are passed in the same order as the constructor's parameters. No cast is
      // needed, since the root stays a View.
      return new DivaEnhancedTimelineViewBinding(rootView, etEventsContainer, etScore, etTeam,
          etTimeScoreContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
