/*
 * Binds the timeline details overlay into a parent the caller supplies. inflate adds the layout's
 * views directly under that parent and then binds the parent itself. So getRoot returns the
 * caller's ViewGroup, not a new view. bind resolves the close button, two gradient views, the list
 * and the safe-area view by ID, and fails with the first missing ID.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.SafeAreaView;

public final class DivaEnhancedTimelineDetailsViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view the caller passes in, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton etdCloseButton;

  @NonNull
  public final View etdGradientBottom;

  @NonNull
  public final View etdGradientTop;

  @NonNull
  public final ListView etdList;

  @NonNull
  public final SafeAreaView safearea;

  private DivaEnhancedTimelineDetailsViewBinding(@NonNull View rootView,
      @NonNull ImageButton etdCloseButton, @NonNull View etdGradientBottom,
      @NonNull View etdGradientTop, @NonNull ListView etdList, @NonNull SafeAreaView safearea) {
    this.rootView = rootView;
    this.etdCloseButton = etdCloseButton;
    this.etdGradientBottom = etdGradientBottom;
    this.etdGradientTop = etdGradientTop;
    this.etdList = etdList;
    this.safearea = safearea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaEnhancedTimelineDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must exist because the layout is inflated into it. This check fails fast with the
    // name parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent. That is why
    // bind receives parent and the inflated result is not kept. Each call adds another copy of the
    // views under the same parent.
    inflater.inflate(R.layout.diva_enhanced_timeline_details_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaEnhancedTimelineDetailsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried, so the
    // code below can name it.
    missingId: {
      id = R.id.etd_close_button;
      ImageButton etdCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (etdCloseButton == null) {
        break missingId;
      }

      id = R.id.etd_gradient_bottom;
      View etdGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (etdGradientBottom == null) {
        break missingId;
      }

      id = R.id.etd_gradient_top;
      View etdGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (etdGradientTop == null) {
        break missingId;
      }

      id = R.id.etd_list;
      ListView etdList = ViewBindings.findChildViewById(rootView, id);
      if (etdList == null) {
        break missingId;
      }

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any ViewGroup containing these children can
      // serve as the root.
      return new DivaEnhancedTimelineDetailsViewBinding(rootView, etdCloseButton, etdGradientBottom,
          etdGradientTop, etdList, safearea);
    }
    // Converts the failing int ID to its resource name, e.g. a name ending in id/etd_list when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
