/*
 * Wraps the diva_badge_view layout, whose root must be a LinearLayoutCompat holding a text view
 * and an icon found by id. inflate builds the tree detached, attaches it to a parent if asked, and
 * then calls bind. bind fails with the resource name of the first view it cannot find.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaBadgeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontTextView divaBadgeFtv;

  @NonNull
  public final ImageView divaBadgeIc;

  private DivaBadgeViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontTextView divaBadgeFtv, @NonNull ImageView divaBadgeIc) {
    this.rootView = rootView;
    this.divaBadgeFtv = divaBadgeFtv;
    this.divaBadgeIc = divaBadgeIc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.diva_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaBadgeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a missing diva_badge_ic leaves id equal to
    // R.id.diva_badge_ic for the message below.
    missingId: {
      id = R.id.diva_badge_ftv;
      FontTextView divaBadgeFtv = ViewBindings.findChildViewById(rootView, id);
      if (divaBadgeFtv == null) {
        break missingId;
      }

      id = R.id.diva_badge_ic;
      ImageView divaBadgeIc = ViewBindings.findChildViewById(rootView, id);
      if (divaBadgeIc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type fails
      // with ClassCastException.
      return new DivaBadgeViewBinding((LinearLayoutCompat) rootView, divaBadgeFtv, divaBadgeIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
