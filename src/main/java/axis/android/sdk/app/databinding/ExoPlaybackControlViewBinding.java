/*
 * Binds the player control layout: a RelativeLayout root with an app bar, a back image and title,
 * description and episode text. It also holds play, pause, audio, captions, volume and full-screen
 * buttons, a media route button, two DefaultTimeBar views, and position and remaining-time labels.
 * inflate builds the tree and hands it to bind, which looks up each required child once in a fixed
 * order and passes them all to the private constructor. The root is exposed twice, through
 * getRoot() and through exoPlaybackControlView. A missing child stops binding with a
 * NullPointerException, so no binding is ever returned with some views unset.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.appbar.AppBarLayout;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageButton buttonAudio;

  @NonNull
  public final ImageButton buttonCc;

  @NonNull
  public final ImageButton buttonFullScreen;

  @NonNull
  public final ImageButton buttonVolume;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * This is the same object as rootView. bind sets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout exoPlaybackControlView;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final DefaultTimeBar exoProgressPassive;

  @NonNull
  public final TextView exoTimeRemaining;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final MediaRouteButton playerMediaRouteButton;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEpisodeInfo;

  @NonNull
  public final TextView txtTitle;

  private ExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout bottomContainer,
      @NonNull ImageButton buttonAudio, @NonNull ImageButton buttonCc,
      @NonNull ImageButton buttonFullScreen, @NonNull ImageButton buttonVolume,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull RelativeLayout exoPlaybackControlView, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull DefaultTimeBar exoProgressPassive,
      @NonNull TextView exoTimeRemaining, @NonNull ImageView imageBack,
      @NonNull MediaRouteButton playerMediaRouteButton, @NonNull TextView txtDescription,
      @NonNull TextView txtEpisodeInfo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomContainer = bottomContainer;
    this.buttonAudio = buttonAudio;
    this.buttonCc = buttonCc;
    this.buttonFullScreen = buttonFullScreen;
    this.buttonVolume = buttonVolume;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPlaybackControlView = exoPlaybackControlView;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoProgressPassive = exoProgressPassive;
    this.exoTimeRemaining = exoTimeRemaining;
    this.imageBack = imageBack;
    this.playerMediaRouteButton = playerMediaRouteButton;
    this.txtDescription = txtDescription;
    this.txtEpisodeInfo = txtEpisodeInfo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater builds no container layout params for the root. Use
   * the three-argument form when the view will be placed in a known parent.
   */
  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params. attachToParent is false
    // here, so inflation does not add the view; the next lines add it when asked.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // exception below names the first missing view in this order. For example, if button_audio and
    // exo_pause are both absent, only button_audio is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button_audio;
      ImageButton buttonAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudio == null) {
        break missingId;
      }

      id = R.id.button_cc;
      ImageButton buttonCc = ViewBindings.findChildViewById(rootView, id);
      if (buttonCc == null) {
        break missingId;
      }

      id = R.id.button_full_screen;
      ImageButton buttonFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullScreen == null) {
        break missingId;
      }

      id = R.id.button_volume;
      ImageButton buttonVolume = ViewBindings.findChildViewById(rootView, id);
      if (buttonVolume == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // No lookup happens here because the control view is the root itself, so this step cannot
      // break out of the block. If rootView is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout exoPlaybackControlView = (RelativeLayout) rootView;

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // exoProgress and exoProgressPassive are separate views with separate IDs, and both must be
      // present for binding to succeed.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_progress_passive;
      DefaultTimeBar exoProgressPassive = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPassive == null) {
        break missingId;
      }

      id = R.id.exo_time_remaining;
      TextView exoTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (exoTimeRemaining == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.player_media_route_button;
      MediaRouteButton playerMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (playerMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_episode_info;
      TextView txtEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every child has been found at this point. The same root object goes in both as rootView
      // and as exoPlaybackControlView.
      return new ExoPlaybackControlViewBinding((RelativeLayout) rootView, appbarLayout,
          bottomContainer, buttonAudio, buttonCc, buttonFullScreen, buttonVolume, exoPause, exoPlay,
          exoPlaybackControlView, exoPosition, exoProgress, exoProgressPassive, exoTimeRemaining,
          imageBack, playerMediaRouteButton, txtDescription, txtEpisodeInfo, txtTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
