/*
 * Binds the modal video player layout, whose root is a ModalVideoView. inflate builds the layout,
 * optionally attaches it, and passes the root to bind. bind resolves fifteen child views by ID, in
 * declaration order, and exposes the root again as divaModalVideoView. The first missing child
 * aborts binding with an exception naming its ID. Callers then drive playback controls, overlays
 * and the error popup through the public fields, with getRoot giving the root for placing it in a
 * hierarchy.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.AdvView;
import com.renrovo.divamobilelib.ui.BaseControlsView;
import com.renrovo.divamobilelib.ui.ControlErrorView;
import com.renrovo.divamobilelib.ui.CustomExoplayerView;
import com.renrovo.divamobilelib.ui.ModalVideoView;
import com.renrovo.divamobilelib.ui.PlayPauseView;
import com.renrovo.divamobilelib.ui.SafeAreaView;
import com.renrovo.divamobilelib.ui.SeekBarsView;

public final class DivaFragmentModalvideoBinding implements ViewBinding {
  /**
   * Typed as ModalVideoView so getRoot can return the player's own type without a cast.
   */
  @NonNull
  private final ModalVideoView rootView;

  @NonNull
  public final AdvView advView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BaseControlsView controlContainer;

  @NonNull
  public final FrameLayout controlHeader;

  /**
   * The same object as rootView: bind casts the root into this field instead of searching for it
   * among the children.
   */
  @NonNull
  public final ModalVideoView divaModalVideoView;

  @NonNull
  public final View divaMulticamTransparent;

  @NonNull
  public final ControlErrorView errorPopup;

  @NonNull
  public final LinearLayout multicamHeaderButtonsView;

  @NonNull
  public final PlayPauseView playPauseContainer;

  @NonNull
  public final View playerBackground;

  @NonNull
  public final CustomExoplayerView playerView;

  @NonNull
  public final SafeAreaView safearea;

  @NonNull
  public final SeekBarsView seekBarWrapper;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final ImageView vrCloseIconMulticam;

  @NonNull
  public final FrameLayout vrLayerMulticam;

  private DivaFragmentModalvideoBinding(@NonNull ModalVideoView rootView, @NonNull AdvView advView,
      @NonNull ImageButton backButton, @NonNull BaseControlsView controlContainer,
      @NonNull FrameLayout controlHeader, @NonNull ModalVideoView divaModalVideoView,
      @NonNull View divaMulticamTransparent, @NonNull ControlErrorView errorPopup,
      @NonNull LinearLayout multicamHeaderButtonsView, @NonNull PlayPauseView playPauseContainer,
      @NonNull View playerBackground, @NonNull CustomExoplayerView playerView,
      @NonNull SafeAreaView safearea, @NonNull SeekBarsView seekBarWrapper,
      @NonNull FontTextView titleText, @NonNull ImageView vrCloseIconMulticam,
      @NonNull FrameLayout vrLayerMulticam) {
    this.rootView = rootView;
    this.advView = advView;
    this.backButton = backButton;
    this.controlContainer = controlContainer;
    this.controlHeader = controlHeader;
    this.divaModalVideoView = divaModalVideoView;
    this.divaMulticamTransparent = divaMulticamTransparent;
    this.errorPopup = errorPopup;
    this.multicamHeaderButtonsView = multicamHeaderButtonsView;
    this.playPauseContainer = playPauseContainer;
    this.playerBackground = playerBackground;
    this.playerView = playerView;
    this.safearea = safearea;
    this.seekBarWrapper = seekBarWrapper;
    this.titleText = titleText;
    this.vrCloseIconMulticam = vrCloseIconMulticam;
    this.vrLayerMulticam = vrLayerMulticam;
  }

  /**
   * Overrides the View return type of ViewBinding.getRoot with ModalVideoView, which Java allows
   * as a covariant return.
   */
  @Override
  @NonNull
  public ModalVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaFragmentModalvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a detached player view to
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaFragmentModalvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only supplies layout params. Attachment is
    // done below by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.diva_fragment_modalvideo, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaFragmentModalvideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Labeled block: each null lookup breaks out with id holding the ID just tried. Views after it
    // are never searched, and the block's return runs only when all fifteen were found.
    missingId: {
      id = R.id.adv_view;
      AdvView advView = ViewBindings.findChildViewById(rootView, id);
      if (advView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.control_container;
      BaseControlsView controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.control_header;
      FrameLayout controlHeader = ViewBindings.findChildViewById(rootView, id);
      if (controlHeader == null) {
        break missingId;
      }

      // The root is taken by cast rather than found by ID, because findChildViewById searches only
      // the root's children. id is left unchanged, so a non-ModalVideoView root fails with
      // ClassCastException instead of the missing-view message.
      ModalVideoView divaModalVideoView = (ModalVideoView) rootView;

      id = R.id.diva_multicam_transparent;
      View divaMulticamTransparent = ViewBindings.findChildViewById(rootView, id);
      if (divaMulticamTransparent == null) {
        break missingId;
      }

      id = R.id.error_popup;
      ControlErrorView errorPopup = ViewBindings.findChildViewById(rootView, id);
      if (errorPopup == null) {
        break missingId;
      }

      id = R.id.multicam_header_buttons_view;
      LinearLayout multicamHeaderButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (multicamHeaderButtonsView == null) {
        break missingId;
      }

      id = R.id.play_pause_container;
      PlayPauseView playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.player_background;
      View playerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBackground == null) {
        break missingId;
      }

      id = R.id.player_view;
      CustomExoplayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // R.id.safearea is also used by the timeline details binding. IDs are shared across one
      // package's layouts, and each binding searches only under its own root.
      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      id = R.id.seek_bar_wrapper;
      SeekBarsView seekBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWrapper == null) {
        break missingId;
      }

      id = R.id.title_text;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vr_close_icon_multicam;
      ImageView vrCloseIconMulticam = ViewBindings.findChildViewById(rootView, id);
      if (vrCloseIconMulticam == null) {
        break missingId;
      }

      id = R.id.vr_layer_multicam;
      FrameLayout vrLayerMulticam = ViewBindings.findChildViewById(rootView, id);
      if (vrLayerMulticam == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It and divaModalVideoView end up as the
      // same view.
      return new DivaFragmentModalvideoBinding((ModalVideoView) rootView, advView, backButton,
          controlContainer, controlHeader, divaModalVideoView, divaMulticamTransparent, errorPopup,
          multicamHeaderButtonsView, playPauseContainer, playerBackground, playerView, safearea,
          seekBarWrapper, titleText, vrCloseIconMulticam, vrLayerMulticam);
    }
    // For example, if player_view is absent, id still equals R.id.player_view at the break. The
    // message then ends in id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
