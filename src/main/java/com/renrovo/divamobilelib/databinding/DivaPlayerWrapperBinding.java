/*
 * Gives typed access to the views of the diva_player_wrapper layout. inflate adds the layout's
 * views straight into a caller-supplied parent, then hands that same parent to bind. bind resolves
 * twenty-five child ids one after another inside a single labelled block. Every field is final and
 * set once by the private constructor, so a binding either holds every view or is never built. The
 * first id that cannot be found stops bind with a NullPointerException that names that id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.diva.exoplayer2.ui.SubtitleView;
import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.WarningView;
import com.renrovo.divamobilelib.ui.AdvView;
import com.renrovo.divamobilelib.ui.ControlChaptersView;
import com.renrovo.divamobilelib.ui.ControlMultistreamView;
import com.renrovo.divamobilelib.ui.ControlsView;
import com.renrovo.divamobilelib.ui.CustomExoplayerView;
import com.renrovo.divamobilelib.ui.DAIADVView;
import com.renrovo.divamobilelib.ui.EndOfPlayLayerView;
import com.renrovo.divamobilelib.ui.HidableView;
import com.renrovo.divamobilelib.ui.HighlightsEventCardView;
import com.renrovo.divamobilelib.ui.HighlightsLayerView;
import com.renrovo.divamobilelib.ui.MediaPlayerCover;
import com.renrovo.divamobilelib.ui.MulticamCover;
import com.renrovo.divamobilelib.ui.PlayPauseView;
import com.renrovo.divamobilelib.ui.SafeAreaView;
import com.renrovo.divamobilelib.ui.TimelineConstraintLayout;
import com.renrovo.divamobilelib.ui.plugins.FloatingPanelInsidePlayerSafeareaView;
import com.renrovo.divamobilelib.ui.plugins.FloatingPanelInsidePlayerView;

public final class DivaPlayerWrapperBinding implements ViewBinding {
  /**
   * This is not a view from the layout but the parent passed to inflate, or the view passed to
   * bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AdvView advView;

  @NonNull
  public final ControlChaptersView controlChapters;

  @NonNull
  public final ControlMultistreamView controlMultistream;

  @NonNull
  public final TimelineConstraintLayout controlTimeline;

  @NonNull
  public final ControlsView controlsView;

  @NonNull
  public final DAIADVView daiAdvView;

  @NonNull
  public final EndOfPlayLayerView divaEopLayer;

  @NonNull
  public final FloatingPanelInsidePlayerSafeareaView divaFloatingPanelFullscreenSafeView;

  @NonNull
  public final FloatingPanelInsidePlayerView divaFloatingPanelFullscreenView;

  @NonNull
  public final HighlightsLayerView divaHighlightsLayer;

  @NonNull
  public final WarningView divaWarningView;

  /**
   * This type comes from the exoplayer2 ui package and is bound to R.id.exo_subtitles; it is
   * distinct from subtitlesView below, which uses the library's own SubtitleView class.
   */
  @NonNull
  public final SubtitleView exoSubtitles;

  @NonNull
  public final HighlightsEventCardView highlightMainInfoOverview;

  @NonNull
  public final ConstraintLayout imacontent;

  @NonNull
  public final MediaPlayerCover mediaPlayerCover;

  @NonNull
  public final ImageView mediaPlayerCoverImage;

  @NonNull
  public final MulticamCover multicamCover;

  @NonNull
  public final PlayPauseView playPauseContainer;

  @NonNull
  public final HidableView playPauseWrapper;

  /**
   * Declared as plain View, so any view class carrying R.id.player_background satisfies the lookup
   * without a narrower cast.
   */
  @NonNull
  public final View playerBackground;

  @NonNull
  public final CustomExoplayerView playerView;

  @NonNull
  public final SafeAreaView safearea;

  /**
   * Written with its full package name because the simple name SubtitleView is already imported
   * for exoSubtitles; both fields coexist and point at different ids.
   */
  @NonNull
  public final com.renrovo.divamobilelib.ui.SubtitleView subtitlesView;

  @NonNull
  public final ImageView vrCloseIcon;

  @NonNull
  public final FrameLayout vrLayer;

  private DivaPlayerWrapperBinding(@NonNull View rootView, @NonNull AdvView advView,
      @NonNull ControlChaptersView controlChapters,
      @NonNull ControlMultistreamView controlMultistream,
      @NonNull TimelineConstraintLayout controlTimeline, @NonNull ControlsView controlsView,
      @NonNull DAIADVView daiAdvView, @NonNull EndOfPlayLayerView divaEopLayer,
      @NonNull FloatingPanelInsidePlayerSafeareaView divaFloatingPanelFullscreenSafeView,
      @NonNull FloatingPanelInsidePlayerView divaFloatingPanelFullscreenView,
      @NonNull HighlightsLayerView divaHighlightsLayer, @NonNull WarningView divaWarningView,
      @NonNull SubtitleView exoSubtitles,
      @NonNull HighlightsEventCardView highlightMainInfoOverview,
      @NonNull ConstraintLayout imacontent, @NonNull MediaPlayerCover mediaPlayerCover,
      @NonNull ImageView mediaPlayerCoverImage, @NonNull MulticamCover multicamCover,
      @NonNull PlayPauseView playPauseContainer, @NonNull HidableView playPauseWrapper,
      @NonNull View playerBackground, @NonNull CustomExoplayerView playerView,
      @NonNull SafeAreaView safearea,
      @NonNull com.renrovo.divamobilelib.ui.SubtitleView subtitlesView,
      @NonNull ImageView vrCloseIcon, @NonNull FrameLayout vrLayer) {
    this.rootView = rootView;
    this.advView = advView;
    this.controlChapters = controlChapters;
    this.controlMultistream = controlMultistream;
    this.controlTimeline = controlTimeline;
    this.controlsView = controlsView;
    this.daiAdvView = daiAdvView;
    this.divaEopLayer = divaEopLayer;
    this.divaFloatingPanelFullscreenSafeView = divaFloatingPanelFullscreenSafeView;
    this.divaFloatingPanelFullscreenView = divaFloatingPanelFullscreenView;
    this.divaHighlightsLayer = divaHighlightsLayer;
    this.divaWarningView = divaWarningView;
    this.exoSubtitles = exoSubtitles;
    this.highlightMainInfoOverview = highlightMainInfoOverview;
    this.imacontent = imacontent;
    this.mediaPlayerCover = mediaPlayerCover;
    this.mediaPlayerCoverImage = mediaPlayerCoverImage;
    this.multicamCover = multicamCover;
    this.playPauseContainer = playPauseContainer;
    this.playPauseWrapper = playPauseWrapper;
    this.playerBackground = playerBackground;
    this.playerView = playerView;
    this.safearea = safearea;
    this.subtitlesView = subtitlesView;
    this.vrCloseIcon = vrCloseIcon;
    this.vrLayer = vrLayer;
  }

  /**
   * Returns the parent given to inflate or bind, so views that parent held beforehand are also
   * under this root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and no one-argument overload: the layout's views are always
   * added directly into parent, so parent is required and becomes the binding's root.
   */
  @NonNull
  public static DivaPlayerWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so this check fails fast with the
    // argument name before the inflater touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; with a non-null root and no attach flag the inflated views are
    // added to parent, and the next line searches parent for them.
    inflater.inflate(R.layout.diva_player_wrapper, parent);
    // Passing parent rather than an inflated root means bind searches everything under parent,
    // including views that were there before this call.
    return bind(parent);
  }

  /**
   * Can also be called on its own with any view that already contains these ids, for example a
   * parent the layout was inflated into earlier.
   */
  @NonNull
  public static DivaPlayerWrapperBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // A break skips straight past this block to the error path, so the constructor runs only when
    // all twenty-five lookups succeeded.
    missingId: {
      // findChildViewById searches the children of rootView and returns null when none has the id;
      // the result is cast to the variable's type, so a view of another class under this id would
      // throw ClassCastException instead.
      id = R.id.adv_view;
      AdvView advView = ViewBindings.findChildViewById(rootView, id);
      if (advView == null) {
        break missingId;
      }

      id = R.id.control_chapters;
      ControlChaptersView controlChapters = ViewBindings.findChildViewById(rootView, id);
      if (controlChapters == null) {
        break missingId;
      }

      id = R.id.control_multistream;
      ControlMultistreamView controlMultistream = ViewBindings.findChildViewById(rootView, id);
      if (controlMultistream == null) {
        break missingId;
      }

      id = R.id.control_timeline;
      TimelineConstraintLayout controlTimeline = ViewBindings.findChildViewById(rootView, id);
      if (controlTimeline == null) {
        break missingId;
      }

      id = R.id.controls_view;
      ControlsView controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.dai_adv_view;
      DAIADVView daiAdvView = ViewBindings.findChildViewById(rootView, id);
      if (daiAdvView == null) {
        break missingId;
      }

      id = R.id.diva_eop_layer;
      EndOfPlayLayerView divaEopLayer = ViewBindings.findChildViewById(rootView, id);
      if (divaEopLayer == null) {
        break missingId;
      }

      id = R.id.diva_floating_panel_fullscreen_safe_view;
      FloatingPanelInsidePlayerSafeareaView divaFloatingPanelFullscreenSafeView = ViewBindings.findChildViewById(rootView, id);
      if (divaFloatingPanelFullscreenSafeView == null) {
        break missingId;
      }

      id = R.id.diva_floating_panel_fullscreen_view;
      FloatingPanelInsidePlayerView divaFloatingPanelFullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (divaFloatingPanelFullscreenView == null) {
        break missingId;
      }

      id = R.id.diva_highlights_layer;
      HighlightsLayerView divaHighlightsLayer = ViewBindings.findChildViewById(rootView, id);
      if (divaHighlightsLayer == null) {
        break missingId;
      }

      id = R.id.diva_warning_view;
      WarningView divaWarningView = ViewBindings.findChildViewById(rootView, id);
      if (divaWarningView == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.highlight_main_info_overview;
      HighlightsEventCardView highlightMainInfoOverview = ViewBindings.findChildViewById(rootView, id);
      if (highlightMainInfoOverview == null) {
        break missingId;
      }

      id = R.id.imacontent;
      ConstraintLayout imacontent = ViewBindings.findChildViewById(rootView, id);
      if (imacontent == null) {
        break missingId;
      }

      id = R.id.media_player_cover;
      MediaPlayerCover mediaPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerCover == null) {
        break missingId;
      }

      id = R.id.media_player_cover_image;
      ImageView mediaPlayerCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerCoverImage == null) {
        break missingId;
      }

      id = R.id.multicam_cover;
      MulticamCover multicamCover = ViewBindings.findChildViewById(rootView, id);
      if (multicamCover == null) {
        break missingId;
      }

      id = R.id.play_pause_container;
      PlayPauseView playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.play_pause_wrapper;
      HidableView playPauseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playPauseWrapper == null) {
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

      id = R.id.subtitles_view;
      com.renrovo.divamobilelib.ui.SubtitleView subtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesView == null) {
        break missingId;
      }

      id = R.id.vr_close_icon;
      ImageView vrCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (vrCloseIcon == null) {
        break missingId;
      }

      id = R.id.vr_layer;
      FrameLayout vrLayer = ViewBindings.findChildViewById(rootView, id);
      if (vrLayer == null) {
        break missingId;
      }

      // Only reached when all twenty-five lookups returned non-null. The arguments must follow the
      // constructor's parameter order; the two ImageView arguments could be swapped without a
      // compile error.
      return new DivaPlayerWrapperBinding(rootView, advView, controlChapters, controlMultistream,
          controlTimeline, controlsView, daiAdvView, divaEopLayer,
          divaFloatingPanelFullscreenSafeView, divaFloatingPanelFullscreenView, divaHighlightsLayer,
          divaWarningView, exoSubtitles, highlightMainInfoOverview, imacontent, mediaPlayerCover,
          mediaPlayerCoverImage, multicamCover, playPauseContainer, playPauseWrapper,
          playerBackground, playerView, safearea, subtitlesView, vrCloseIcon, vrLayer);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // returns the package:type/entry form, so a missing vr_layer yields a name ending in
    // :id/vr_layer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so the message names just that one id even if later
    // ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
