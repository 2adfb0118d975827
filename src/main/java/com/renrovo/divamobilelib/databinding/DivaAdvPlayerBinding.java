/*
 * Binds the diva_adv_player layout, exposing the play/pause overlay, the player container, the
 * back button and the safe-area view as final fields. inflate adds the layout into a caller's
 * parent, and bind then resolves all four views by id under that parent. A missing view ends bind
 * with a NullPointerException that names the view's resource.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.AdvPlayPauseView;
import com.renrovo.divamobilelib.ui.SafeAreaView;

public final class DivaAdvPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdvPlayPauseView adPlayPauseView;

  @NonNull
  public final FrameLayout adPlayerContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SafeAreaView safearea;

  private DivaAdvPlayerBinding(@NonNull View rootView, @NonNull AdvPlayPauseView adPlayPauseView,
      @NonNull FrameLayout adPlayerContainer, @NonNull ImageView backButton,
      @NonNull SafeAreaView safearea) {
    this.rootView = rootView;
    this.adPlayPauseView = adPlayPauseView;
    this.adPlayerContainer = adPlayerContainer;
    this.backButton = backButton;
    this.safearea = safearea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaAdvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time; without a parent the layout has nowhere to go and
    // bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the children to parent, so the lookups below search parent.
    inflater.inflate(R.layout.diva_adv_player, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaAdvPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Because id is written before each lookup, a break leaves id holding the view not found. For
    // example, a layout without back_button exits with id equal to R.id.back_button.
    missingId: {
      id = R.id.ad_play_pause_view;
      AdvPlayPauseView adPlayPauseView = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPauseView == null) {
        break missingId;
      }

      id = R.id.ad_player_container;
      FrameLayout adPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      // Reached only after all four views are found.
      return new DivaAdvPlayerBinding(rootView, adPlayPauseView, adPlayerContainer, backButton,
          safearea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
