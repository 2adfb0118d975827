/*
 * Binds the diva_videolist_fragment layout, whose root must be a LinearLayout. bind finds a
 * required child view and wraps it in a nested DivaCommentaryListCellBinding. It then finds a
 * required RecyclerView and builds the binding from both. A NullPointerException names the first
 * id that cannot be found.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaVideolistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the child view with id empty_list, not that view itself.
   */
  @NonNull
  public final DivaCommentaryListCellBinding emptyList;

  @NonNull
  public final RecyclerView videolistRv;

  private DivaVideolistFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DivaCommentaryListCellBinding emptyList, @NonNull RecyclerView videolistRv) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.videolistRv = videolistRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaVideolistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaVideolistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.diva_videolist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaVideolistFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_list;
      // Looked up as a plain View because it is handed to another binding class rather than stored
      // directly.
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so any exception thrown by the nested bind surfaces
      // before videolist_rv is checked.
      DivaCommentaryListCellBinding binding_emptyList = DivaCommentaryListCellBinding.bind(emptyList);

      id = R.id.videolist_rv;
      RecyclerView videolistRv = ViewBindings.findChildViewById(rootView, id);
      if (videolistRv == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after both lookups have succeeded.
      return new DivaVideolistFragmentBinding((LinearLayout) rootView, binding_emptyList,
          videolistRv);
    }
    // id holds empty_list or videolist_rv, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
