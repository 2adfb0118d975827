/*
 * Wraps the diva_alert layout, a ConstraintLayout root holding the open and separator views, a
 * play icon, and title and subtitle text views. inflate creates the tree detached, optionally adds
 * it to a parent, and passes it to bind. bind looks up the five views in a fixed order, and the
 * first one missing is reported by resource name in a NullPointerException.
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
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as click handling or visibility are available
   * without a cast.
   */
  @NonNull
  public final View alertOpen;

  @NonNull
  public final ImageView alertPlay;

  @NonNull
  public final View alertSeparator2;

  @NonNull
  public final FontTextView alertSubtitle;

  @NonNull
  public final FontTextView alertTitle;

  private DivaAlertBinding(@NonNull ConstraintLayout rootView, @NonNull View alertOpen,
      @NonNull ImageView alertPlay, @NonNull View alertSeparator2,
      @NonNull FontTextView alertSubtitle, @NonNull FontTextView alertTitle) {
    this.rootView = rootView;
    this.alertOpen = alertOpen;
    this.alertPlay = alertPlay;
    this.alertSeparator2 = alertSeparator2;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file are not applied by
    // a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the root detached; it is attached below only
    // when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.diva_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaAlertBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each search, so after a break it names the first view not
    // found. For example, a layout lacking alert_subtitle fails with that name even though
    // alert_title is never checked.
    missingId: {
      id = R.id.alert_open;
      View alertOpen = ViewBindings.findChildViewById(rootView, id);
      if (alertOpen == null) {
        break missingId;
      }

      id = R.id.alert_play;
      ImageView alertPlay = ViewBindings.findChildViewById(rootView, id);
      if (alertPlay == null) {
        break missingId;
      }

      id = R.id.alert_separator2;
      View alertSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (alertSeparator2 == null) {
        break missingId;
      }

      id = R.id.alert_subtitle;
      FontTextView alertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubtitle == null) {
        break missingId;
      }

      id = R.id.alert_title;
      FontTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DivaAlertBinding((ConstraintLayout) rootView, alertOpen, alertPlay,
          alertSeparator2, alertSubtitle, alertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
