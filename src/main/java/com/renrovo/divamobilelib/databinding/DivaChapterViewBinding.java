/*
 * Wraps the diva_chapter_view layout: a LinearLayout root holding duration and title text views.
 * inflate builds the root detached, attaches it only on request, and then calls bind. bind finds
 * the two text views by id and fails on the first one missing. The wrapper field is the root
 * itself, so chapterWrapper and getRoot return the same object.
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

public final class DivaChapterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView chapterDuration;

  @NonNull
  public final FontTextView chapterTitle;

  @NonNull
  public final LinearLayout chapterWrapper;

  private DivaChapterViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView chapterDuration, @NonNull FontTextView chapterTitle,
      @NonNull LinearLayout chapterWrapper) {
    this.rootView = rootView;
    this.chapterDuration = chapterDuration;
    this.chapterTitle = chapterTitle;
    this.chapterWrapper = chapterWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaChapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaChapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is added below when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.diva_chapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaChapterViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view; for
    // example, a missing chapter_title makes the message name chapter_title.
    missingId: {
      id = R.id.chapter_duration;
      FontTextView chapterDuration = ViewBindings.findChildViewById(rootView, id);
      if (chapterDuration == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      FontTextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      // The wrapper is the root view itself, not a child, so it needs no lookup and cannot be
      // missing; the cast fails if the root is not a LinearLayout.
      LinearLayout chapterWrapper = (LinearLayout) rootView;

      return new DivaChapterViewBinding((LinearLayout) rootView, chapterDuration, chapterTitle,
          chapterWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
