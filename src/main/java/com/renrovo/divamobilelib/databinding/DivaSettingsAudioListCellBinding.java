/*
 * Binds the diva_settings_audio_list_cell layout: a LinearLayout root holding a FontTextView and
 * an ImageView found by id. inflate creates the row detached, optionally adds it to a parent, and
 * passes it to bind. bind resolves the two child ids and reuses the root as the container field,
 * or throws a NullPointerException for the first id that is absent.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaSettingsAudioListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView audioText;

  @NonNull
  public final ImageView iconSelected;

  /**
   * This is the same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout settingsAudioListCellContainer;

  private DivaSettingsAudioListCellBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView audioText, @NonNull ImageView iconSelected,
      @NonNull LinearLayout settingsAudioListCellContainer) {
    this.rootView = rootView;
    this.audioText = audioText;
    this.iconSelected = iconSelected;
    this.settingsAudioListCellContainer = settingsAudioListCellContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaSettingsAudioListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaSettingsAudioListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.diva_settings_audio_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaSettingsAudioListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_text;
      FontTextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      // No id lookup here: the root is cast, so a root that is not a LinearLayout throws
      // ClassCastException rather than reaching the missing-id path.
      LinearLayout settingsAudioListCellContainer = (LinearLayout) rootView;

      return new DivaSettingsAudioListCellBinding((LinearLayout) rootView, audioText, iconSelected,
          settingsAudioListCellContainer);
    }
    // Only the two looked-up ids can land here; for example, a missing icon_selected gives a
    // message ending in :id/icon_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
