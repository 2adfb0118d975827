/*
 * Gives typed access to the views of the activity_expanded_controller layout. inflate builds the
 * layout from a LayoutInflater and then hands the result to bind. bind looks up each required
 * child by id and fails with that id's resource name on the first one that is missing. Otherwise
 * it stores every view in a final field of a new binding. getRoot returns the layout's top view,
 * which bind casts to FrameLayout, so the layout must have a FrameLayout at its top. The lookups
 * run in a fixed order, so only the first missing view is ever reported.
 */
package axis.android.sdk.chromecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.chromecast.CastSeekBar;
import axis.android.sdk.chromecast.R;

public final class ActivityExpandedControllerBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot and typed as FrameLayout because bind casts
   * the root to that type.
   */
  private final FrameLayout rootView;

  public final TextView castStatusTextView;

  public final LinearLayout controlsLayout;

  public final TextView elapsedTimeTextView;

  public final ImageView mainImageView;

  public final MediaRouteButton mediaRouteButton;

  public final ImageView minimizeButton;

  public final ImageView pauseButton;

  public final ImageView playButton;

  public final ProgressBar progressBar;

  /**
   * The lookup for this field casts to CastSeekBar, so the view with this id must be of that type
   * or bind throws ClassCastException.
   */
  public final CastSeekBar seekBar;

  public final ImageView skipBack;

  public final ImageView stopButton;

  public final TextView subtitleTextView;

  public final LinearLayout titleContainer;

  public final TextView titleTextView;

  public final TextView totalTimeTimeTextView;

  public final ImageView volumeButton;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every argument.
   */
  private ActivityExpandedControllerBinding(FrameLayout rootView,
      TextView castStatusTextView, LinearLayout controlsLayout,
      TextView elapsedTimeTextView, ImageView mainImageView,
      MediaRouteButton mediaRouteButton, ImageView minimizeButton,
      ImageView pauseButton, ImageView playButton,
      ProgressBar progressBar, CastSeekBar seekBar, ImageView skipBack,
      ImageView stopButton, TextView subtitleTextView,
      LinearLayout titleContainer, TextView titleTextView,
      TextView totalTimeTimeTextView, ImageView volumeButton) {
    this.rootView = rootView;
    this.castStatusTextView = castStatusTextView;
    this.controlsLayout = controlsLayout;
    this.elapsedTimeTextView = elapsedTimeTextView;
    this.mainImageView = mainImageView;
    this.mediaRouteButton = mediaRouteButton;
    this.minimizeButton = minimizeButton;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.skipBack = skipBack;
    this.stopButton = stopButton;
    this.subtitleTextView = subtitleTextView;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.totalTimeTimeTextView = totalTimeTimeTextView;
    this.volumeButton = volumeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityExpandedControllerBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to build layout params
    // from, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  public static ActivityExpandedControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the layout's own root rather than
    // the parent; attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_expanded_controller, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind keeps the view checks in one place, shared with callers that already
    // hold an inflated view.
    return bind(root);
  }

  public static ActivityExpandedControllerBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.castStatusTextView;
      // findChildViewById returns null when no view under rootView carries the id, and each null
      // check jumps straight to the error path after the block.
      TextView castStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (castStatusTextView == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.elapsedTimeTextView;
      TextView elapsedTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeTextView == null) {
        break missingId;
      }

      id = R.id.mainImageView;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.minimizeButton;
      ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CastSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.skipBack;
      ImageView skipBack = ViewBindings.findChildViewById(rootView, id);
      if (skipBack == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.totalTimeTimeTextView;
      TextView totalTimeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTimeTextView == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // Execution reaches this line only when all seventeen lookups succeeded, so every view field
      // is non-null; the cast of rootView throws ClassCastException if the layout's root is not a
      // FrameLayout.
      return new ActivityExpandedControllerBinding((FrameLayout) rootView, castStatusTextView,
          controlsLayout, elapsedTimeTextView, mainImageView, mediaRouteButton, minimizeButton,
          pauseButton, playButton, progressBar, seekBar, skipBack, stopButton, subtitleTextView,
          titleContainer, titleTextView, totalTimeTimeTextView, volumeButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // seek bar yields a message ending in :id/seekBar instead of a bare number; it throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that want
    // to handle a failed bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
