/*
 * Binds the seek bar layout under a FrameLayout root: bar container, bar handle and bar progress
 * views plus a handleContainer FrameLayout. inflate creates the views and passes the root to bind.
 * bind finds all four in order and returns the holder, or throws a NullPointerException with the
 * resource name of the first missing id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaControlBarSeekViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the next two are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View barContainer;

  @NonNull
  public final View barHandle;

  @NonNull
  public final View barProgress;

  @NonNull
  public final FrameLayout handleContainer;

  private DivaControlBarSeekViewBinding(@NonNull FrameLayout rootView, @NonNull View barContainer,
      @NonNull View barHandle, @NonNull View barProgress,
      @NonNull FrameLayout handleContainer) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.barHandle = barHandle;
    this.barProgress = barProgress;
    this.handleContainer = handleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlBarSeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlBarSeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.diva_control_bar_seek_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlBarSeekViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup; if barHandle is then missing, id holds R.id.barHandle
      // when control leaves the block.
      id = R.id.barContainer;
      View barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.barHandle;
      View barHandle = ViewBindings.findChildViewById(rootView, id);
      if (barHandle == null) {
        break missingId;
      }

      id = R.id.barProgress;
      View barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.handleContainer;
      FrameLayout handleContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleContainer == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root cast throws ClassCastException unless the
      // layout's top element is a FrameLayout.
      return new DivaControlBarSeekViewBinding((FrameLayout) rootView, barContainer, barHandle,
          barProgress, handleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
