/*
 * Binds the channel detail screen's views, with a CoordinatorLayout root that holds an app bar, a
 * collapsing toolbar, a logo image, a cast button, a scroll view, a progress bar, a list and a
 * toolbar, plus two included layouts. The included layouts are exposed as EmbeddedPlayerBinding
 * and OfflinePageLayoutBinding. inflate creates the tree and delegates to bind. bind resolves each
 * child under the root in a fixed order and builds the binding only when all of them exist;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentChannelDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a binding for the included player layout, not the raw container view, so callers reach
   * its children through this object.
   */
  @NonNull
  public final EmbeddedPlayerBinding embeddedPlayer;

  @NonNull
  public final ImageView ivAxisLogo;

  /**
   * This is the same object as the root returned by getRoot, not a separate child, because bind
   * assigns it from the root without a lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final RecyclerView rvDetailList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OfflinePageLayoutBinding viewOffline;

  private FragmentChannelDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EmbeddedPlayerBinding embeddedPlayer, @NonNull ImageView ivAxisLogo,
      @NonNull CoordinatorLayout mainContainer, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull NestedScrollView nestedView, @NonNull ProgressBar pbPageLoad,
      @NonNull RecyclerView rvDetailList, @NonNull Toolbar toolbar,
      @NonNull OfflinePageLayoutBinding viewOffline) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.embeddedPlayer = embeddedPlayer;
    this.ivAxisLogo = ivAxisLogo;
    this.mainContainer = mainContainer;
    this.mediaRouteButton = mediaRouteButton;
    this.nestedView = nestedView;
    this.pbPageLoad = pbPageLoad;
    this.rvDetailList = rvDetailList;
    this.toolbar = toolbar;
    this.viewOffline = viewOffline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params only. It joins the parent only
    // through the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // Each id is written before its lookup, so a break out of this block leaves id pointing at the
    // child that could not be found.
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

      id = R.id.embedded_player;
      View embeddedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedPlayer == null) {
        break missingId;
      }
      // The included player container must exist before it can be bound, so this call runs only
      // after its null check.
      EmbeddedPlayerBinding binding_embeddedPlayer = EmbeddedPlayerBinding.bind(embeddedPlayer);

      id = R.id.iv_axis_logo;
      ImageView ivAxisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAxisLogo == null) {
        break missingId;
      }

      // There is no child lookup here: the root view itself is reused, and this cast and the one
      // in the return must agree on CoordinatorLayout.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.nested_view;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.pb_page_load;
      ProgressBar pbPageLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbPageLoad == null) {
        break missingId;
      }

      id = R.id.rv_detail_list;
      RecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_offline;
      View viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }
      // Like the player, the offline view is kept as its own binding, built from the container
      // that was just found.
      OfflinePageLayoutBinding binding_viewOffline = OfflinePageLayoutBinding.bind(viewOffline);

      // The arguments are matched by position to the constructor, which has two CoordinatorLayout
      // parameters in a row. Swapping the root and mainContainer would compile, but because both
      // are the same view here, the result would not change.
      return new FragmentChannelDetailBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, binding_embeddedPlayer, ivAxisLogo, mainContainer, mediaRouteButton,
          nestedView, pbPageLoad, rvDetailList, toolbar, binding_viewOffline);
    }
    // For example, if rv_detail_list is absent but every earlier child is present, id equals
    // R.id.rv_detail_list, and the message ends with its resource name, such as
    // package:id/rv_detail_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
