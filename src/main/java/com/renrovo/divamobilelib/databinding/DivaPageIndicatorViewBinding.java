/*
 * Wraps the page indicator layout and exposes its horizontal scroll view and the linear layout
 * that holds the indicators. inflate attaches the layout to a given parent and then calls bind on
 * that parent. bind checks both views in order and throws, naming the first absent id, if either
 * is missing.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaPageIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout indicatorsWrapper;

  @NonNull
  public final HorizontalScrollView scrollView;

  private DivaPageIndicatorViewBinding(@NonNull View rootView,
      @NonNull LinearLayout indicatorsWrapper, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.indicatorsWrapper = indicatorsWrapper;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaPageIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent, and the inflater's return value is not used.
    inflater.inflate(R.layout.diva_page_indicator_view, parent);
    // Passing parent as the root means getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static DivaPageIndicatorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicators_wrapper;
      LinearLayout indicatorsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsWrapper == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when both views were found, so neither field is ever null.
      return new DivaPageIndicatorViewBinding(rootView, indicatorsWrapper, scrollView);
    }
    // Resolves the last id tried, which after a break is the missing one, into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
