/*
 * Gives typed access to a playback control row: a play/pause view plus previous and next seek
 * controls, each side bound as a container, a button and a text label. inflate creates the
 * LinearLayout-rooted layout and delegates to bind. bind looks up all seven views in a fixed
 * order: play/pause first, then the next group, then the previous group. A null result at any step
 * jumps out of the labeled block, and the id held at that moment is named in the thrown
 * NullPointerException.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.PlayPauseView;

public final class DivaControlActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayPauseView playPauseContainer;

  /**
   * Looked up from the root rather than from seekNextContainer, so binding works wherever the
   * button sits in the tree.
   */
  @NonNull
  public final ImageButton seekNextButton;

  @NonNull
  public final FrameLayout seekNextContainer;

  @NonNull
  public final FontTextView seekNextText;

  @NonNull
  public final ImageButton seekPrevButton;

  @NonNull
  public final FrameLayout seekPrevContainer;

  @NonNull
  public final FontTextView seekPrevText;

  private DivaControlActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull PlayPauseView playPauseContainer, @NonNull ImageButton seekNextButton,
      @NonNull FrameLayout seekNextContainer, @NonNull FontTextView seekNextText,
      @NonNull ImageButton seekPrevButton, @NonNull FrameLayout seekPrevContainer,
      @NonNull FontTextView seekPrevText) {
    this.rootView = rootView;
    this.playPauseContainer = playPauseContainer;
    this.seekNextButton = seekNextButton;
    this.seekNextContainer = seekNextContainer;
    this.seekNextText = seekNextText;
    this.seekPrevButton = seekPrevButton;
    this.seekPrevContainer = seekPrevContainer;
    this.seekPrevText = seekPrevText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.diva_control_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlActionViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name the view
    // that failed.
    int id;
    missingId: {
      id = R.id.play_pause_container;
      PlayPauseView playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.seek_next_button;
      ImageButton seekNextButton = ViewBindings.findChildViewById(rootView, id);
      if (seekNextButton == null) {
        break missingId;
      }

      id = R.id.seek_next_container;
      FrameLayout seekNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekNextContainer == null) {
        break missingId;
      }

      id = R.id.seek_next_text;
      FontTextView seekNextText = ViewBindings.findChildViewById(rootView, id);
      if (seekNextText == null) {
        break missingId;
      }

      // Missing previous-side views are found only after every next-side view is found, since the
      // lookups stop at the first null.
      id = R.id.seek_prev_button;
      ImageButton seekPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (seekPrevButton == null) {
        break missingId;
      }

      id = R.id.seek_prev_container;
      FrameLayout seekPrevContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekPrevContainer == null) {
        break missingId;
      }

      id = R.id.seek_prev_text;
      FontTextView seekPrevText = ViewBindings.findChildViewById(rootView, id);
      if (seekPrevText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise, even after
      // all seven lookups succeed.
      return new DivaControlActionViewBinding((LinearLayout) rootView, playPauseContainer,
          seekNextButton, seekNextContainer, seekNextText, seekPrevButton, seekPrevContainer,
          seekPrevText);
    }
    // getResourceName turns the failing numeric id into a readable package:type/name string for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
