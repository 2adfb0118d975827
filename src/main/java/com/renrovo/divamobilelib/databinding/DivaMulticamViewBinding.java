/*
 * Gives typed access to the multicam player screen's views (player, ad view, control header,
 * camera title and icon, page indicator, pitch button, error popup, VR layer) after its layout has
 * been inflated. inflate adds the layout to a caller-supplied parent and hands that parent to
 * bind. bind looks up each required view by id in a fixed order and fails on the first one that is
 * absent. A binding therefore only exists when all twenty views were found. Its public fields are
 * final and are assigned once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.AdvView;
import com.renrovo.divamobilelib.ui.BaseControlsView;
import com.renrovo.divamobilelib.ui.ControlErrorView;
import com.renrovo.divamobilelib.ui.CustomExoplayerView;
import com.renrovo.divamobilelib.ui.PageIndicatorView;
import com.renrovo.divamobilelib.ui.PlayPauseView;
import com.renrovo.divamobilelib.ui.SafeAreaView;
import com.renrovo.divamobilelib.ui.SeekBarsView;

public final class DivaMulticamViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdvView advView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView camIcon;

  @NonNull
  public final FontTextView camTitle;

  @NonNull
  public final BaseControlsView controlContainer;

  @NonNull
  public final FrameLayout controlHeader;

  @NonNull
  public final View divaMulticamTransparent;

  @NonNull
  public final ControlErrorView errorPopup;

  @NonNull
  public final LinearLayout multicamHeaderButtonsView;

  @NonNull
  public final LinearLayout mvCameraInfo;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ImageButton pitchButton;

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

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field was
   * found and is non-null before assignment.
   */
  private DivaMulticamViewBinding(@NonNull View rootView, @NonNull AdvView advView,
      @NonNull ImageButton backButton, @NonNull ImageView camIcon, @NonNull FontTextView camTitle,
      @NonNull BaseControlsView controlContainer, @NonNull FrameLayout controlHeader,
      @NonNull View divaMulticamTransparent, @NonNull ControlErrorView errorPopup,
      @NonNull LinearLayout multicamHeaderButtonsView, @NonNull LinearLayout mvCameraInfo,
      @NonNull PageIndicatorView pageIndicator, @NonNull ImageButton pitchButton,
      @NonNull PlayPauseView playPauseContainer, @NonNull View playerBackground,
      @NonNull CustomExoplayerView playerView, @NonNull SafeAreaView safearea,
      @NonNull SeekBarsView seekBarWrapper, @NonNull FontTextView titleText,
      @NonNull ImageView vrCloseIconMulticam, @NonNull FrameLayout vrLayerMulticam) {
    this.rootView = rootView;
    this.advView = advView;
    this.backButton = backButton;
    this.camIcon = camIcon;
    this.camTitle = camTitle;
    this.controlContainer = controlContainer;
    this.controlHeader = controlHeader;
    this.divaMulticamTransparent = divaMulticamTransparent;
    this.errorPopup = errorPopup;
    this.multicamHeaderButtonsView = multicamHeaderButtonsView;
    this.mvCameraInfo = mvCameraInfo;
    this.pageIndicator = pageIndicator;
    this.pitchButton = pitchButton;
    this.playPauseContainer = playPauseContainer;
    this.playerBackground = playerBackground;
    this.playerView = playerView;
    this.safearea = safearea;
    this.seekBarWrapper = seekBarWrapper;
    this.titleText = titleText;
    this.vrCloseIconMulticam = vrCloseIconMulticam;
    this.vrLayerMulticam = vrLayerMulticam;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object that was searched in bind, so callers that used inflate get back
    // their own parent.
    return rootView;
  }

  @NonNull
  public static DivaMulticamViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // message "parent" instead of failing later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes the inflater attach the layout's views to parent; the returned view is
    // ignored because bind searches parent directly.
    inflater.inflate(R.layout.diva_multicam_view, parent);
    // Because parent is treated as the root, every id below must sit somewhere under it, and
    // getRoot later returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static DivaMulticamViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup breaks out of this labeled block on failure; falling off the end is impossible
    // because the block ends with a return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.adv_view;
      // findChildViewById searches the views inside rootView, not rootView itself; the result is
      // cast to the declared type, so a view of another class with this id throws
      // ClassCastException instead of reaching the null check.
      AdvView advView = ViewBindings.findChildViewById(rootView, id);
      if (advView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cam_icon;
      ImageView camIcon = ViewBindings.findChildViewById(rootView, id);
      if (camIcon == null) {
        break missingId;
      }

      id = R.id.cam_title;
      FontTextView camTitle = ViewBindings.findChildViewById(rootView, id);
      if (camTitle == null) {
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

      id = R.id.mv_camera_info;
      LinearLayout mvCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (mvCameraInfo == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pitch_button;
      ImageButton pitchButton = ViewBindings.findChildViewById(rootView, id);
      if (pitchButton == null) {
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

      // Reached only when all twenty lookups returned a view, in the same order as the
      // constructor's parameters.
      return new DivaMulticamViewBinding(rootView, advView, backButton, camIcon, camTitle,
          controlContainer, controlHeader, divaMulticamTransparent, errorPopup,
          multicamHeaderButtonsView, mvCameraInfo, pageIndicator, pitchButton, playPauseContainer,
          playerBackground, playerView, safearea, seekBarWrapper, titleText, vrCloseIconMulticam,
          vrLayerMulticam);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, which is more readable in the error than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if both back_button and cam_icon were absent, the
    // message names back_button because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
