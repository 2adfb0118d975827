/*
 * Binds the linear variant of the player controls. Its RelativeLayout root holds a metadata
 * container, paired title, schedule-time and episode-meta text views, a description, a next label,
 * elapsed and total time labels, a passive DefaultTimeBar, play, pause, volume, full-screen and
 * media route buttons, and an ImageContainer overlay. inflate builds the tree and delegates to
 * bind, which resolves every child once in a fixed order and hands the whole set to the private
 * constructor. The root doubles as exoPlaybackControlView. A missing child aborts with a
 * NullPointerException naming its ID, and no binding is returned in that case.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ExoPlaybackControlViewLinearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonFullScreen;

  @NonNull
  public final ImageButton buttonVolume;

  @NonNull
  public final TextView descriptionTextView1;

  @NonNull
  public final TextView episodeMetaTextView1;

  @NonNull
  public final TextView episodeMetaTextView2;

  @NonNull
  public final TextView exoElapsedTime;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, not by searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout exoPlaybackControlView;

  @NonNull
  public final DefaultTimeBar exoProgressPassive;

  @NonNull
  public final TextView exoTotalTime;

  @NonNull
  public final LinearLayout metaDataContainer;

  @NonNull
  public final TextView nextTextView;

  /**
   * The overlay is an ImageContainer from the SDK's client widget package. Because
   * findChildViewById is generic, the declared type here decides the cast, and a view of another
   * class with this ID throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageContainer playPauseOverlayImage;

  @NonNull
  public final MediaRouteButton playerMediaRouteButton;

  @NonNull
  public final TextView scheduleTimeTextView1;

  @NonNull
  public final TextView scheduleTimeTextView2;

  @NonNull
  public final TextView titleTextView1;

  @NonNull
  public final TextView titleTextView2;

  /**
   * Only bind reaches this constructor, after every lookup has returned non-null, so each public
   * field stays non-null for the life of the binding.
   */
  private ExoPlaybackControlViewLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonFullScreen, @NonNull ImageButton buttonVolume,
      @NonNull TextView descriptionTextView1, @NonNull TextView episodeMetaTextView1,
      @NonNull TextView episodeMetaTextView2, @NonNull TextView exoElapsedTime,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull RelativeLayout exoPlaybackControlView, @NonNull DefaultTimeBar exoProgressPassive,
      @NonNull TextView exoTotalTime, @NonNull LinearLayout metaDataContainer,
      @NonNull TextView nextTextView, @NonNull ImageContainer playPauseOverlayImage,
      @NonNull MediaRouteButton playerMediaRouteButton, @NonNull TextView scheduleTimeTextView1,
      @NonNull TextView scheduleTimeTextView2, @NonNull TextView titleTextView1,
      @NonNull TextView titleTextView2) {
    this.rootView = rootView;
    this.buttonFullScreen = buttonFullScreen;
    this.buttonVolume = buttonVolume;
    this.descriptionTextView1 = descriptionTextView1;
    this.episodeMetaTextView1 = episodeMetaTextView1;
    this.episodeMetaTextView2 = episodeMetaTextView2;
    this.exoElapsedTime = exoElapsedTime;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPlaybackControlView = exoPlaybackControlView;
    this.exoProgressPassive = exoProgressPassive;
    this.exoTotalTime = exoTotalTime;
    this.metaDataContainer = metaDataContainer;
    this.nextTextView = nextTextView;
    this.playPauseOverlayImage = playPauseOverlayImage;
    this.playerMediaRouteButton = playerMediaRouteButton;
    this.scheduleTimeTextView1 = scheduleTimeTextView1;
    this.scheduleTimeTextView2 = scheduleTimeTextView2;
    this.titleTextView1 = titleTextView1;
    this.titleTextView2 = titleTextView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from any container. Callers that
    // place the view in a known parent should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater only uses the parent to build layout
    // params. Adding the view is left to the check that follows.
    View root = inflater.inflate(R.layout.exo_playback_control_view_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewLinearBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, so the error below names
    // the first absent view in this order. For example, if exo_elapsed_time and nextTextView are
    // both missing, only exo_elapsed_time is reported, and later views are not checked.
    missingId: {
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

      id = R.id.descriptionTextView1;
      // These IDs mix camel-case and underscore names. Each one must match its layout ID exactly,
      // because the lookup is by generated ID and not by field name.
      TextView descriptionTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView1 == null) {
        break missingId;
      }

      id = R.id.episodeMetaTextView1;
      TextView episodeMetaTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (episodeMetaTextView1 == null) {
        break missingId;
      }

      id = R.id.episodeMetaTextView2;
      TextView episodeMetaTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (episodeMetaTextView2 == null) {
        break missingId;
      }

      id = R.id.exo_elapsed_time;
      TextView exoElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (exoElapsedTime == null) {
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

      // This step performs no lookup and cannot break out of the block. If rootView is not a
      // RelativeLayout, the cast throws ClassCastException before exo_progress_passive and the
      // later views are searched.
      RelativeLayout exoPlaybackControlView = (RelativeLayout) rootView;

      id = R.id.exo_progress_passive;
      DefaultTimeBar exoProgressPassive = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPassive == null) {
        break missingId;
      }

      id = R.id.exo_total_time;
      TextView exoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (exoTotalTime == null) {
        break missingId;
      }

      id = R.id.metaDataContainer;
      LinearLayout metaDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (metaDataContainer == null) {
        break missingId;
      }

      id = R.id.nextTextView;
      TextView nextTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.playPauseOverlayImage;
      ImageContainer playPauseOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseOverlayImage == null) {
        break missingId;
      }

      id = R.id.player_media_route_button;
      MediaRouteButton playerMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (playerMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.scheduleTimeTextView1;
      TextView scheduleTimeTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTextView1 == null) {
        break missingId;
      }

      id = R.id.scheduleTimeTextView2;
      TextView scheduleTimeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTextView2 == null) {
        break missingId;
      }

      id = R.id.titleTextView1;
      TextView titleTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView1 == null) {
        break missingId;
      }

      id = R.id.titleTextView2;
      TextView titleTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView2 == null) {
        break missingId;
      }

      // This is reached only when all nineteen child views were found. The root is passed both as
      // rootView and as exoPlaybackControlView.
      return new ExoPlaybackControlViewLinearBinding((RelativeLayout) rootView, buttonFullScreen,
          buttonVolume, descriptionTextView1, episodeMetaTextView1, episodeMetaTextView2,
          exoElapsedTime, exoPause, exoPlay, exoPlaybackControlView, exoProgressPassive,
          exoTotalTime, metaDataContainer, nextTextView, playPauseOverlayImage,
          playerMediaRouteButton, scheduleTimeTextView1, scheduleTimeTextView2, titleTextView1,
          titleTextView2);
    }
    // This is reached only through a break. getResourceName converts the numeric ID to its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
