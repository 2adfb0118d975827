/*
 * Binds the three views of R.layout.diva_end_of_play_horizontal_video_list, which are a title, a
 * subtitle and a RecyclerView. inflate inflates the layout and passes the root to bind. bind
 * fetches each child by id and throws if any is missing.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

/**
 * Instances are built only by bind, so all three child fields are non-null.
 */
public final class DivaEndOfPlayHorizontalVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView divaEopListSubtitle;

  @NonNull
  public final FontTextView divaEopListTitle;

  @NonNull
  public final RecyclerView horizontalRecyclerview;

  private DivaEndOfPlayHorizontalVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView divaEopListSubtitle, @NonNull FontTextView divaEopListTitle,
      @NonNull RecyclerView horizontalRecyclerview) {
    this.rootView = rootView;
    this.divaEopListSubtitle = divaEopListSubtitle;
    this.divaEopListTitle = divaEopListTitle;
    this.horizontalRecyclerview = horizontalRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static DivaEndOfPlayHorizontalVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEndOfPlayHorizontalVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only shapes layout params, and attaching is done
    // below when asked.
    View root = inflater.inflate(R.layout.diva_end_of_play_horizontal_video_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the title views before the RecyclerView. If only horizontal_recyclerview is absent,
   * both text lookups pass and id ends as R.id.horizontal_recyclerview.
   */
  @NonNull
  public static DivaEndOfPlayHorizontalVideoListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.diva_eop_list_subtitle;
      FontTextView divaEopListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (divaEopListSubtitle == null) {
        break missingId;
      }

      id = R.id.diva_eop_list_title;
      FontTextView divaEopListTitle = ViewBindings.findChildViewById(rootView, id);
      if (divaEopListTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_recyclerview;
      RecyclerView horizontalRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerview == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new DivaEndOfPlayHorizontalVideoListBinding((ConstraintLayout) rootView,
          divaEopListSubtitle, divaEopListTitle, horizontalRecyclerview);
    }
    // Gets the resource name of the id that failed to resolve, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
