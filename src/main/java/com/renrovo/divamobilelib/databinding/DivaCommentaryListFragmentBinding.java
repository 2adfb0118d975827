/*
 * Holds the commentary list fragment's ConstraintLayout root and the RecyclerView found under it.
 * inflate builds the layout and calls bind. bind returns the holder once the list is found, and
 * otherwise throws a NullPointerException carrying the list's resource name.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaCommentaryListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bound, so the error path in bind can only ever name commentary_list.
   */
  @NonNull
  public final RecyclerView commentaryList;

  private DivaCommentaryListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView commentaryList) {
    this.rootView = rootView;
    this.commentaryList = commentaryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaCommentaryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaCommentaryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.diva_commentary_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaCommentaryListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentary_list;
      RecyclerView commentaryList = ViewBindings.findChildViewById(rootView, id);
      if (commentaryList == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is of another type.
      return new DivaCommentaryListFragmentBinding((ConstraintLayout) rootView, commentaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
