/*
 * Gives typed access to the fifteen required children of the diva_custom_overlay_close layout,
 * plus its root. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up every child by id and hands the results to the private constructor, which only stores
 * them. bind also works on a root inflated elsewhere, as long as that root is a ConstraintLayout
 * holding all fifteen ids. The first id that cannot be found ends binding with a
 * NullPointerException that carries that id's resource name.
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
import com.renrovo.divamobilelib.ui.ECommerceNotificationView;
import com.renrovo.divamobilelib.ui.HeaderTitleView;
import com.renrovo.divamobilelib.ui.ModalVideoHostView;
import com.renrovo.divamobilelib.ui.PitchView;
import com.renrovo.divamobilelib.ui.PlayerWrapperFrameLayout;
import com.renrovo.divamobilelib.ui.TabWidget;
import com.renrovo.divamobilelib.ui.plugins.FloatingPanelOutsidePlayerView;

public final class DivaCustomOverlayCloseBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only when it builds the binding, after all fifteen
   * lookups succeed. A root of another class therefore passes every lookup and then fails with a
   * ClassCastException.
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
  public final ECommerceNotificationView divaEcommerceNotification;

  @NonNull
  public final FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView;

  @NonNull
  public final HeaderTitleView divaHeaderView;

  /**
   * A Guideline is a ConstraintLayout helper, yet bind requires it like any visible child.
   * Removing it from the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ModalVideoHostView modalDivaContainerForVideolist;

  /**
   * Found by id among the root's descendants, so this is a different ConstraintLayout from the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout multicamDivaContainer;

  @NonNull
  public final PitchView pitchView;

  @NonNull
  public final PlayerWrapperFrameLayout playerWrapper;

  @NonNull
  public final TabWidget tabWidget;

  @NonNull
  public final LinearLayout tabletOverlayClose;

  @NonNull
  public final FontTextView tabletOverlayCloseText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind once every lookup has returned a view. It copies each argument into the
   * matching public final field, with no checks of its own.
   */
  private DivaCustomOverlayCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull CustomOverlayView cuomView,
      @NonNull RelativeLayout customOverlayHeader,
      @NonNull ECommerceNotificationView divaEcommerceNotification,
      @NonNull FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView,
      @NonNull HeaderTitleView divaHeaderView, @NonNull Guideline guideline,
      @NonNull ModalVideoHostView modalDivaContainerForVideolist,
      @NonNull ConstraintLayout multicamDivaContainer, @NonNull PitchView pitchView,
      @NonNull PlayerWrapperFrameLayout playerWrapper, @NonNull TabWidget tabWidget,
      @NonNull LinearLayout tabletOverlayClose, @NonNull FontTextView tabletOverlayCloseText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cuomView = cuomView;
    this.customOverlayHeader = customOverlayHeader;
    this.divaEcommerceNotification = divaEcommerceNotification;
    this.divaFloatingPanelFullscreenView = divaFloatingPanelFullscreenView;
    this.divaHeaderView = divaHeaderView;
    this.guideline = guideline;
    this.modalDivaContainerForVideolist = modalDivaContainerForVideolist;
    this.multicamDivaContainer = multicamDivaContainer;
    this.pitchView = pitchView;
    this.playerWrapper = playerWrapper;
    this.tabWidget = tabWidget;
    this.tabletOverlayClose = tabletOverlayClose;
    this.tabletOverlayCloseText = tabletOverlayCloseText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachment off. The root then gets no layout params from its layout
   * attributes until it is added somewhere.
   */
  @NonNull
  public static DivaCustomOverlayCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params during inflation. Attachment
   * happens afterwards through addView, which throws a NullPointerException if attachToParent is
   * true while parent is null.
   */
  @NonNull
  public static DivaCustomOverlayCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off here because inflating with attachment on would return the parent,
    // not the layout root that bind must search.
    View root = inflater.inflate(R.layout.diva_custom_overlay_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the id it is about to resolve, then fetches the view with findChildViewById.
   * A null result breaks out of the labelled block, so the constructor is skipped and id still
   * names the view that failed. For example, with only pitch_view missing, the first nine lookups
   * succeed, id is left as R.id.pitch_view, and the error reports that name. The order of the
   * steps decides which id is reported when several are absent.
   */
  @NonNull
  public static DivaCustomOverlayCloseBinding bind(@NonNull View rootView) {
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

      id = R.id.diva_ecommerce_notification;
      ECommerceNotificationView divaEcommerceNotification = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotification == null) {
        break missingId;
      }

      id = R.id.diva_floating_panel_fullscreen_view;
      FloatingPanelOutsidePlayerView divaFloatingPanelFullscreenView = ViewBindings.findChildViewById(rootView, id);
      if (divaFloatingPanelFullscreenView == null) {
        break missingId;
      }

      id = R.id.diva_header_view;
      HeaderTitleView divaHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (divaHeaderView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.modal_diva_container_for_videolist;
      ModalVideoHostView modalDivaContainerForVideolist = ViewBindings.findChildViewById(rootView, id);
      if (modalDivaContainerForVideolist == null) {
        break missingId;
      }

      id = R.id.multicam_diva_container;
      ConstraintLayout multicamDivaContainer = ViewBindings.findChildViewById(rootView, id);
      if (multicamDivaContainer == null) {
        break missingId;
      }

      id = R.id.pitch_view;
      PitchView pitchView = ViewBindings.findChildViewById(rootView, id);
      if (pitchView == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The root cast happens here, not earlier.
      return new DivaCustomOverlayCloseBinding((ConstraintLayout) rootView, backgroundImage, cuomView,
          customOverlayHeader, divaEcommerceNotification, divaFloatingPanelFullscreenView,
          divaHeaderView, guideline, modalDivaContainerForVideolist, multicamDivaContainer,
          pitchView, playerWrapper, tabWidget, tabletOverlayClose, tabletOverlayCloseText,
          viewPager);
    }
    // Only a break reaches this point. The numeric id is converted to its resource name so the
    // exception identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
