/*
 * Binds branded_background_image_layout, a RelativeLayout root holding a gradient view and an
 * ImageContainer, to typed fields. Besides being inflated on its own, it is bound from an included
 * view by BrandedBackgroundViewHolderBinding.bind. That bind passes it the included layout's root
 * rather than its own root. bind looks up both children by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class BrandedBackgroundImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View gradientViewBrandedBackground;

  @NonNull
  public final ImageContainer imgBrandedBackground;

  private BrandedBackgroundImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View gradientViewBrandedBackground,
      @NonNull ImageContainer imgBrandedBackground) {
    this.rootView = rootView;
    this.gradientViewBrandedBackground = gradientViewBrandedBackground;
    this.imgBrandedBackground = imgBrandedBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedBackgroundImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedBackgroundImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.branded_background_image_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedBackgroundImageLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // gradient_view_branded_background is checked first, so if both children are absent the
    // message names it rather than img_branded_background.
    missingId: {
      id = R.id.gradient_view_branded_background;
      View gradientViewBrandedBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewBrandedBackground == null) {
        break missingId;
      }

      id = R.id.img_branded_background;
      // The found view is assigned to ImageContainer without a type check, so a view of another
      // type under this id fails with ClassCastException here.
      ImageContainer imgBrandedBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedBackground == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BrandedBackgroundImageLayoutBinding((RelativeLayout) rootView,
          gradientViewBrandedBackground, imgBrandedBackground);
    }
    // Converts the id of the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
