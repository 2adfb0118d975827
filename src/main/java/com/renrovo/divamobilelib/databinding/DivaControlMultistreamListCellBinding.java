/*
 * Binds one cell of the multistream list: a RelativeLayout holding a description text, an image
 * inside a container, and a selection view. Inflation yields a detached cell, optionally adds it
 * to a parent, and then bind collects the four children or throws, naming the first one missing.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaControlMultistreamListCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Typed only as View, so bind accepts a view of any type under this id, and callers get just the
   * base View methods.
   */
  @NonNull
  public final View selection;

  private DivaControlMultistreamListCellBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView description, @NonNull ImageView image,
      @NonNull FrameLayout imageContainer, @NonNull View selection) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imageContainer = imageContainer;
    this.selection = selection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlMultistreamListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the cell with no parent, so it carries no layout parameters from a list or container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlMultistreamListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the returned root is the cell
    // rather than the parent, and it is added exactly once below.
    View root = inflater.inflate(R.layout.diva_control_multistream_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlMultistreamListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.selection;
      // findChildViewById searches only below the root, so the root itself cannot satisfy this or
      // any other lookup here, even if it carries the same id.
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new DivaControlMultistreamListCellBinding((RelativeLayout) rootView, description, image,
          imageContainer, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
