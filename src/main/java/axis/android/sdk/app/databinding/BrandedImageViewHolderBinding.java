/*
 * Binds the branded_image_view_holder layout into typed fields: a horizontal RecyclerView, a
 * background view, a custom image, a bottom spacer view, a nested row header binding, and three
 * branded-background views that may be absent. inflate builds the tree and delegates to bind,
 * which walks the children in a fixed order. A missing required child aborts with an exception
 * naming it, while a missing optional child simply leaves its field null. The root must be a
 * RelativeLayout; it serves both as rootView and as listEntryContainer, so those two fields always
 * refer to the same object.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class BrandedImageViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageContainer customImage;

  @NonNull
  public final View dummyViewBottom;

  /**
   * Nullable fields: callers must null-check gradientViewBrandedBackground, imgBrandedBackground
   * and imgBrandedBackgroundLayout before use, since bind stores null when the view is not in the
   * inflated tree.
   */
  @Nullable
  public final View gradientViewBrandedBackground;

  @Nullable
  public final ImageContainer imgBrandedBackground;

  @Nullable
  public final BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout;

  @NonNull
  public final RelativeLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  /**
   * Holds a second binding built over the included header view, so header children are reached
   * through rowLayout rather than directly on this class.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding rowLayout;

  private BrandedImageViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull ImageContainer customImage,
      @NonNull View dummyViewBottom, @Nullable View gradientViewBrandedBackground,
      @Nullable ImageContainer imgBrandedBackground,
      @Nullable BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout,
      @NonNull RelativeLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal,
      @NonNull StandardRowHeaderLayoutBinding rowLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.customImage = customImage;
    this.dummyViewBottom = dummyViewBottom;
    this.gradientViewBrandedBackground = gradientViewBrandedBackground;
    this.imgBrandedBackground = imgBrandedBackground;
    this.imgBrandedBackgroundLayout = imgBrandedBackgroundLayout;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedImageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedImageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater turn the root's layout_
    // attributes into params for that parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.branded_image_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedImageViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so the error path can report exactly which view was
      // missing; for example, with background_view present but custom_image absent, the exception
      // reads "Missing required view with ID: <package>:id/custom_image".
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.custom_image;
      ImageContainer customImage = ViewBindings.findChildViewById(rootView, id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.dummy_view_bottom;
      View dummyViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (dummyViewBottom == null) {
        break missingId;
      }

      // Optional views: these may be absent in some layout variants.
      id = R.id.gradient_view_branded_background;
      // No break follows these lookups, so a null result is passed through to the constructor, and
      // the id set here is overwritten before any later failure can report it.
      View gradientViewBrandedBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_branded_background;
      ImageContainer imgBrandedBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_branded_background_layout;
      View imgBrandedBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      // The include is wrapped in its own binding only when its view was found; otherwise the
      // binding field stays null rather than failing the whole bind.
      BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayoutBinding;
      if (imgBrandedBackgroundLayout == null) {
        imgBrandedBackgroundLayoutBinding = null;
      } else {
        imgBrandedBackgroundLayoutBinding = BrandedBackgroundImageLayoutBinding.bind(imgBrandedBackgroundLayout);
      }

      // listEntryContainer is the root view itself, so it is taken by cast rather than looked up
      // among the children.
      RelativeLayout listEntryContainer = (RelativeLayout) rootView;

      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.row_layout;
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }
      // Unlike the optional background layout, the header include is required: bind has already
      // broken out above if row_layout is absent, so a binding is always built here.
      StandardRowHeaderLayoutBinding rowLayout1 = StandardRowHeaderLayoutBinding.bind(rowLayout);

      return new BrandedImageViewHolderBinding((RelativeLayout) rootView, backgroundView,
          customImage, dummyViewBottom, gradientViewBrandedBackground, imgBrandedBackground,
          imgBrandedBackgroundLayoutBinding, listEntryContainer, listViewHorizontal, rowLayout1);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
