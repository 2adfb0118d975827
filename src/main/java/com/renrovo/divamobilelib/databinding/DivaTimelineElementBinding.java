/*
 * Binds the diva_timeline_element layout, whose root view is itself a TimelineCardView. bind
 * performs no child lookups; it checks for null and casts the root. The binding just carries that
 * typed root.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.TimelineCardView;

public final class DivaTimelineElementBinding implements ViewBinding {
  @NonNull
  private final TimelineCardView rootView;

  private DivaTimelineElementBinding(@NonNull TimelineCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TimelineCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaTimelineElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaTimelineElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.diva_timeline_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaTimelineElementBinding bind(@NonNull View rootView) {
    // This is the only validation here, since there are no child views to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not a TimelineCardView.
    return new DivaTimelineElementBinding((TimelineCardView) rootView);
  }
}
