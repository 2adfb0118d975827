/*
 * Gives typed access to the views of the player header layout, whose root is a LinearLayoutCompat
 * holding image buttons, a media route button, text and image views, and several LinearLayout
 * containers. Inflation creates the layout detached from any parent, optionally adds it to one,
 * and then passes it to bind. bind needs every one of its twelve child views and fails the whole
 * binding if any is absent. As a result, a layout change that drops or renames one of these ids
 * makes every caller fail at bind time rather than at first use of that view.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.CachedImageView;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.EasterEggView;
import com.renrovo.divamobilelib.ui.HighlightsEventCardView;

public final class DivaControlHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton audioCcSettingsButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MediaRouteButton chromecastButton;

  @NonNull
  public final HighlightsEventCardView divaControlsHighlightsBadge;

  @NonNull
  public final EasterEggView easterEgg;

  @NonNull
  public final LinearLayout launcherButtonsMenuPluginPlaceholder;

  @NonNull
  public final LinearLayout linearCustomActions;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final CachedImageView shopButton;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final LinearLayout watchTogetherButtonPlaceHolder;

  private DivaControlHeaderViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton audioCcSettingsButton, @NonNull ImageButton backButton,
      @NonNull MediaRouteButton chromecastButton,
      @NonNull HighlightsEventCardView divaControlsHighlightsBadge, @NonNull EasterEggView easterEgg,
      @NonNull LinearLayout launcherButtonsMenuPluginPlaceholder,
      @NonNull LinearLayout linearCustomActions, @NonNull ImageButton settingsButton,
      @NonNull ImageButton shareButton, @NonNull CachedImageView shopButton,
      @NonNull FontTextView titleText, @NonNull LinearLayout watchTogetherButtonPlaceHolder) {
    this.rootView = rootView;
    this.audioCcSettingsButton = audioCcSettingsButton;
    this.backButton = backButton;
    this.chromecastButton = chromecastButton;
    this.divaControlsHighlightsBadge = divaControlsHighlightsBadge;
    this.easterEgg = easterEgg;
    this.launcherButtonsMenuPluginPlaceholder = launcherButtonsMenuPluginPlaceholder;
    this.linearCustomActions = linearCustomActions;
    this.settingsButton = settingsButton;
    this.shareButton = shareButton;
    this.shopButton = shopButton;
    this.titleText = titleText;
    this.watchTogetherButtonPlaceHolder = watchTogetherButtonPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaControlHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned root is the inflated view rather
    // than the parent; attachment, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.diva_control_header_view, parent, false);
    if (attachToParent) {
      // With attachToParent true there must be a parent to add to, so callers passing true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaControlHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id first. If, say, the first five views are
    // found but launcher_buttons_menu_plugin_placeholder is absent, the block breaks with that id
    // and the message names it; linear_custom_actions and the lookups after it are never checked.
    missingId: {
      id = R.id.audio_cc_settings_button;
      ImageButton audioCcSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (audioCcSettingsButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chromecast_button;
      MediaRouteButton chromecastButton = ViewBindings.findChildViewById(rootView, id);
      if (chromecastButton == null) {
        break missingId;
      }

      id = R.id.diva_controls_highlights_badge;
      HighlightsEventCardView divaControlsHighlightsBadge = ViewBindings.findChildViewById(rootView, id);
      if (divaControlsHighlightsBadge == null) {
        break missingId;
      }

      id = R.id.easter_egg;
      EasterEggView easterEgg = ViewBindings.findChildViewById(rootView, id);
      if (easterEgg == null) {
        break missingId;
      }

      id = R.id.launcher_buttons_menu_plugin_placeholder;
      LinearLayout launcherButtonsMenuPluginPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (launcherButtonsMenuPluginPlaceholder == null) {
        break missingId;
      }

      id = R.id.linear_custom_actions;
      LinearLayout linearCustomActions = ViewBindings.findChildViewById(rootView, id);
      if (linearCustomActions == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shop_button;
      CachedImageView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.watchTogetherButtonPlaceHolder;
      LinearLayout watchTogetherButtonPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (watchTogetherButtonPlaceHolder == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed, so every public field of the
      // binding is non-null. The cast throws ClassCastException if the root is of another type.
      return new DivaControlHeaderViewBinding((LinearLayoutCompat) rootView, audioCcSettingsButton,
          backButton, chromecastButton, divaControlsHighlightsBadge, easterEgg,
          launcherButtonsMenuPluginPlaceholder, linearCustomActions, settingsButton, shareButton,
          shopButton, titleText, watchTogetherButtonPlaceHolder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
