/*
 * Wraps the single-view diva_fullscreen_view layout, whose root ImageView is itself the fullscreen
 * button, so getRoot and fullscreenBtn return the same object.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrovo.divamobilelib.R;

public final class DivaFullscreenViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView fullscreenBtn;

  private DivaFullscreenViewBinding(@NonNull ImageView rootView, @NonNull ImageView fullscreenBtn) {
    this.rootView = rootView;
    this.fullscreenBtn = fullscreenBtn;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually only when attachToParent is true; a null parent then
    // fails in addView.
    View root = inflater.inflate(R.layout.diva_fullscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaFullscreenViewBinding bind(@NonNull View rootView) {
    // There are no children to look up: the root is only checked for null and cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView fullscreenBtn = (ImageView) rootView;

    return new DivaFullscreenViewBinding((ImageView) rootView, fullscreenBtn);
  }
}
