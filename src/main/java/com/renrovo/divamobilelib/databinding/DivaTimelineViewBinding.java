/*
 * Binds the diva_timeline_view layout by inflating it into a caller-supplied parent and binding
 * that parent as the root. bind looks up six required child views in a fixed order. These are a
 * text view, a progress bar, two frame layouts, a RecyclerView and one view of unrestricted type.
 * A complete binding goes to the private constructor. Otherwise a NullPointerException names the
 * first missing id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaTimelineViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView emptyListText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout timelineGradient;

  @NonNull
  public final View timelineHandle;

  @NonNull
  public final RecyclerView timelineList;

  @NonNull
  public final FrameLayout timelineWrapper;

  private DivaTimelineViewBinding(@NonNull View rootView, @NonNull FontTextView emptyListText,
      @NonNull ProgressBar loader, @NonNull FrameLayout timelineGradient,
      @NonNull View timelineHandle, @NonNull RecyclerView timelineList,
      @NonNull FrameLayout timelineWrapper) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.loader = loader;
    this.timelineGradient = timelineGradient;
    this.timelineHandle = timelineHandle;
    this.timelineList = timelineList;
    this.timelineWrapper = timelineWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since @NonNull alone does not stop one at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates and attaches in one call, so the new views end up as children of parent.
    inflater.inflate(R.layout.diva_timeline_view, parent);
    // Binding parent means the lookups also see any views parent held before inflation.
    return bind(parent);
  }

  @NonNull
  public static DivaTimelineViewBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup so the error path can report it.
    int id;
    missingId: {
      id = R.id.empty_list_text;
      FontTextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.timeline_gradient;
      FrameLayout timelineGradient = ViewBindings.findChildViewById(rootView, id);
      if (timelineGradient == null) {
        break missingId;
      }

      id = R.id.timeline_handle;
      // Typed only as View, so any view class carrying this id passes; only its absence breaks
      // out.
      View timelineHandle = ViewBindings.findChildViewById(rootView, id);
      if (timelineHandle == null) {
        break missingId;
      }

      id = R.id.timeline_list;
      // A view under this id that is not a RecyclerView throws ClassCastException at this
      // assignment rather than taking the missing-view path.
      RecyclerView timelineList = ViewBindings.findChildViewById(rootView, id);
      if (timelineList == null) {
        break missingId;
      }

      id = R.id.timeline_wrapper;
      FrameLayout timelineWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timelineWrapper == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new DivaTimelineViewBinding(rootView, emptyListText, loader, timelineGradient,
          timelineHandle, timelineList, timelineWrapper);
    }
    // With several views missing, the earliest in lookup order is named; for example, missing
    // loader and timeline_list reports loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
