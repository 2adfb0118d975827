/*
 * Wraps a layout whose root is a MulticamView and exposes no child views. inflate builds or
 * attaches the layout as the other bindings do. bind only checks the root and casts it, so all
 * behaviour lives in the MulticamView returned by getRoot.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.MulticamView;

public final class DivaFragmentMulticamBinding implements ViewBinding {
  @NonNull
  private final MulticamView rootView;

  private DivaFragmentMulticamBinding(@NonNull MulticamView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MulticamView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaFragmentMulticamBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaFragmentMulticamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. A true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.diva_fragment_multicam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaFragmentMulticamBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root. Casting null succeeds in Java,
    // so this check stops a binding holding null and names rootView in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MulticamView.
    return new DivaFragmentMulticamBinding((MulticamView) rootView);
  }
}
