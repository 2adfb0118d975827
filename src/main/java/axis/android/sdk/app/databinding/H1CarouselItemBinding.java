/*
 * Binds the h1_carousel_item layout. Its RelativeLayout root holds a gradient RelativeLayout,
 * badge and branded-title ImageViews, an ImageContainer hero image, a LinearLayout metadata block
 * and three TextViews. bind is the only way to get an instance, reached directly or via inflate.
 * It resolves all eight children in a fixed order and throws NullPointerException naming the first
 * absent id; otherwise it hands them to the private constructor. The fields and lookups match
 * H5CarouselItemBinding one for one; only the inflated layout resource differs.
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

public final class H1CarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gradientViewLayout;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgBrandedTitle;

  /**
   * ImageContainer is the app's own widget type from its client UI package, not a framework view.
   */
  @NonNull
  public final ImageContainer imgHero;

  /**
   * A LinearLayout here, while the same id is a RelativeLayout in H10ViewholderLayoutBinding.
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
   * Private so that instances come only from bind, after all eight lookups have succeeded.
   */
  private H1CarouselItemBinding(@NonNull RelativeLayout rootView,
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
  public static H1CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H1CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root rather than the parent.
    // The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.h1_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H1CarouselItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Children are checked in field order, and the first null ends the block. For example, with
    // both img_hero and txt_tag_line missing, the error names img_hero.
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
      // The generic lookup is typed by this variable, so a view of another class under img_hero
      // would throw ClassCastException at this assignment.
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

      // Assumes a RelativeLayout root; any other type throws ClassCastException here.
      return new H1CarouselItemBinding((RelativeLayout) rootView, gradientViewLayout, imgBadge,
          imgBrandedTitle, imgHero, metaDataContent, txtAssetTitle, txtBadge, txtTagLine);
    }
    // Reached only after a break; the id of the first missing view is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
