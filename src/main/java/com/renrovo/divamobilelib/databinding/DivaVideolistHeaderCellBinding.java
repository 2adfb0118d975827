/*
 * Binds the diva_videolist_header_cell layout, whose root must be a LinearLayout holding one
 * required FontTextView. inflate builds the tree and calls bind, which looks up that view. bind
 * then wraps it with the root, or throws a NullPointerException naming the missing id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaVideolistHeaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView header;

  private DivaVideolistHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaVideolistHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaVideolistHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand, so the inflater gets attachToRoot false; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.diva_videolist_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaVideolistHeaderCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any thrown error always names this id.
      id = R.id.header;
      FontTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a LinearLayout.
      return new DivaVideolistHeaderCellBinding((LinearLayout) rootView, header);
    }
    // Reached only when the header lookup returned null; getResourceName gives the id's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
