/*
 * Binds the live variant of the control bar: a fullscreen view, a seek bar, a live state switch
 * and a VR icon under a LinearLayout root. inflate creates the layout and calls bind. bind finds
 * the four views in order and returns the holder, or throws a NullPointerException naming the
 * first id that is absent.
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
import com.renrovo.divamobilelib.ui.ControlBarSeekView;
import com.renrovo.divamobilelib.ui.ControlSwitchLiveState;
import com.renrovo.divamobilelib.ui.FullscreenView;

public final class DivaControlBarLiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FullscreenView fullscreenView;

  @NonNull
  public final ControlBarSeekView seekBarContainer;

  /**
   * The live bar has this switch, while DivaControlBarViewBinding has currentTime and totalTime
   * labels instead; the other three views match by id and type.
   */
  @NonNull
  public final ControlSwitchLiveState switchLiveStateView;

  @NonNull
  public final ImageView vrIcon;

  private DivaControlBarLiveViewBinding(@NonNull LinearLayout rootView,
      @NonNull FullscreenView fullscreenView, @NonNull ControlBarSeekView seekBarContainer,
      @NonNull ControlSwitchLiveState switchLiveStateView, @NonNull ImageView vrIcon) {
    this.rootView = rootView;
    this.fullscreenView = fullscreenView;
    this.seekBarContainer = seekBarContainer;
    this.switchLiveStateView = switchLiveStateView;
    this.vrIcon = vrIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlBarLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlBarLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent relies on the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.diva_control_bar_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlBarLiveViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen_view;
      FullscreenView fullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenView == null) {
        break missingId;
      }

      // Ids here mix camelCase and underscore names. Each must match the layout exactly, so
      // R.id.seekBarContainer and R.id.fullscreen_view are both used as written.
      id = R.id.seekBarContainer;
      ControlBarSeekView seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.switchLiveStateView;
      ControlSwitchLiveState switchLiveStateView = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveStateView == null) {
        break missingId;
      }

      id = R.id.vr_icon;
      ImageView vrIcon = ViewBindings.findChildViewById(rootView, id);
      if (vrIcon == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DivaControlBarLiveViewBinding((LinearLayout) rootView, fullscreenView,
          seekBarContainer, switchLiveStateView, vrIcon);
    }
    // The failing id is turned into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
