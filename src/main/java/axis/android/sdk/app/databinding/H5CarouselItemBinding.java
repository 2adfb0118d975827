/*
 * Binds the h5_carousel_item layout, a RelativeLayout root holding a gradient RelativeLayout, two
 * ImageViews, an ImageContainer, a LinearLayout and three TextViews. Instances are built only
 * inside bind, which is reached directly or via either inflate overload. bind checks the eight
 * children in order and throws NullPointerException on the first one absent. Its fields, types and
 * lookup order mirror H1CarouselItemBinding exactly; only the inflated layout resource is
 * different.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class H5CarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gradientViewLayout;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgBrandedTitle;

  /**
   * Typed as the app's ImageContainer widget from its client UI package.
   */
  @NonNull
  public final ImageContainer imgHero;

  /**
   * A LinearLayout in this layout, whereas H10ViewholderLayoutBinding types the same id as a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout metaDataContent;

  @NonNull
  public final TextView txtAssetTitle;

  @NonNull
  public final TextView txtBadge;

  @NonNull
  public final TextView txtTagLine;

  /**
   * Private so that every field is guaranteed non-null by the lookups in bind before construction.
   */
  private H5CarouselItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gradientViewLayout, @NonNull ImageView imgBadge,
      @NonNull ImageView imgBrandedTitle, @NonNull ImageContainer imgHero,
      @NonNull LinearLayout metaDataContent, @NonNull TextView txtAssetTitle,
      @NonNull TextView txtBadge, @NonNull TextView txtTagLine) {
    this.rootView = rootView;
    this.gradientViewLayout = gradientViewLayout;
    this.imgBadge = imgBadge;
    this.imgBrandedTitle = imgBrandedTitle;
    this.imgHero = imgHero;
    this.metaDataContent = metaDataContent;
    this.txtAssetTitle = txtAssetTitle;
    this.txtBadge = txtBadge;
    this.txtTagLine = txtTagLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the returned view is the layout's root, which is what bind must
    // receive. Attaching happens only when requested, and parent then must not be null.
    View root = inflater.inflate(R.layout.h5_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5CarouselItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Only the earliest missing child in lookup order is reported. For example, if img_badge and
    // txt_badge are both absent, the error names img_badge.
    missingId: {
      id = R.id.gradient_view_layout;
      RelativeLayout gradientViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewLayout == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_branded_title;
      ImageView imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.img_hero;
      // The inferred generic type makes this assignment throw ClassCastException if img_hero is
      // not an ImageContainer.
      ImageContainer imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      id = R.id.meta_data_content;
      LinearLayout metaDataContent = ViewBindings.findChildViewById(rootView, id);
      if (metaDataContent == null) {
        break missingId;
      }

      id = R.id.txt_asset_title;
      TextView txtAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAssetTitle == null) {
        break missingId;
      }

      id = R.id.txt_badge;
      TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtBadge == null) {
        break missingId;
      }

      id = R.id.txt_tag_line;
      TextView txtTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtTagLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new H5CarouselItemBinding((RelativeLayout) rootView, gradientViewLayout, imgBadge,
          imgBrandedTitle, imgHero, metaDataContent, txtAssetTitle, txtBadge, txtTagLine);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
