/*
 * Wraps the chapters opener layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree from the layout and hands the
 * root to bind. bind looks up the one required child, casts the root to LinearLayout and returns
 * the holder, or throws a NullPointerException naming the missing id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaChaptersOpenerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView chaptersButton;

  /**
   * Holds the same object as the root, so this field and getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout chaptersOpenerWrapper;

  private DivaChaptersOpenerViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView chaptersButton, @NonNull LinearLayout chaptersOpenerWrapper) {
    this.rootView = rootView;
    this.chaptersButton = chaptersButton;
    this.chaptersOpenerWrapper = chaptersOpenerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaChaptersOpenerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaChaptersOpenerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while
    // attachment follows the attachToParent flag alone; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.diva_chapters_opener_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaChaptersOpenerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapters_button;
      FontTextView chaptersButton = ViewBindings.findChildViewById(rootView, id);
      if (chaptersButton == null) {
        break missingId;
      }

      // The wrapper is the root view itself rather than a looked-up child, so no lookup can fail
      // for it.
      LinearLayout chaptersOpenerWrapper = (LinearLayout) rootView;

      return new DivaChaptersOpenerViewBinding((LinearLayout) rootView, chaptersButton,
          chaptersOpenerWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
