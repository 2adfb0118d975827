/*
 * Holds the views of one row in the detailed timeline. inflate builds the row layout and passes
 * its root to bind. bind looks up seven child views by ID, in declaration order, and also exposes
 * the root itself as the row container. Any missing child aborts binding with an exception naming
 * that ID. The binding is then the caller's single handle for filling the row's time, icon and
 * content views.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaEnhancedTimelineDetailsRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View etdrBackgroundTime;

  @NonNull
  public final FontTextView etdrContent;

  @NonNull
  public final LinearLayout etdrContentContainer;

  @NonNull
  public final ImageView etdrIcon;

  @NonNull
  public final ImageView etdrMulticam;

  /**
   * The same object as rootView: bind takes it by casting the root, not by a child lookup. It is
   * public so callers can reach the row container, while rootView stays private.
   */
  @NonNull
  public final ConstraintLayout etdrRowContainer;

  @NonNull
  public final FontTextView etdrTime;

  @NonNull
  public final ConstraintLayout etdrTimeContainer;

  private DivaEnhancedTimelineDetailsRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View etdrBackgroundTime, @NonNull FontTextView etdrContent,
      @NonNull LinearLayout etdrContentContainer, @NonNull ImageView etdrIcon,
      @NonNull ImageView etdrMulticam, @NonNull ConstraintLayout etdrRowContainer,
      @NonNull FontTextView etdrTime, @NonNull ConstraintLayout etdrTimeContainer) {
    this.rootView = rootView;
    this.etdrBackgroundTime = etdrBackgroundTime;
    this.etdrContent = etdrContent;
    this.etdrContentContainer = etdrContentContainer;
    this.etdrIcon = etdrIcon;
    this.etdrMulticam = etdrMulticam;
    this.etdrRowContainer = etdrRowContainer;
    this.etdrTime = etdrTime;
    this.etdrTimeContainer = etdrTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaEnhancedTimelineDetailsRowViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached row. The caller adds getRoot to a container itself, which fits rows that
    // a list or adapter places later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEnhancedTimelineDetailsRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params. Attaching happens
    // below and only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.diva_enhanced_timeline_details_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaEnhancedTimelineDetailsRowViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id holding the ID just tried, and later
    // lookups never run.
    missingId: {
      id = R.id.etdr_background_time;
      View etdrBackgroundTime = ViewBindings.findChildViewById(rootView, id);
      if (etdrBackgroundTime == null) {
        break missingId;
      }

      id = R.id.etdr_content;
      FontTextView etdrContent = ViewBindings.findChildViewById(rootView, id);
      if (etdrContent == null) {
        break missingId;
      }

      id = R.id.etdr_content_container;
      LinearLayout etdrContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (etdrContentContainer == null) {
        break missingId;
      }

      id = R.id.etdr_icon;
      ImageView etdrIcon = ViewBindings.findChildViewById(rootView, id);
      if (etdrIcon == null) {
        break missingId;
      }

      id = R.id.etdr_multicam;
      ImageView etdrMulticam = ViewBindings.findChildViewById(rootView, id);
      if (etdrMulticam == null) {
        break missingId;
      }

      // The root carries the row container role itself, so it is taken by cast rather than
      // searched for. findChildViewById only looks among the root's children. id is not updated
      // here, so a failed cast surfaces as ClassCastException, not as a missing-view message.
      ConstraintLayout etdrRowContainer = (ConstraintLayout) rootView;

      id = R.id.etdr_time;
      FontTextView etdrTime = ViewBindings.findChildViewById(rootView, id);
      if (etdrTime == null) {
        break missingId;
      }

      id = R.id.etdr_time_container;
      ConstraintLayout etdrTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (etdrTimeContainer == null) {
        break missingId;
      }

      // The root is passed both as rootView and as etdrRowContainer, so both fields point to one
      // view.
      return new DivaEnhancedTimelineDetailsRowViewBinding((ConstraintLayout) rootView,
          etdrBackgroundTime, etdrContent, etdrContentContainer, etdrIcon, etdrMulticam,
          etdrRowContainer, etdrTime, etdrTimeContainer);
    }
    // For example, if etdr_icon is absent, id still equals R.id.etdr_icon at the break. The
    // message then names etdr_icon, and etdr_multicam and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
