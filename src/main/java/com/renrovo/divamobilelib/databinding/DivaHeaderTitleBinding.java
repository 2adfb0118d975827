/*
 * Binds the diva_header_title layout, a ConstraintLayout header holding a title text, a highlights
 * card, a back button and an easter-egg view. inflate builds the layout and hands it to bind,
 * which looks up the four children by ID in order. It fails on the first absent one with a
 * NullPointerException naming that resource. headerTitleContainer is the root itself, so it and
 * getRoot return the same object.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.EasterEggView;
import com.renrovo.divamobilelib.ui.HighlightsEventCardView;

public final class DivaHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView divaHeaderTitleText;

  @NonNull
  public final HighlightsEventCardView divaHeaderViewHighlights;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final EasterEggView headerEasterEgg;

  /**
   * Same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout headerTitleContainer;

  private DivaHeaderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView divaHeaderTitleText,
      @NonNull HighlightsEventCardView divaHeaderViewHighlights,
      @NonNull ImageButton headerBackButton, @NonNull EasterEggView headerEasterEgg,
      @NonNull ConstraintLayout headerTitleContainer) {
    this.rootView = rootView;
    this.divaHeaderTitleText = divaHeaderTitleText;
    this.divaHeaderViewHighlights = divaHeaderViewHighlights;
    this.headerBackButton = headerBackButton;
    this.headerEasterEgg = headerEasterEgg;
    this.headerTitleContainer = headerTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually only when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.diva_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaHeaderTitleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error below names the first missing child.
    int id;
    missingId: {
      id = R.id.diva_header_title_text;
      // Assigned to the declared type, so a view of the wrong class with this ID throws
      // ClassCastException instead of the missing-view error.
      FontTextView divaHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (divaHeaderTitleText == null) {
        break missingId;
      }

      id = R.id.diva_header_view_highlights;
      HighlightsEventCardView divaHeaderViewHighlights = ViewBindings.findChildViewById(rootView, id);
      if (divaHeaderViewHighlights == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageButton headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_easter_egg;
      EasterEggView headerEasterEgg = ViewBindings.findChildViewById(rootView, id);
      if (headerEasterEgg == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout headerTitleContainer = (ConstraintLayout) rootView;

      return new DivaHeaderTitleBinding((ConstraintLayout) rootView, divaHeaderTitleText,
          divaHeaderViewHighlights, headerBackButton, headerEasterEgg, headerTitleContainer);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
