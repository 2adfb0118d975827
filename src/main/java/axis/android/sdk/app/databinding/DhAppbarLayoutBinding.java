/*
 * Binds the dh_appbar_layout layout, a ConstraintLayout root holding the hero detail image
 * container and two gradient views, one at the top and one at the bottom. bind takes the root as
 * heroLayout by cast, then looks up the image and both gradients in that order, throwing a
 * NullPointerException naming the first missing id. The inflate overloads inflate the layout and
 * pass it to bind.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class DhAppbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout heroLayout;

  @NonNull
  public final ImageContainer ivHeroDetail;

  /**
   * Typed as plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View ivHeroDetailBottomGradient;

  @NonNull
  public final View ivHeroDetailTopGradient;

  private DhAppbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout heroLayout, @NonNull ImageContainer ivHeroDetail,
      @NonNull View ivHeroDetailBottomGradient, @NonNull View ivHeroDetailTopGradient) {
    this.rootView = rootView;
    this.heroLayout = heroLayout;
    this.ivHeroDetail = ivHeroDetail;
    this.ivHeroDetailBottomGradient = ivHeroDetailBottomGradient;
    this.ivHeroDetailTopGradient = ivHeroDetailTopGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dh_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhAppbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is used directly as heroLayout and is never looked up, so it can't be reported
      // missing; a non-ConstraintLayout root throws a ClassCastException here.
      ConstraintLayout heroLayout = (ConstraintLayout) rootView;

      // With all three children missing, the message names iv_hero_detail, since it is checked
      // first.
      id = R.id.iv_hero_detail;
      ImageContainer ivHeroDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroDetail == null) {
        break missingId;
      }

      id = R.id.iv_hero_detail_bottom_gradient;
      View ivHeroDetailBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroDetailBottomGradient == null) {
        break missingId;
      }

      id = R.id.iv_hero_detail_top_gradient;
      View ivHeroDetailTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroDetailTopGradient == null) {
        break missingId;
      }

      // heroLayout and the cast root are the same view.
      return new DhAppbarLayoutBinding((ConstraintLayout) rootView, heroLayout, ivHeroDetail,
          ivHeroDetailBottomGradient, ivHeroDetailTopGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
