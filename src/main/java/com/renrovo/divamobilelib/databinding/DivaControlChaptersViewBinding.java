/*
 * Binds the views of the chapters layout to typed fields so callers can reach them without doing
 * their own lookups. The static inflate adds the layout's views straight into a parent the caller
 * supplies, then hands that parent to bind, so the parent itself becomes the binding's root. bind
 * resolves six required views below that root in a fixed order. It either builds an instance
 * holding all six or throws, naming the first one it could not find.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.SafeAreaView;

public final class DivaControlChaptersViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final RecyclerView chapterViewRecycler;

  @NonNull
  public final FontTextView chapterViewTitle;

  @NonNull
  public final FrameLayout chaptersGradient;

  @NonNull
  public final RelativeLayout chaptersWrapper;

  @NonNull
  public final SafeAreaView safearea;

  private DivaControlChaptersViewBinding(@NonNull View rootView, @NonNull FrameLayout background,
      @NonNull RecyclerView chapterViewRecycler, @NonNull FontTextView chapterViewTitle,
      @NonNull FrameLayout chaptersGradient, @NonNull RelativeLayout chaptersWrapper,
      @NonNull SafeAreaView safearea) {
    this.rootView = rootView;
    this.background = background;
    this.chapterViewRecycler = chapterViewRecycler;
    this.chapterViewTitle = chapterViewTitle;
    this.chaptersGradient = chaptersGradient;
    this.chaptersWrapper = chaptersWrapper;
    this.safearea = safearea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlChaptersViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null; without a parent
    // there is nothing to attach the layout to or to bind against.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument form attaches the inflated views to parent, so no separate addView is
    // needed and the returned view can be ignored.
    inflater.inflate(R.layout.diva_control_chapters_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaControlChaptersViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id before the lookup, so a break leaves id holding the missing
    // view's id. For example, if background is found but chapter_view_recycler is not, the message
    // names chapter_view_recycler and the later lookups are never tried.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.chapter_view_recycler;
      RecyclerView chapterViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chapterViewRecycler == null) {
        break missingId;
      }

      id = R.id.chapter_view_title;
      FontTextView chapterViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterViewTitle == null) {
        break missingId;
      }

      id = R.id.chapters_gradient;
      FrameLayout chaptersGradient = ViewBindings.findChildViewById(rootView, id);
      if (chaptersGradient == null) {
        break missingId;
      }

      id = R.id.chapters_wrapper;
      RelativeLayout chaptersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chaptersWrapper == null) {
        break missingId;
      }

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      return new DivaControlChaptersViewBinding(rootView, background, chapterViewRecycler,
          chapterViewTitle, chaptersGradient, chaptersWrapper, safearea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
