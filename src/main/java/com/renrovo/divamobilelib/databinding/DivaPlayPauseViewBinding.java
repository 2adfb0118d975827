/*
 * Binds the play/pause control's views: a "go live" text, a progress loader and the play/pause
 * button. inflate places the layout inside a caller's parent and then runs bind on that parent, so
 * the parent becomes the binding's root. bind looks up the three views in order and throws on the
 * first missing one.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaPlayPauseViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView goLiveText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageButton playPauseButton;

  private DivaPlayPauseViewBinding(@NonNull View rootView, @NonNull FontTextView goLiveText,
      @NonNull ProgressBar loader, @NonNull ImageButton playPauseButton) {
    this.rootView = rootView;
    this.goLiveText = goLiveText;
    this.loader = loader;
    this.playPauseButton = playPauseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaPlayPauseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because the @NonNull annotation gives no runtime check; a null parent gets a
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; the inflater's return value is ignored.
    inflater.inflate(R.layout.diva_play_pause_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaPlayPauseViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.go_live_text;
      FontTextView goLiveText = ViewBindings.findChildViewById(rootView, id);
      if (goLiveText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // All three lookups succeeded, so the binding holds no null views.
      return new DivaPlayPauseViewBinding(rootView, goLiveText, loader, playPauseButton);
    }
    // If both loader and play_pause_button were missing, the message names loader, the first one
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
