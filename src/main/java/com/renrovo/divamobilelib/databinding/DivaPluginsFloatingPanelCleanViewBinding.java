/*
 * Wraps the diva_plugins_floating_panel_clean_view layout, whose root must be a ConstraintLayout
 * and which has no child views bound by id. inflate builds the view detached, optionally adds it
 * to parent, and passes the root to bind, which only casts it.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrovo.divamobilelib.R;

public final class DivaPluginsFloatingPanelCleanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divaFloatingPanelCleanView;

  private DivaPluginsFloatingPanelCleanViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divaFloatingPanelCleanView) {
    this.rootView = rootView;
    this.divaFloatingPanelCleanView = divaFloatingPanelCleanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaPluginsFloatingPanelCleanViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaPluginsFloatingPanelCleanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attachToRoot is false; attaching
    // waits for the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.diva_plugins_floating_panel_clean_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaPluginsFloatingPanelCleanViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so this field and getRoot return the same object; a root of
    // any other class throws ClassCastException here.
    ConstraintLayout divaFloatingPanelCleanView = (ConstraintLayout) rootView;

    return new DivaPluginsFloatingPanelCleanViewBinding((ConstraintLayout) rootView,
        divaFloatingPanelCleanView);
  }
}
