/*
 * Holds typed references to the views of the highlights layer layout, whose root is a
 * ConstraintLayout, including a nested binding for an embedded horizontal video list. inflate
 * builds the view tree without attaching it, adds it to the parent only on request, and then hands
 * it to bind. bind looks up seven IDs in order, wraps the list view in its own binding as soon as
 * that view is found, and throws naming the first ID that is absent. The constructor just stores
 * the checked results.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.SafeAreaView;

public final class DivaHighlightsLayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a view but the binding of an included layout. It is built by
   * DivaEndOfPlayHorizontalVideoListBinding.bind over the view found under diva_highlight_list.
   */
  @NonNull
  public final DivaEndOfPlayHorizontalVideoListBinding divaHighlightList;

  @NonNull
  public final LinearLayoutCompat divaHlContainer;

  @NonNull
  public final View divaHlEmptyArea;

  @NonNull
  public final RelativeLayout divaHlTitleContainer;

  @NonNull
  public final FontTextView divaHlViewTitle;

  @NonNull
  public final FontTextView divaHlViewTitleBadge;

  @NonNull
  public final SafeAreaView safearea;

  private DivaHighlightsLayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DivaEndOfPlayHorizontalVideoListBinding divaHighlightList,
      @NonNull LinearLayoutCompat divaHlContainer, @NonNull View divaHlEmptyArea,
      @NonNull RelativeLayout divaHlTitleContainer, @NonNull FontTextView divaHlViewTitle,
      @NonNull FontTextView divaHlViewTitleBadge, @NonNull SafeAreaView safearea) {
    this.rootView = rootView;
    this.divaHighlightList = divaHighlightList;
    this.divaHlContainer = divaHlContainer;
    this.divaHlEmptyArea = divaHlEmptyArea;
    this.divaHlTitleContainer = divaHlTitleContainer;
    this.divaHlViewTitle = divaHlViewTitle;
    this.divaHlViewTitleBadge = divaHlViewTitleBadge;
    this.safearea = safearea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaHighlightsLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut with no parent and no attaching. With a null parent, the root gets no
    // layout params generated for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaHighlightsLayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to that parent
    // without attaching the view. Attaching is done by hand below, so the returned view is always
    // the inflated root; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.diva_highlights_layer_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // callers must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaHighlightsLayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.diva_highlight_list;
      View divaHighlightList = ViewBindings.findChildViewById(rootView, id);
      if (divaHighlightList == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the remaining IDs are
      // checked. Any exception it throws therefore leaves from here, ahead of the missing-ID
      // message.
      DivaEndOfPlayHorizontalVideoListBinding binding_divaHighlightList = DivaEndOfPlayHorizontalVideoListBinding.bind(divaHighlightList);

      id = R.id.diva_hl_container;
      LinearLayoutCompat divaHlContainer = ViewBindings.findChildViewById(rootView, id);
      if (divaHlContainer == null) {
        break missingId;
      }

      id = R.id.diva_hl_empty_area;
      View divaHlEmptyArea = ViewBindings.findChildViewById(rootView, id);
      if (divaHlEmptyArea == null) {
        break missingId;
      }

      id = R.id.diva_hl_title_container;
      RelativeLayout divaHlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (divaHlTitleContainer == null) {
        break missingId;
      }

      id = R.id.diva_hl_view_title;
      FontTextView divaHlViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (divaHlViewTitle == null) {
        break missingId;
      }

      id = R.id.diva_hl_view_title_badge;
      FontTextView divaHlViewTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (divaHlViewTitleBadge == null) {
        break missingId;
      }

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding any other view type
      // fails here with ClassCastException, after all lookups have succeeded.
      return new DivaHighlightsLayerViewBinding((ConstraintLayout) rootView, binding_divaHighlightList,
          divaHlContainer, divaHlEmptyArea, divaHlTitleContainer, divaHlViewTitle,
          divaHlViewTitleBadge, safearea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
