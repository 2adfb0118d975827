/*
 * Binds the end-of-play layer in R.layout.diva_end_of_play_layer_view. The layer holds a blur
 * view, a header with its gradient, an event background image, a safe-area view, and both the
 * complete and the minimal end-of-play views. inflate builds the tree and passes it to bind, which
 * fetches the seven children by id in order. bind throws on the first one that is missing. The
 * complete and minimal views arrive as their own custom types, so callers can drive them directly
 * through these fields.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.EndOfPlayCompleteView;
import com.renrovo.divamobilelib.ui.EndOfPlayMinimalView;
import com.renrovo.divamobilelib.ui.HeaderTitleView;
import com.renrovo.divamobilelib.ui.SafeAreaView;

/**
 * One binding per inflated layer. The fields are final, so they keep pointing at the same views.
 */
public final class DivaEndOfPlayLayerViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and assigned from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divaEopBlurLayer;

  @NonNull
  public final EndOfPlayCompleteView divaEopCompleteView;

  @NonNull
  public final HeaderTitleView divaEopHeader;

  @NonNull
  public final View divaEopHeaderGradient;

  @NonNull
  public final EndOfPlayMinimalView divaEopMinimalView;

  @NonNull
  public final ImageView divaEopViewEventBg;

  @NonNull
  public final SafeAreaView safearea;

  /**
   * Private, so all references have passed the null checks in bind.
   */
  private DivaEndOfPlayLayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divaEopBlurLayer, @NonNull EndOfPlayCompleteView divaEopCompleteView,
      @NonNull HeaderTitleView divaEopHeader, @NonNull View divaEopHeaderGradient,
      @NonNull EndOfPlayMinimalView divaEopMinimalView, @NonNull ImageView divaEopViewEventBg,
      @NonNull SafeAreaView safearea) {
    this.rootView = rootView;
    this.divaEopBlurLayer = divaEopBlurLayer;
    this.divaEopCompleteView = divaEopCompleteView;
    this.divaEopHeader = divaEopHeader;
    this.divaEopHeaderGradient = divaEopHeaderGradient;
    this.divaEopMinimalView = divaEopMinimalView;
    this.divaEopViewEventBg = divaEopViewEventBg;
    this.safearea = safearea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout params from a parent.
   */
  @NonNull
  public static DivaEndOfPlayLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEndOfPlayLayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the returned root is the layer itself. The parent only
    // affects layout params.
    View root = inflater.inflate(R.layout.diva_end_of_play_layer_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the blur layer first and the safe-area view last. If only safearea is missing, six
   * lookups pass and id ends as R.id.safearea.
   */
  @NonNull
  public static DivaEndOfPlayLayerViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.diva_eop_blur_layer;
      View divaEopBlurLayer = ViewBindings.findChildViewById(rootView, id);
      if (divaEopBlurLayer == null) {
        break missingId;
      }

      id = R.id.diva_eop_complete_view;
      EndOfPlayCompleteView divaEopCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (divaEopCompleteView == null) {
        break missingId;
      }

      id = R.id.diva_eop_header;
      HeaderTitleView divaEopHeader = ViewBindings.findChildViewById(rootView, id);
      if (divaEopHeader == null) {
        break missingId;
      }

      id = R.id.diva_eop_header_gradient;
      View divaEopHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (divaEopHeaderGradient == null) {
        break missingId;
      }

      id = R.id.diva_eop_minimal_view;
      EndOfPlayMinimalView divaEopMinimalView = ViewBindings.findChildViewById(rootView, id);
      if (divaEopMinimalView == null) {
        break missingId;
      }

      id = R.id.diva_eop_view_event_bg;
      ImageView divaEopViewEventBg = ViewBindings.findChildViewById(rootView, id);
      if (divaEopViewEventBg == null) {
        break missingId;
      }

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      // Built only when all seven views were found. A root other than ConstraintLayout throws
      // ClassCastException in this cast.
      return new DivaEndOfPlayLayerViewBinding((ConstraintLayout) rootView, divaEopBlurLayer,
          divaEopCompleteView, divaEopHeader, divaEopHeaderGradient, divaEopMinimalView,
          divaEopViewEventBg, safearea);
    }
    // Looks up the resource name of the unresolved id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
