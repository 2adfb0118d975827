/*
 * Binds the diva_settings_view layout to typed fields so callers can reach its views without
 * looking them up by id. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up eleven required child views in a fixed order and passes them to the private
 * constructor. The caller therefore gets either a binding with every field set or a
 * NullPointerException naming the first missing id. The binding keeps only these references and
 * holds no other state.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout settingsHdrContainer;

  @NonNull
  public final SwitchCompat settingsHdrSwitch;

  @NonNull
  public final FontTextView settingsHdrTitle;

  @NonNull
  public final LinearLayout settingsHeader;

  @NonNull
  public final LinearLayout settingsHeaderCloseContainer;

  @NonNull
  public final ImageView settingsHeaderCloseImage;

  @NonNull
  public final FontTextView settingsHeaderCloseText;

  @NonNull
  public final FontTextView settingsHeaderTitle;

  @NonNull
  public final ScrollView settingsScroller;

  @NonNull
  public final LinearLayout settingsScrollerContainer;

  @NonNull
  public final FontTextView settingsVideoTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private DivaSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout settingsHdrContainer, @NonNull SwitchCompat settingsHdrSwitch,
      @NonNull FontTextView settingsHdrTitle, @NonNull LinearLayout settingsHeader,
      @NonNull LinearLayout settingsHeaderCloseContainer,
      @NonNull ImageView settingsHeaderCloseImage, @NonNull FontTextView settingsHeaderCloseText,
      @NonNull FontTextView settingsHeaderTitle, @NonNull ScrollView settingsScroller,
      @NonNull LinearLayout settingsScrollerContainer, @NonNull FontTextView settingsVideoTitle) {
    this.rootView = rootView;
    this.settingsHdrContainer = settingsHdrContainer;
    this.settingsHdrSwitch = settingsHdrSwitch;
    this.settingsHdrTitle = settingsHdrTitle;
    this.settingsHeader = settingsHeader;
    this.settingsHeaderCloseContainer = settingsHeaderCloseContainer;
    this.settingsHeaderCloseImage = settingsHeaderCloseImage;
    this.settingsHeaderCloseText = settingsHeaderCloseText;
    this.settingsHeaderTitle = settingsHeaderTitle;
    this.settingsScroller = settingsScroller;
    this.settingsScrollerContainer = settingsScrollerContainer;
    this.settingsVideoTitle = settingsVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build suitable layout params. Attaching is left to the next
    // step, so attachToRoot is always false here. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.diva_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root rather than parent, so the lookups stay inside this layout
    // even after it has been added to a larger tree.
    return bind(root);
  }

  @NonNull
  public static DivaSettingsViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code after it; reaching
    // the return inside means all eleven views were found.
    missingId: {
      id = R.id.settings_hdr_container;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // generic result is cast to this variable's type, so a view of another class under the same
      // id fails here with ClassCastException.
      RelativeLayout settingsHdrContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsHdrContainer == null) {
        break missingId;
      }

      id = R.id.settings_hdr_switch;
      SwitchCompat settingsHdrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsHdrSwitch == null) {
        break missingId;
      }

      id = R.id.settings_hdr_title;
      FontTextView settingsHdrTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsHdrTitle == null) {
        break missingId;
      }

      id = R.id.settings_header;
      LinearLayout settingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.settings_header_close_container;
      LinearLayout settingsHeaderCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderCloseContainer == null) {
        break missingId;
      }

      id = R.id.settings_header_close_image;
      ImageView settingsHeaderCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderCloseImage == null) {
        break missingId;
      }

      id = R.id.settings_header_close_text;
      FontTextView settingsHeaderCloseText = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderCloseText == null) {
        break missingId;
      }

      id = R.id.settings_header_title;
      FontTextView settingsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.settings_scroller;
      ScrollView settingsScroller = ViewBindings.findChildViewById(rootView, id);
      if (settingsScroller == null) {
        break missingId;
      }

      id = R.id.settings_scroller_container;
      LinearLayout settingsScrollerContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollerContainer == null) {
        break missingId;
      }

      id = R.id.settings_video_title;
      FontTextView settingsVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsVideoTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new DivaSettingsViewBinding((ConstraintLayout) rootView, settingsHdrContainer,
          settingsHdrSwitch, settingsHdrTitle, settingsHeader, settingsHeaderCloseContainer,
          settingsHeaderCloseImage, settingsHeaderCloseText, settingsHeaderTitle, settingsScroller,
          settingsScrollerContainer, settingsVideoTitle);
    }
    // Reached only through a break. Because the lookups run in a fixed order, the first absent id
    // wins: if settings_hdr_switch and settings_video_title are both missing, the message names
    // settings_hdr_switch. getResourceName gives the full "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
