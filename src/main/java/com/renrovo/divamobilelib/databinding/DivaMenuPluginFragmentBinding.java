/*
 * Binds the menu plugin fragment layout, whose root LinearLayout is itself the container exposed
 * to callers. No child lookup occurs, so bind can fail only on a null root or a root that is not a
 * LinearLayout.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrovo.divamobilelib.R;

public final class DivaMenuPluginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout divaMenuPluginContainer;

  private DivaMenuPluginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout divaMenuPluginContainer) {
    this.rootView = rootView;
    this.divaMenuPluginContainer = divaMenuPluginContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaMenuPluginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaMenuPluginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diva_menu_plugin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaMenuPluginFragmentBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this null check is the only validation apart from the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a LinearLayout.
    LinearLayout divaMenuPluginContainer = (LinearLayout) rootView;

    return new DivaMenuPluginFragmentBinding((LinearLayout) rootView, divaMenuPluginContainer);
  }
}
