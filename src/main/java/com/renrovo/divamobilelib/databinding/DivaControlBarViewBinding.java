/*
 * Binds the standard control bar: currentTime and totalTime labels, a fullscreen view, a seek bar
 * and a VR icon, all under a LinearLayout root. inflate builds the layout and passes it to bind.
 * bind looks up the five views in order and returns the holder only when all exist. A missing view
 * stops the lookups and raises a NullPointerException naming its id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.ControlBarSeekView;
import com.renrovo.divamobilelib.ui.FullscreenView;

public final class DivaControlBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView currentTime;

  @NonNull
  public final FullscreenView fullscreenView;

  /**
   * Same id and type as in DivaControlBarLiveViewBinding. This layout differs by its two time
   * labels and by having no live state switch.
   */
  @NonNull
  public final ControlBarSeekView seekBarContainer;

  @NonNull
  public final FontTextView totalTime;

  @NonNull
  public final ImageView vrIcon;

  private DivaControlBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView currentTime, @NonNull FullscreenView fullscreenView,
      @NonNull ControlBarSeekView seekBarContainer, @NonNull FontTextView totalTime,
      @NonNull ImageView vrIcon) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.fullscreenView = fullscreenView;
    this.seekBarContainer = seekBarContainer;
    this.totalTime = totalTime;
    this.vrIcon = vrIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is the addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.diva_control_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlBarViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view,
    // e.g. R.id.totalTime if only that label is absent.
    int id;
    missingId: {
      id = R.id.currentTime;
      FontTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.fullscreen_view;
      FullscreenView fullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenView == null) {
        break missingId;
      }

      id = R.id.seekBarContainer;
      ControlBarSeekView seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.totalTime;
      FontTextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.vr_icon;
      ImageView vrIcon = ViewBindings.findChildViewById(rootView, id);
      if (vrIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a LinearLayout, after
      // all five lookups have passed.
      return new DivaControlBarViewBinding((LinearLayout) rootView, currentTime, fullscreenView,
          seekBarContainer, totalTime, vrIcon);
    }
    // Reached only via a break. getResourceName yields the package:type/name form of the failing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
