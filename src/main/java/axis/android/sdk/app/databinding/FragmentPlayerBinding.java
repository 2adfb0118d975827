/*
 * Binds the player screen: player view, progress bar, a pause button, audio and subtitle track
 * lists with their containers, and the included end board as a nested binding. Both inflate
 * overloads end in bind, which checks eight IDs in declaration order and wraps end_board_layout in
 * LayoutEndBoardBinding right after finding it. bind stops at the first missing ID with a
 * NullPointerException naming it. On success the fields are assigned once and never change.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Handles for fragment_player. The end board is the nested binding of the included
 * layout_end_board; the playback controls are bound from the same root by their own binding.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout audioListLayout;

  @NonNull
  public final ListView audioListView;

  /**
   * Nested binding over the included end board; its views are reached through this object.
   */
  @NonNull
  public final LayoutEndBoardBinding endBoardLayout;

  /**
   * An ImageButton found under R.id.main_pause, held apart from the PlayerView.
   */
  @NonNull
  public final ImageButton mainPause;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subtitleListLayout;

  @NonNull
  public final ListView subtitleListView;

  private FragmentPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout audioListLayout, @NonNull ListView audioListView,
      @NonNull LayoutEndBoardBinding endBoardLayout, @NonNull ImageButton mainPause,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout subtitleListLayout, @NonNull ListView subtitleListView) {
    this.rootView = rootView;
    this.audioListLayout = audioListLayout;
    this.audioListView = audioListView;
    this.endBoardLayout = endBoardLayout;
    this.mainPause = mainPause;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.subtitleListLayout = subtitleListLayout;
    this.subtitleListView = subtitleListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; getRoot() must be added to a container
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      // Appended after the parent's existing children; skipped entirely by the one-argument
      // overload.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID; every branch that breaks leaves it on the failing view.
    int id;
    missingId: {
      id = R.id.audio_list_layout;
      LinearLayout audioListLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioListLayout == null) {
        break missingId;
      }

      id = R.id.audio_list_view;
      ListView audioListView = ViewBindings.findChildViewById(rootView, id);
      if (audioListView == null) {
        break missingId;
      }

      id = R.id.end_board_layout;
      // Fetched as a plain View and handed to LayoutEndBoardBinding.bind, which then binds inside
      // it.
      View endBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (endBoardLayout == null) {
        break missingId;
      }
      // Runs before main_pause is searched; if the nested bind throws, the later lookups are
      // skipped.
      LayoutEndBoardBinding binding_endBoardLayout = LayoutEndBoardBinding.bind(endBoardLayout);

      id = R.id.main_pause;
      ImageButton mainPause = ViewBindings.findChildViewById(rootView, id);
      if (mainPause == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_list_layout;
      LinearLayout subtitleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleListLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_list_view;
      // This is the last check, so reaching the constructor means all eight lookups returned
      // non-null views.
      ListView subtitleListView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentPlayerBinding((FrameLayout) rootView, audioListLayout, audioListView,
          binding_endBoardLayout, mainPause, playerView, progressBar, subtitleListLayout,
          subtitleListView);
    }
    // Example: a layout without subtitle_list_view passes seven lookups, then breaks with id set
    // to R.id.subtitle_list_view, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
