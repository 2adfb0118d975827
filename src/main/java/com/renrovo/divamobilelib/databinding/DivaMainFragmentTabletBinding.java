/*
 * Binds the tablet variant of the main fragment layout, whose root is a TabletView and whose only
 * bound child is the alert view. inflate builds the root and optionally attaches it, then bind
 * checks the alert ID and casts the root.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.AlertView;
import com.renrovo.divamobilelib.ui.TabletView;

public final class DivaMainFragmentTabletBinding implements ViewBinding {
  @NonNull
  private final TabletView rootView;

  @NonNull
  public final AlertView alert;

  private DivaMainFragmentTabletBinding(@NonNull TabletView rootView, @NonNull AlertView alert) {
    this.rootView = rootView;
    this.alert = alert;
  }

  @Override
  @NonNull
  public TabletView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaMainFragmentTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaMainFragmentTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the root, not the parent, is returned. Attaching
    // happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.diva_main_fragment_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaMainFragmentTabletBinding bind(@NonNull View rootView) {
    // Leaves the block if the child view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.alert;
      AlertView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a TabletView.
      return new DivaMainFragmentTabletBinding((TabletView) rootView, alert);
    }
    // Only one ID is checked, so when this line is reached the message always names alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
