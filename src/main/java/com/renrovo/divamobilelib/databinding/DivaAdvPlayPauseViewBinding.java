/*
 * Gives typed access to the five views of the diva_adv_play_pause_view layout: the controls
 * container, the loader, its text, its wrapper and the play/pause button. The layout is inflated
 * into a required parent, and the binding is then built against that parent, so the parent doubles
 * as the root. bind checks each view in a fixed order and stops at the first one it cannot find,
 * reporting it by resource name.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaAdvPlayPauseViewBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view bind was called with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout adControls;

  @NonNull
  public final ProgressBar adLoader;

  @NonNull
  public final FontTextView adLoaderText;

  @NonNull
  public final LinearLayout adLoaderWrapper;

  @NonNull
  public final ImageButton adPlayPauseButton;

  private DivaAdvPlayPauseViewBinding(@NonNull View rootView, @NonNull RelativeLayout adControls,
      @NonNull ProgressBar adLoader, @NonNull FontTextView adLoaderText,
      @NonNull LinearLayout adLoaderWrapper, @NonNull ImageButton adPlayPauseButton) {
    this.rootView = rootView;
    this.adControls = adControls;
    this.adLoader = adLoader;
    this.adLoaderText = adLoaderText;
    this.adLoaderWrapper = adLoaderWrapper;
    this.adPlayPauseButton = adPlayPauseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaAdvPlayPauseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation is not enforced at run time, and the layout is
    // added directly into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated children to parent, which is why bind receives
    // parent rather than the returned view.
    inflater.inflate(R.layout.diva_adv_play_pause_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaAdvPlayPauseViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id set to the first missing view. For
    // example, if ad_loader_text is absent, the loop over ids ends there, and the message names
    // that id even if later views also exist.
    missingId: {
      id = R.id.ad_controls;
      RelativeLayout adControls = ViewBindings.findChildViewById(rootView, id);
      if (adControls == null) {
        break missingId;
      }

      id = R.id.ad_loader;
      ProgressBar adLoader = ViewBindings.findChildViewById(rootView, id);
      if (adLoader == null) {
        break missingId;
      }

      id = R.id.ad_loader_text;
      FontTextView adLoaderText = ViewBindings.findChildViewById(rootView, id);
      if (adLoaderText == null) {
        break missingId;
      }

      id = R.id.ad_loader_wrapper;
      LinearLayout adLoaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adLoaderWrapper == null) {
        break missingId;
      }

      id = R.id.ad_play_pause_button;
      ImageButton adPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPauseButton == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, so no field is null.
      return new DivaAdvPlayPauseViewBinding(rootView, adControls, adLoader, adLoaderText,
          adLoaderWrapper, adPlayPauseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
