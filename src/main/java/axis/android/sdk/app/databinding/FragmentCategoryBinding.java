/*
 * Binds the category fragment screen: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, a toolbar, a logo image and a media route button. It also holds an included content
 * layout, exposed as its own ContentCategoryBinding. bind looks up each direct view by ID, finds
 * the root view of the include and passes it to ContentCategoryBinding.bind, then stores that
 * nested binding instead of the raw view. A missing view stops binding with a NullPointerException
 * naming its ID.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the nested binding for the included layout, so the views inside it are reached through
   * this object, for example contentCategory.getRoot().
   */
  @NonNull
  public final ContentCategoryBinding contentCategory;

  @NonNull
  public final ImageView ivAxisLogo;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContentCategoryBinding contentCategory, @NonNull ImageView ivAxisLogo,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentCategory = contentCategory;
    this.ivAxisLogo = ivAxisLogo;
    this.mediaRouteButton = mediaRouteButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is added by the attachToParent check
    // below.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the ID just tried, so the message
    // below names the first missing view in lookup order.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_category;
      // The include is fetched as a plain View because only its root ID is looked up here. It is
      // checked for null before it is bound, so a missing include is reported under
      // content_category's name.
      View contentCategory = ViewBindings.findChildViewById(rootView, id);
      if (contentCategory == null) {
        break missingId;
      }
      // This runs before iv_axis_logo, media_route_button and toolbar are looked up, so anything
      // this call throws escapes before those checks run.
      ContentCategoryBinding binding_contentCategory = ContentCategoryBinding.bind(contentCategory);

      id = R.id.iv_axis_logo;
      ImageView ivAxisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAxisLogo == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException even after
      // every lookup has succeeded.
      return new FragmentCategoryBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, binding_contentCategory, ivAxisLogo, mediaRouteButton, toolbar);
    }
    // This is reached only through a break. The numeric ID is turned into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
