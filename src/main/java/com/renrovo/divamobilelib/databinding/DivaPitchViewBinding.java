/*
 * Wraps the pitch view layout: a close button, a background image, an outer container and a nested
 * container for cameras. inflate attaches the layout to a caller's parent and passes that parent
 * to bind as the root. bind resolves the four ids in declaration order and builds the binding only
 * if every view exists. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaPitchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled in only by bind, after its lookup succeeded.
   */
  @NonNull
  public final ImageButton pitchCloseButton;

  @NonNull
  public final ImageView pitchViewBackground;

  @NonNull
  public final ConstraintLayout pitchViewContainer;

  @NonNull
  public final ConstraintLayout pitchviewCamerasContainer;

  private DivaPitchViewBinding(@NonNull View rootView, @NonNull ImageButton pitchCloseButton,
      @NonNull ImageView pitchViewBackground, @NonNull ConstraintLayout pitchViewContainer,
      @NonNull ConstraintLayout pitchviewCamerasContainer) {
    this.rootView = rootView;
    this.pitchCloseButton = pitchCloseButton;
    this.pitchViewBackground = pitchViewBackground;
    this.pitchViewContainer = pitchViewContainer;
    this.pitchviewCamerasContainer = pitchviewCamerasContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must already exist; this method adds to it and does not create a standalone root
   * view.
   */
  @NonNull
  public static DivaPitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means parent owns the new children, and getRoot returns parent.
    inflater.inflate(R.layout.diva_pitch_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaPitchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pitch_close_button;
      // The result is cast to ImageButton, so a view of a different class with this id throws
      // ClassCastException rather than breaking out.
      ImageButton pitchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (pitchCloseButton == null) {
        break missingId;
      }

      id = R.id.pitch_view_background;
      ImageView pitchViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (pitchViewBackground == null) {
        break missingId;
      }

      id = R.id.pitch_view_container;
      ConstraintLayout pitchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitchViewContainer == null) {
        break missingId;
      }

      // Both containers are ConstraintLayouts; they are told apart only by their ids.
      id = R.id.pitchview_cameras_container;
      ConstraintLayout pitchviewCamerasContainer = ViewBindings.findChildViewById(rootView, id);
      if (pitchviewCamerasContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view.
      return new DivaPitchViewBinding(rootView, pitchCloseButton, pitchViewBackground,
          pitchViewContainer, pitchviewCamerasContainer);
    }
    // id still holds the value of the failed step, because each step assigns id before looking it
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
