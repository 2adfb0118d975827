/*
 * Binds the live-state switch layout, a LinearLayout holding an icon view and a label text, and
 * exposes that root twice: through getRoot and as the switchLiveState field. bind resolves the two
 * children below the root and throws, naming the first one missing.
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

public final class DivaControlSwitchStateLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout switchLiveState;

  @NonNull
  public final View switchLiveStateIcon;

  @NonNull
  public final FontTextView switchLiveStateLabel;

  private DivaControlSwitchStateLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout switchLiveState, @NonNull View switchLiveStateIcon,
      @NonNull FontTextView switchLiveStateLabel) {
    this.rootView = rootView;
    this.switchLiveState = switchLiveState;
    this.switchLiveStateIcon = switchLiveStateIcon;
    this.switchLiveStateLabel = switchLiveStateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlSwitchStateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlSwitchStateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout's own LinearLayout root; any
    // attachment happens separately, and only when requested.
    View root = inflater.inflate(R.layout.diva_control_switch_state_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlSwitchStateLiveBinding bind(@NonNull View rootView) {
    // The root is taken as switchLiveState instead of being searched for, because
    // findChildViewById looks only below the view it is given. The cast throws ClassCastException
    // if the root is not a LinearLayout.
    LinearLayout switchLiveState = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.switchLiveStateIcon;
      View switchLiveStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveStateIcon == null) {
        break missingId;
      }

      id = R.id.switchLiveStateLabel;
      FontTextView switchLiveStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveStateLabel == null) {
        break missingId;
      }

      // rootView and switchLiveState are the same object, so changes made through either field
      // affect one view.
      return new DivaControlSwitchStateLiveBinding((LinearLayout) rootView, switchLiveState,
          switchLiveStateIcon, switchLiveStateLabel);
    }
    // Only the two child lookups can lead here; a wrong root type has already failed at the cast
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
