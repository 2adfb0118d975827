/*
 * Binds the multivideo inner player layout: inflate builds it from diva_fragment_multivideo_inner,
 * and bind looks up sixteen required child views by ID and keeps them as public final fields for
 * callers to drive. The root must be a DivaMultivideoInnerView, which getRoot returns. Lookups run
 * in a fixed order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException, so a layout lacking any of these IDs yields no binding.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.AdvView;
import com.renrovo.divamobilelib.ui.ControlErrorView;
import com.renrovo.divamobilelib.ui.ControlSwitchLiveState;
import com.renrovo.divamobilelib.ui.CustomExoplayerView;
import com.renrovo.divamobilelib.ui.DAIADVView;
import com.renrovo.divamobilelib.ui.DivaMultivideoInnerView;
import com.renrovo.divamobilelib.ui.HidableView;
import com.renrovo.divamobilelib.ui.PlayPauseView;
import com.renrovo.divamobilelib.ui.SafeAreaView;
import com.renrovo.divamobilelib.ui.SubtitleView;

/**
 * Every field is fixed at construction and non-null, because bind constructs only after all
 * lookups succeed.
 */
public final class DivaFragmentMultivideoInnerBinding implements ViewBinding {
  @NonNull
  private final DivaMultivideoInnerView rootView;

  @NonNull
  public final AdvView advView;

  @NonNull
  public final DAIADVView daiAdvView;

  @NonNull
  public final ImageButton divaAudio;

  @NonNull
  public final ConstraintLayout divaControlsLayer;

  @NonNull
  public final ControlErrorView divaErrorView;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divaPlayerBackgroud;

  @NonNull
  public final CustomExoplayerView divaPlayerView;

  /**
   * The library's own SubtitleView, a different class from the exoplayer2 SubtitleView held in
   * exoSubtitles; both are required.
   */
  @NonNull
  public final SubtitleView divaSubtitlesView;

  @NonNull
  public final PlayPauseView divaVideoPlayPause;

  @NonNull
  public final FontTextView divaVideoTitleScore;

  @NonNull
  public final com.renrovo.diva.exoplayer2.ui.SubtitleView exoSubtitles;

  @NonNull
  public final ConstraintLayout imacontent;

  @NonNull
  public final ControlSwitchLiveState multivideoSwitchLiveStateView;

  @NonNull
  public final PlayPauseView playPauseContainer;

  @NonNull
  public final HidableView playPauseWrapper;

  @NonNull
  public final SafeAreaView safearea;

  /**
   * Private, so instances come only from bind, which passes every view after checking it is
   * non-null.
   */
  private DivaFragmentMultivideoInnerBinding(@NonNull DivaMultivideoInnerView rootView,
      @NonNull AdvView advView, @NonNull DAIADVView daiAdvView, @NonNull ImageButton divaAudio,
      @NonNull ConstraintLayout divaControlsLayer, @NonNull ControlErrorView divaErrorView,
      @NonNull View divaPlayerBackgroud, @NonNull CustomExoplayerView divaPlayerView,
      @NonNull SubtitleView divaSubtitlesView, @NonNull PlayPauseView divaVideoPlayPause,
      @NonNull FontTextView divaVideoTitleScore,
      @NonNull com.renrovo.diva.exoplayer2.ui.SubtitleView exoSubtitles,
      @NonNull ConstraintLayout imacontent,
      @NonNull ControlSwitchLiveState multivideoSwitchLiveStateView,
      @NonNull PlayPauseView playPauseContainer, @NonNull HidableView playPauseWrapper,
      @NonNull SafeAreaView safearea) {
    this.rootView = rootView;
    this.advView = advView;
    this.daiAdvView = daiAdvView;
    this.divaAudio = divaAudio;
    this.divaControlsLayer = divaControlsLayer;
    this.divaErrorView = divaErrorView;
    this.divaPlayerBackgroud = divaPlayerBackgroud;
    this.divaPlayerView = divaPlayerView;
    this.divaSubtitlesView = divaSubtitlesView;
    this.divaVideoPlayPause = divaVideoPlayPause;
    this.divaVideoTitleScore = divaVideoTitleScore;
    this.exoSubtitles = exoSubtitles;
    this.imacontent = imacontent;
    this.multivideoSwitchLiveStateView = multivideoSwitchLiveStateView;
    this.playPauseContainer = playPauseContainer;
    this.playPauseWrapper = playPauseWrapper;
    this.safearea = safearea;
  }

  @Override
  @NonNull
  public DivaMultivideoInnerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaFragmentMultivideoInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaFragmentMultivideoInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root itself only when asked; parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.diva_fragment_multivideo_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaFragmentMultivideoInnerBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first missing view.
    int id;
    // Any break leaves this labelled block, skips the return and falls to the error below.
    missingId: {
      id = R.id.adv_view;
      // The generic result is assigned to the declared type, so a view of the wrong class with
      // this ID throws ClassCastException rather than the missing-view error.
      AdvView advView = ViewBindings.findChildViewById(rootView, id);
      if (advView == null) {
        break missingId;
      }

      id = R.id.dai_adv_view;
      DAIADVView daiAdvView = ViewBindings.findChildViewById(rootView, id);
      if (daiAdvView == null) {
        break missingId;
      }

      id = R.id.diva_audio;
      ImageButton divaAudio = ViewBindings.findChildViewById(rootView, id);
      if (divaAudio == null) {
        break missingId;
      }

      id = R.id.diva_controls_layer;
      ConstraintLayout divaControlsLayer = ViewBindings.findChildViewById(rootView, id);
      if (divaControlsLayer == null) {
        break missingId;
      }

      id = R.id.diva_error_view;
      ControlErrorView divaErrorView = ViewBindings.findChildViewById(rootView, id);
      if (divaErrorView == null) {
        break missingId;
      }

      id = R.id.diva_player_backgroud;
      View divaPlayerBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (divaPlayerBackgroud == null) {
        break missingId;
      }

      id = R.id.diva_player_view;
      CustomExoplayerView divaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (divaPlayerView == null) {
        break missingId;
      }

      id = R.id.diva_subtitles_view;
      SubtitleView divaSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (divaSubtitlesView == null) {
        break missingId;
      }

      id = R.id.diva_video_play_pause;
      PlayPauseView divaVideoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (divaVideoPlayPause == null) {
        break missingId;
      }

      id = R.id.diva_video_title_score;
      FontTextView divaVideoTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (divaVideoTitleScore == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      com.renrovo.diva.exoplayer2.ui.SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.imacontent;
      ConstraintLayout imacontent = ViewBindings.findChildViewById(rootView, id);
      if (imacontent == null) {
        break missingId;
      }

      id = R.id.multivideo_switchLiveStateView;
      ControlSwitchLiveState multivideoSwitchLiveStateView = ViewBindings.findChildViewById(rootView, id);
      if (multivideoSwitchLiveStateView == null) {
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

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class fails with ClassCastException after
      // all sixteen children were found.
      return new DivaFragmentMultivideoInnerBinding((DivaMultivideoInnerView) rootView, advView,
          daiAdvView, divaAudio, divaControlsLayer, divaErrorView, divaPlayerBackgroud,
          divaPlayerView, divaSubtitlesView, divaVideoPlayPause, divaVideoTitleScore, exoSubtitles,
          imacontent, multivideoSwitchLiveStateView, playPauseContainer, playPauseWrapper, safearea);
    }
    // Reached only through a break; getResourceName gives the package-qualified name of the ID,
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
