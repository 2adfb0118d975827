/*
 * Binds the views of the hx1_carousel_item layout, whose root is a ConstraintLayout, to final
 * fields so callers reach each child without repeated id lookups. Both inflate overloads end in
 * bind, which can also be called on a root that is already inflated. bind looks up each required
 * child by id in a fixed order and wraps the three included sub-layouts in their own binding
 * classes. It builds the instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id, so a layout edit that drops or renames a view
 * fails at bind time.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;
import axis.android.sdk.client.ui.widget.SportsEventStateBadge;
import axis.android.sdk.client.ui.widget.TimerView;

public final class Hx1CarouselItemBinding implements ViewBinding {
  /**
   * The same object as hxItemParent, since both come from the view passed to bind; getRoot()
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the view included under btn_primary_action, not that view itself;
   * btnSecondaryAction is built the same way from its own id.
   */
  @NonNull
  public final DhWatchCtaBinding btnPrimaryAction;

  @NonNull
  public final DhWatchCtaBinding btnSecondaryAction;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView description;

  @NonNull
  public final Flow flowBadge;

  @NonNull
  public final Flow flowCta;

  @NonNull
  public final Flow flowMetadata;

  @NonNull
  public final View gradientViewLayout;

  /**
   * The root itself, reached by a cast rather than a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout hxItemParent;

  @NonNull
  public final ImageView imgBrandedTitle;

  @NonNull
  public final ImageView imgHero;

  @NonNull
  public final GravityImageContainer logoContainer;

  @NonNull
  public final TextView tagline;

  /**
   * A nested binding whose root must be a LinearLayout holding bookmark and more_Info children, or
   * bind fails while building it.
   */
  @NonNull
  public final LayoutHxTertiaryCtaBinding tertiaryCta;

  @NonNull
  public final TimerView timerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBadgeCustom;

  @NonNull
  public final SportsEventStateBadge txtBadgeStatus;

  private Hx1CarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DhWatchCtaBinding btnPrimaryAction, @NonNull DhWatchCtaBinding btnSecondaryAction,
      @NonNull TextView datetime, @NonNull TextView description, @NonNull Flow flowBadge,
      @NonNull Flow flowCta, @NonNull Flow flowMetadata, @NonNull View gradientViewLayout,
      @NonNull ConstraintLayout hxItemParent, @NonNull ImageView imgBrandedTitle,
      @NonNull ImageView imgHero, @NonNull GravityImageContainer logoContainer,
      @NonNull TextView tagline, @NonNull LayoutHxTertiaryCtaBinding tertiaryCta,
      @NonNull TimerView timerLayout, @NonNull TextView title, @NonNull TextView txtBadgeCustom,
      @NonNull SportsEventStateBadge txtBadgeStatus) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.datetime = datetime;
    this.description = description;
    this.flowBadge = flowBadge;
    this.flowCta = flowCta;
    this.flowMetadata = flowMetadata;
    this.gradientViewLayout = gradientViewLayout;
    this.hxItemParent = hxItemParent;
    this.imgBrandedTitle = imgBrandedTitle;
    this.imgHero = imgHero;
    this.logoContainer = logoContainer;
    this.tagline = tagline;
    this.tertiaryCta = tertiaryCta;
    this.timerLayout = timerLayout;
    this.title = title;
    this.txtBadgeCustom = txtBadgeCustom;
    this.txtBadgeStatus = txtBadgeStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Hx1CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hx1CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it. Attaching is left false
    // because inflating with attach set returns the parent rather than this layout's root, which
    // bind needs.
    View root = inflater.inflate(R.layout.hx1_carousel_item, parent, false);
    // A true flag with a null parent throws here, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hx1CarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // the return inside the block is the only way out without throwing.
    missingId: {
      id = R.id.btn_primary_action;
      View btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }
      // The nested bind runs at once, so a fault inside the included layout surfaces before any
      // later outer id is checked.
      DhWatchCtaBinding binding_btnPrimaryAction = DhWatchCtaBinding.bind(btnPrimaryAction);

      id = R.id.btn_secondary_action;
      View btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }
      DhWatchCtaBinding binding_btnSecondaryAction = DhWatchCtaBinding.bind(btnSecondaryAction);

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flow_badge;
      Flow flowBadge = ViewBindings.findChildViewById(rootView, id);
      if (flowBadge == null) {
        break missingId;
      }

      id = R.id.flow_cta;
      Flow flowCta = ViewBindings.findChildViewById(rootView, id);
      if (flowCta == null) {
        break missingId;
      }

      id = R.id.flow_metadata;
      Flow flowMetadata = ViewBindings.findChildViewById(rootView, id);
      if (flowMetadata == null) {
        break missingId;
      }

      id = R.id.gradient_view_layout;
      View gradientViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout; no lookup is needed
      // because the root is the view passed in.
      ConstraintLayout hxItemParent = (ConstraintLayout) rootView;

      id = R.id.img_branded_title;
      ImageView imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.img_hero;
      ImageView imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      GravityImageContainer logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.tagline;
      TextView tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.tertiary_cta;
      View tertiaryCta = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryCta == null) {
        break missingId;
      }
      // The shown LayoutHxTertiaryCtaBinding.bind casts this view to LinearLayout and checks
      // bookmark, then more_Info, throwing with the inner id if either is missing.
      LayoutHxTertiaryCtaBinding binding_tertiaryCta = LayoutHxTertiaryCtaBinding.bind(tertiaryCta);

      id = R.id.timer_layout;
      TimerView timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_badge_custom;
      TextView txtBadgeCustom = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeCustom == null) {
        break missingId;
      }

      id = R.id.txt_badge_status;
      SportsEventStateBadge txtBadgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeStatus == null) {
        break missingId;
      }

      // All eighteen public fields are non-null here. Seventeen lookups ran in alphabetical field
      // order, so if both tagline and title were absent the error would name tagline.
      return new Hx1CarouselItemBinding((ConstraintLayout) rootView, binding_btnPrimaryAction,
          binding_btnSecondaryAction, datetime, description, flowBadge, flowCta, flowMetadata,
          gradientViewLayout, hxItemParent, imgBrandedTitle, imgHero, logoContainer, tagline,
          binding_tertiaryCta, timerLayout, title, txtBadgeCustom, txtBadgeStatus);
    }
    // getResourceName returns the package:type/entry form, so a missing R.id.title yields a
    // message ending in id/title. An id unknown to these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
