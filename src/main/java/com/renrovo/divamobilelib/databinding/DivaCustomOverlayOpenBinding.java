/*
 * Binds the diva_custom_overlay_open layout, exposing its eleven required children as final fields
 * next to the ConstraintLayout root. inflate creates the layout and forwards its root to bind,
 * which resolves each child by id before the private constructor stores them. bind stops at the
 * first child it cannot find and throws a NullPointerException naming that resource.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.AdditionalInfo.CustomOverlayView;
import com.renrovo.divamobilelib.ui.PlayerWrapperFrameLayout;
import com.renrovo.divamobilelib.ui.TabWidget;
import com.renrovo.divamobilelib.ui.plugins.FloatingPanelOutsidePlayerView;

public final class DivaCustomOverlayOpenBinding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout only after all eleven lookups pass, so a root of another
   * class fails late, with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CustomOverlayView cuomView;

  @NonNull
  public final RelativeLayout customOverlayHeader;

  @NonNull
  public final FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView;

  /**
   * Required like the other children, even though a Guideline only serves as a ConstraintLayout
   * positioning aid. Without it in the layout, bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PlayerWrapperFrameLayout playerWrapper;

  @NonNull
  public final TabWidget tabWidget;

  @NonNull
  public final LinearLayout tabletOverlayClose;

  @NonNull
  public final FontTextView tabletOverlayCloseText;

  @NonNull
  public final FontTextView tvVideoTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind invokes this, after confirming each view is non-null. Each argument goes straight
   * into its public final field.
   */
  private DivaCustomOverlayOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull CustomOverlayView cuomView,
      @NonNull RelativeLayout customOverlayHeader,
      @NonNull FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView,
      @NonNull Guideline guideline, @NonNull PlayerWrapperFrameLayout playerWrapper,
      @NonNull TabWidget tabWidget, @NonNull LinearLayout tabletOverlayClose,
      @NonNull FontTextView tabletOverlayCloseText, @NonNull FontTextView tvVideoTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cuomView = cuomView;
    this.customOverlayHeader = customOverlayHeader;
    this.divaFloatingPanelFullscreenView = divaFloatingPanelFullscreenView;
    this.guideline = guideline;
    this.playerWrapper = playerWrapper;
    this.tabWidget = tabWidget;
    this.tabletOverlayClose = tabletOverlayClose;
    this.tabletOverlayCloseText = tabletOverlayCloseText;
    this.tvVideoTitle = tvVideoTitle;
    this.viewPager = viewPager;
  }

  /**
   * Hands back the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no layout params from its layout attributes
   * until a container adds it.
   */
  @NonNull
  public static DivaCustomOverlayOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The optional parent supplies layout params during inflation, while attachment is done by
   * addView afterwards. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DivaCustomOverlayOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off because inflating with attachment on returns the parent rather than
    // the root that bind has to search.
    View root = inflater.inflate(R.layout.diva_custom_overlay_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eleven ids one after another, storing each in id just before its lookup. A null
   * from findChildViewById breaks out of the labelled block with id still naming that view. For
   * example, if tv_video_title is missing, the nine lookups before it succeed and the error
   * reports tv_video_title.
   */
  @NonNull
  public static DivaCustomOverlayOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cuomView;
      CustomOverlayView cuomView = ViewBindings.findChildViewById(rootView, id);
      if (cuomView == null) {
        break missingId;
      }

      id = R.id.custom_overlay_header;
      RelativeLayout customOverlayHeader = ViewBindings.findChildViewById(rootView, id);
      if (customOverlayHeader == null) {
        break missingId;
      }

      id = R.id.diva_floating_panel_fullscreen_view;
      FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (divaFloatingPanelFullscreenView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.player_wrapper;
      PlayerWrapperFrameLayout playerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerWrapper == null) {
        break missingId;
      }

      id = R.id.tabWidget;
      TabWidget tabWidget = ViewBindings.findChildViewById(rootView, id);
      if (tabWidget == null) {
        break missingId;
      }

      id = R.id.tablet_overlay_close;
      LinearLayout tabletOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (tabletOverlayClose == null) {
        break missingId;
      }

      id = R.id.tablet_overlay_close_text;
      FontTextView tabletOverlayCloseText = ViewBindings.findChildViewById(rootView, id);
      if (tabletOverlayCloseText == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      FontTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and this is the only place the root is cast.
      return new DivaCustomOverlayOpenBinding((ConstraintLayout) rootView, backgroundImage, cuomView,
          customOverlayHeader, divaFloatingPanelFullscreenView, guideline, playerWrapper, tabWidget,
          tabletOverlayClose, tabletOverlayCloseText, tvVideoTitle, viewPager);
    }
    // Runs only after a break. The stored id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
