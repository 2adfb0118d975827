/*
 * Wraps the diva_chapter_element layout, whose root view is itself a ChapterElementView and which
 * exposes no child views. bind only checks for null and casts the root; inflate creates the root,
 * optionally attaches it, and then binds it.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.ChapterElementView;

public final class DivaChapterElementBinding implements ViewBinding {
  @NonNull
  private final ChapterElementView rootView;

  private DivaChapterElementBinding(@NonNull ChapterElementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChapterElementView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaChapterElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaChapterElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diva_chapter_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaChapterElementBinding bind(@NonNull View rootView) {
    // Explicit because there are no id lookups that would fail on a null root, and the annotation
    // is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the layout's only requirement: a root of another type throws ClassCastException.
    return new DivaChapterElementBinding((ChapterElementView) rootView);
  }
}
