/*
 * Binds the list_detail_lh_title_container_layout, a ConstraintLayout holding two
 * GravityImageContainer images, an ImageContainer, a shadow view and a title TextView. It is used
 * on its own through inflate or nested inside LhViewHolderBinding, which calls bind on the
 * included container view it found. bind looks the five children up in a fixed order and throws on
 * the first one absent, so callers always get all five non-null.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class ListDetailLhTitleContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GravityImageContainer imgBadge;

  @NonNull
  public final GravityImageContainer imgBrandedTitle;

  @NonNull
  public final ImageContainer ivHeroDetail;

  @NonNull
  public final View titleContainerShadow;

  @NonNull
  public final TextView txtLhTitle;

  private ListDetailLhTitleContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GravityImageContainer imgBadge, @NonNull GravityImageContainer imgBrandedTitle,
      @NonNull ImageContainer ivHeroDetail, @NonNull View titleContainerShadow,
      @NonNull TextView txtLhTitle) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.imgBrandedTitle = imgBrandedTitle;
    this.ivHeroDetail = ivHeroDetail;
    this.titleContainerShadow = titleContainerShadow;
    this.txtLhTitle = txtLhTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailLhTitleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are created and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDetailLhTitleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation; passing a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_detail_lh_title_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDetailLhTitleContainerLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_badge;
      // Each lookup is typed by the variable it is assigned to; if the view under img_badge is not
      // a GravityImageContainer the assignment throws ClassCastException instead of breaking out.
      GravityImageContainer imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_branded_title;
      GravityImageContainer imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.iv_hero_detail;
      ImageContainer ivHeroDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroDetail == null) {
        break missingId;
      }

      id = R.id.title_container_shadow;
      // The shadow is held as a plain View, so any view class with this id is accepted.
      View titleContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerShadow == null) {
        break missingId;
      }

      id = R.id.txt_lh_title;
      TextView txtLhTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLhTitle == null) {
        break missingId;
      }

      // When this bind is reached from LhViewHolderBinding, rootView is the included container
      // view, which must itself be a ConstraintLayout for this cast to succeed.
      return new ListDetailLhTitleContainerLayoutBinding((ConstraintLayout) rootView, imgBadge,
          imgBrandedTitle, ivHeroDetail, titleContainerShadow, txtLhTitle);
    }
    // id names whichever of the five lookups failed first; for example, a missing iv_hero_detail
    // is reported even if txt_lh_title is also absent, because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
