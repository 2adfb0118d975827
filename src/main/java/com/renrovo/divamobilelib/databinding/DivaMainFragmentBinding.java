/*
 * Binds the main fragment layout, whose root is a PhoneView, exposing its player wrapper, pitch
 * view, alert, commerce notification, floating panel, modal video host, multicam container and
 * additional-info view as typed fields. inflate creates the tree detached, optionally adds it to a
 * parent, and always finishes by calling bind on the new root. bind looks up eight IDs in a fixed
 * order and stops at the first one it cannot find, throwing with that ID's resource name. Only
 * when all eight are present does it cast the root and call the private constructor.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.AdditionalInfo.AdditionalInfo;
import com.renrovo.divamobilelib.ui.AlertView;
import com.renrovo.divamobilelib.ui.ECommerceNotificationView;
import com.renrovo.divamobilelib.ui.ModalVideoHostView;
import com.renrovo.divamobilelib.ui.PhoneView;
import com.renrovo.divamobilelib.ui.PitchView;
import com.renrovo.divamobilelib.ui.PlayerWrapperFrameLayout;
import com.renrovo.divamobilelib.ui.plugins.FloatingPanelOutsidePlayerView;

public final class DivaMainFragmentBinding implements ViewBinding {
  /**
   * Typed as PhoneView so that getRoot returns the custom root directly; the cast in bind is what
   * makes this hold.
   */
  @NonNull
  private final PhoneView rootView;

  @NonNull
  public final AdditionalInfo additionalInfo;

  @NonNull
  public final AlertView alert;

  @NonNull
  public final ECommerceNotificationView divaEcommerceNotification;

  @NonNull
  public final FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView;

  @NonNull
  public final ModalVideoHostView modalDivaContainerForVideolist;

  @NonNull
  public final ConstraintLayout multicamDivaContainer;

  @NonNull
  public final PitchView pitchView;

  @NonNull
  public final PlayerWrapperFrameLayout playerWrapper;

  private DivaMainFragmentBinding(@NonNull PhoneView rootView, @NonNull AdditionalInfo additionalInfo,
      @NonNull AlertView alert, @NonNull ECommerceNotificationView divaEcommerceNotification,
      @NonNull FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView,
      @NonNull ModalVideoHostView modalDivaContainerForVideolist,
      @NonNull ConstraintLayout multicamDivaContainer, @NonNull PitchView pitchView,
      @NonNull PlayerWrapperFrameLayout playerWrapper) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.alert = alert;
    this.divaEcommerceNotification = divaEcommerceNotification;
    this.divaFloatingPanelFullscreenView = divaFloatingPanelFullscreenView;
    this.modalDivaContainerForVideolist = modalDivaContainerForVideolist;
    this.multicamDivaContainer = multicamDivaContainer;
    this.pitchView = pitchView;
    this.playerWrapper = playerWrapper;
  }

  @Override
  @NonNull
  public PhoneView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment: the returned root is detached, and the
    // caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. The parent is then used only for
    // layout params, and the call returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.diva_main_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; a null parent here raises
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaMainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id tracks the ID being looked up. For example, if additionalInfo, alert and
      // diva_ecommerce_notification are found but diva_floating_panel_fullscreen_view is not, the
      // break leaves id on that fourth ID and the exception names it.
      id = R.id.additionalInfo;
      AdditionalInfo additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.alert;
      AlertView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification;
      ECommerceNotificationView divaEcommerceNotification = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotification == null) {
        break missingId;
      }

      id = R.id.diva_floating_panel_fullscreen_view;
      FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (divaFloatingPanelFullscreenView == null) {
        break missingId;
      }

      id = R.id.modal_diva_container_for_videolist;
      ModalVideoHostView modalDivaContainerForVideolist = ViewBindings.findChildViewById(rootView, id);
      if (modalDivaContainerForVideolist == null) {
        break missingId;
      }

      id = R.id.multicam_diva_container;
      ConstraintLayout multicamDivaContainer = ViewBindings.findChildViewById(rootView, id);
      if (multicamDivaContainer == null) {
        break missingId;
      }

      id = R.id.pitch_view;
      PitchView pitchView = ViewBindings.findChildViewById(rootView, id);
      if (pitchView == null) {
        break missingId;
      }

      id = R.id.player_wrapper;
      PlayerWrapperFrameLayout playerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerWrapper == null) {
        break missingId;
      }

      // The root cast runs only after all eight views were found. A layout whose root is not a
      // PhoneView passes every lookup and then fails here with ClassCastException.
      return new DivaMainFragmentBinding((PhoneView) rootView, additionalInfo, alert,
          divaEcommerceNotification, divaFloatingPanelFullscreenView, modalDivaContainerForVideolist,
          multicamDivaContainer, pitchView, playerWrapper);
    }
    // Converts the integer ID to its package:type/entry name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
