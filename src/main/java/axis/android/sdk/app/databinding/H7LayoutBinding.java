/*
 * Binds the h7_layout layout, whose HorizontalScrollView root holds one required LinearLayout.
 * inflate builds the view tree and hands it to bind. bind looks the LinearLayout up by ID and
 * either returns the binding or throws with that ID's resource name.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * ViewBinding for {@code h7_layout.xml} layout.
 */
public final class H7LayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout h7LinearLayout;

  private H7LayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout h7LinearLayout) {
    this.rootView = rootView;
    this.h7LinearLayout = h7LinearLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static H7LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H7LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false only sets layout parameters, so bind
    // receives the new root rather than the parent. The addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.h7_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H7LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, any failure in this method reports h7_linear_layout.
      id = R.id.h7_linear_layout;
      LinearLayout h7LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (h7LinearLayout == null) {
        break missingId;
      }

      // The ID check does not cover the root's type. A root that is not a HorizontalScrollView
      // throws ClassCastException here.
      return new H7LayoutBinding((HorizontalScrollView) rootView, h7LinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
