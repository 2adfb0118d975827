/*
 * Gives typed access to the children of the diva_controls_view layout, so callers reach each view
 * through a final field instead of repeated id lookups. Each inflate overload creates the layout
 * and passes its root to bind. bind resolves every required child by id, and the private
 * constructor stores the results; bind can also be called on a root inflated elsewhere. The fields
 * never change after construction, so a binding stays tied to the one view tree it was built from.
 * A missing child aborts binding with a NullPointerException naming the first absent id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.ChaptersOpenerView;
import com.renrovo.divamobilelib.ui.ControlActionView;
import com.renrovo.divamobilelib.ui.ControlErrorView;
import com.renrovo.divamobilelib.ui.ControlHeaderView;
import com.renrovo.divamobilelib.ui.CustomWebView;
import com.renrovo.divamobilelib.ui.EnhancedTimelineDetailsView;
import com.renrovo.divamobilelib.ui.SafeAreaView;
import com.renrovo.divamobilelib.ui.SeekBarsView;

public final class DivaControlsViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChaptersOpenerView chaptersOpener;

  @NonNull
  public final ControlActionView controlAction;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final ControlHeaderView controlHeader;

  @NonNull
  public final LinearLayoutCompat divaHighlightFullMatchBtn;

  @NonNull
  public final FontTextView divaHlFullMatchFtv;

  @NonNull
  public final EnhancedTimelineDetailsView enhancedTimelineDetail;

  @NonNull
  public final ControlErrorView errorPopup;

  @NonNull
  public final ImageView multistreamOpenIcon;

  @NonNull
  public final SafeAreaView safearea;

  @NonNull
  public final SeekBarsView seekBarWrapper;

  @NonNull
  public final LinearLayoutCompat tabletOverlayOpenButton;

  @NonNull
  public final FontTextView tabletOverlayOpenButtonText;

  @NonNull
  public final CustomWebView xRayWebview;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   * It just copies each one into its public final field.
   */
  private DivaControlsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChaptersOpenerView chaptersOpener, @NonNull ControlActionView controlAction,
      @NonNull ConstraintLayout controlContainer, @NonNull ControlHeaderView controlHeader,
      @NonNull LinearLayoutCompat divaHighlightFullMatchBtn,
      @NonNull FontTextView divaHlFullMatchFtv,
      @NonNull EnhancedTimelineDetailsView enhancedTimelineDetail,
      @NonNull ControlErrorView errorPopup, @NonNull ImageView multistreamOpenIcon,
      @NonNull SafeAreaView safearea, @NonNull SeekBarsView seekBarWrapper,
      @NonNull LinearLayoutCompat tabletOverlayOpenButton,
      @NonNull FontTextView tabletOverlayOpenButtonText, @NonNull CustomWebView xRayWebview) {
    this.rootView = rootView;
    this.chaptersOpener = chaptersOpener;
    this.controlAction = controlAction;
    this.controlContainer = controlContainer;
    this.controlHeader = controlHeader;
    this.divaHighlightFullMatchBtn = divaHighlightFullMatchBtn;
    this.divaHlFullMatchFtv = divaHlFullMatchFtv;
    this.enhancedTimelineDetail = enhancedTimelineDetail;
    this.errorPopup = errorPopup;
    this.multistreamOpenIcon = multistreamOpenIcon;
    this.safearea = safearea;
    this.seekBarWrapper = seekBarWrapper;
    this.tabletOverlayOpenButton = tabletOverlayOpenButton;
    this.tabletOverlayOpenButtonText = tabletOverlayOpenButtonText;
    this.xRayWebview = xRayWebview;
  }

  /**
   * Returns the view this binding was bound to, typed as ConstraintLayout so callers can use it as
   * one without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater builds no layout
   * params from the root's layout attributes, so whoever adds the view later must supply them.
   */
  @NonNull
  public static DivaControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that fit it.
   * Attaching is done separately with addView. When attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DivaControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off because inflating with attachment on returns the parent instead of the
    // new root, and bind must receive the root.
    View root = inflater.inflate(R.layout.diva_controls_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order, writing the id being tried into
   * id before each lookup. The first null result breaks out of the labelled block and skips the
   * constructor. For example, if control_header is absent, chapters_opener and control_action are
   * found first, id then holds R.id.control_header, and the exception names that resource.
   */
  @NonNull
  public static DivaControlsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chapters_opener;
      ChaptersOpenerView chaptersOpener = ViewBindings.findChildViewById(rootView, id);
      if (chaptersOpener == null) {
        break missingId;
      }

      id = R.id.control_action;
      ControlActionView controlAction = ViewBindings.findChildViewById(rootView, id);
      if (controlAction == null) {
        break missingId;
      }

      // There is no lookup for this field: the root itself fills it, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout controlContainer = (ConstraintLayout) rootView;

      id = R.id.control_header;
      ControlHeaderView controlHeader = ViewBindings.findChildViewById(rootView, id);
      if (controlHeader == null) {
        break missingId;
      }

      id = R.id.diva_highlight_full_match_btn;
      LinearLayoutCompat divaHighlightFullMatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (divaHighlightFullMatchBtn == null) {
        break missingId;
      }

      id = R.id.diva_hl_full_match_ftv;
      FontTextView divaHlFullMatchFtv = ViewBindings.findChildViewById(rootView, id);
      if (divaHlFullMatchFtv == null) {
        break missingId;
      }

      id = R.id.enhanced_timeline_detail;
      EnhancedTimelineDetailsView enhancedTimelineDetail = ViewBindings.findChildViewById(rootView, id);
      if (enhancedTimelineDetail == null) {
        break missingId;
      }

      id = R.id.error_popup;
      ControlErrorView errorPopup = ViewBindings.findChildViewById(rootView, id);
      if (errorPopup == null) {
        break missingId;
      }

      id = R.id.multistream_open_icon;
      ImageView multistreamOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (multistreamOpenIcon == null) {
        break missingId;
      }

      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      id = R.id.seek_bar_wrapper;
      SeekBarsView seekBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWrapper == null) {
        break missingId;
      }

      id = R.id.tablet_overlay_open_button;
      LinearLayoutCompat tabletOverlayOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (tabletOverlayOpenButton == null) {
        break missingId;
      }

      id = R.id.tablet_overlay_open_button_text;
      FontTextView tabletOverlayOpenButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tabletOverlayOpenButtonText == null) {
        break missingId;
      }

      id = R.id.x_ray_webview;
      CustomWebView xRayWebview = ViewBindings.findChildViewById(rootView, id);
      if (xRayWebview == null) {
        break missingId;
      }

      return new DivaControlsViewBinding((ConstraintLayout) rootView, chaptersOpener, controlAction,
          controlContainer, controlHeader, divaHighlightFullMatchBtn, divaHlFullMatchFtv,
          enhancedTimelineDetail, errorPopup, multistreamOpenIcon, safearea, seekBarWrapper,
          tabletOverlayOpenButton, tabletOverlayOpenButtonText, xRayWebview);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message shows which layout entry was missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
