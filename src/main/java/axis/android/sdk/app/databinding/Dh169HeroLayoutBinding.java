/*
 * Binds the dh_16_9_hero_layout layout: a LinearLayout root carrying four included sub-layouts
 * (item progress, main actions, metadata, secondary actions), plus a gradient view, a
 * branded-title image container and four text views. The inflate overloads inflate the layout and
 * pass it to bind. bind checks ten children in a fixed order and binds each included sub-layout
 * through its own bind as soon as it is found. The root is exposed twice, through getRoot and as
 * dhHeroLayout.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class Dh169HeroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes the root itself for it.
   */
  @NonNull
  public final LinearLayout dhHeroLayout;

  /**
   * The four nested bindings give access to children inside their included sub-layouts, so those
   * children need no lookup in this class.
   */
  @NonNull
  public final HeroItemProgressBinding dhItemProgress;

  @NonNull
  public final DhMainActionsBinding dhMainActions;

  @NonNull
  public final DhMetaDataBinding dhMetaData;

  @NonNull
  public final DhSecondaryActionsBinding dhSecondaryActions;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageContainer imgBrandedTitle;

  @NonNull
  public final TextView txtBadge;

  @NonNull
  public final TextView txtDhEpisodeTitle;

  @NonNull
  public final TextView txtDhSynopsis;

  @NonNull
  public final TextView txtItemDetailHeaderTitle;

  private Dh169HeroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dhHeroLayout, @NonNull HeroItemProgressBinding dhItemProgress,
      @NonNull DhMainActionsBinding dhMainActions, @NonNull DhMetaDataBinding dhMetaData,
      @NonNull DhSecondaryActionsBinding dhSecondaryActions, @NonNull View gradientView,
      @NonNull ImageContainer imgBrandedTitle, @NonNull TextView txtBadge,
      @NonNull TextView txtDhEpisodeTitle, @NonNull TextView txtDhSynopsis,
      @NonNull TextView txtItemDetailHeaderTitle) {
    this.rootView = rootView;
    this.dhHeroLayout = dhHeroLayout;
    this.dhItemProgress = dhItemProgress;
    this.dhMainActions = dhMainActions;
    this.dhMetaData = dhMetaData;
    this.dhSecondaryActions = dhSecondaryActions;
    this.gradientView = gradientView;
    this.imgBrandedTitle = imgBrandedTitle;
    this.txtBadge = txtBadge;
    this.txtDhEpisodeTitle = txtDhEpisodeTitle;
    this.txtDhSynopsis = txtDhSynopsis;
    this.txtItemDetailHeaderTitle = txtItemDetailHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dh169HeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dh169HeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; when attachToParent is true, the parent, which must
    // then be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.dh_16_9_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dh169HeroLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break reports the first absent child in this order;
    // if dh_meta_data and txt_badge are both missing, the message names dh_meta_data.
    missingId: {
      // Taken by cast rather than by lookup, so it is never reported missing; a root that is not a
      // LinearLayout fails with a ClassCastException.
      LinearLayout dhHeroLayout = (LinearLayout) rootView;

      id = R.id.dh_item_progress;
      View dhItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (dhItemProgress == null) {
        break missingId;
      }
      HeroItemProgressBinding binding_dhItemProgress = HeroItemProgressBinding.bind(dhItemProgress);

      id = R.id.dh_main_actions;
      View dhMainActions = ViewBindings.findChildViewById(rootView, id);
      if (dhMainActions == null) {
        break missingId;
      }
      // DhMainActionsBinding.bind looks up dh_watch_cta and download_layout_component inside the
      // included view, so if either is absent the exception names that inner id, and dh_meta_data
      // is never checked.
      DhMainActionsBinding binding_dhMainActions = DhMainActionsBinding.bind(dhMainActions);

      id = R.id.dh_meta_data;
      View dhMetaData = ViewBindings.findChildViewById(rootView, id);
      if (dhMetaData == null) {
        break missingId;
      }
      DhMetaDataBinding binding_dhMetaData = DhMetaDataBinding.bind(dhMetaData);

      id = R.id.dh_secondary_actions;
      View dhSecondaryActions = ViewBindings.findChildViewById(rootView, id);
      if (dhSecondaryActions == null) {
        break missingId;
      }
      DhSecondaryActionsBinding binding_dhSecondaryActions = DhSecondaryActionsBinding.bind(dhSecondaryActions);

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.img_branded_title;
      // The found view is assigned to ImageContainer, so a view of another class under this id
      // fails with a ClassCastException rather than a missing-view error.
      ImageContainer imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.txt_badge;
      TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtBadge == null) {
        break missingId;
      }

      id = R.id.txt_dh_episode_title;
      TextView txtDhEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDhEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.txt_dh_synopsis;
      TextView txtDhSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtDhSynopsis == null) {
        break missingId;
      }

      id = R.id.txt_item_detail_header_title;
      TextView txtItemDetailHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDetailHeaderTitle == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root view.
      return new Dh169HeroLayoutBinding((LinearLayout) rootView, dhHeroLayout,
          binding_dhItemProgress, binding_dhMainActions, binding_dhMetaData,
          binding_dhSecondaryActions, gradientView, imgBrandedTitle, txtBadge, txtDhEpisodeTitle,
          txtDhSynopsis, txtItemDetailHeaderTitle);
    }
    // Reached only by a break, with id holding the id of the first missing child of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
