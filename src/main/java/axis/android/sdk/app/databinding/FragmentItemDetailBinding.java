/*
 * Binds the fragment_item_detail layout, whose CoordinatorLayout root holds the app bar and
 * collapsing toolbar, an included app-bar layout, a scroll view, the detail RecyclerView, a
 * progress bar, and an included offline page. inflate produces the tree, and bind resolves each
 * child by id in a fixed order. The two included layouts are wrapped in their own nested bindings
 * as soon as they are found. The root is exposed twice, through getRoot and through fragmentRoot,
 * and both refer to the same object. Any missing child makes bind throw a NullPointerException
 * that names the first absent id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.uicomponents.widget.ScrollStateNestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentItemDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding for the included app-bar layout, giving typed access to that layout's own
   * children.
   */
  @NonNull
  public final DhAppbarLayoutBinding dhAppbarLayout;

  /**
   * The same object as rootView, set in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout fragmentRoot;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ScrollStateNestedScrollView nestedView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final RecyclerView rvDetailList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OfflinePageLayoutBinding viewOffline;

  /**
   * Private. bind is the only caller, and it passes the root twice: once as rootView and once as
   * fragmentRoot.
   */
  private FragmentItemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull DhAppbarLayoutBinding dhAppbarLayout, @NonNull CoordinatorLayout fragmentRoot,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ScrollStateNestedScrollView nestedView,
      @NonNull ProgressBar pbPageLoad, @NonNull RecyclerView rvDetailList,
      @NonNull Toolbar toolbar, @NonNull OfflinePageLayoutBinding viewOffline) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.dhAppbarLayout = dhAppbarLayout;
    this.fragmentRoot = fragmentRoot;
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
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the layout root, not the parent. If
    // attachToParent is true, the parent is then added to by hand and must be non-null.
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup stores its id and breaks to the throw, and the return is
    // reached only when every view and nested binding exists.
    missingId: {
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
      if (appbarLayout == null) {
        id = R.id.appbar_layout;
        break missingId;
      }

      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }

      View dhAppbarLayout = ViewBindings.findChildViewById(rootView, R.id.dh_appbar_layout);
      if (dhAppbarLayout == null) {
        id = R.id.dh_appbar_layout;
        break missingId;
      }
      // Binds the included app bar as soon as it is found, so a view missing inside it throws from
      // that binding before the checks below run.
      DhAppbarLayoutBinding binding_dhAppbarLayout = DhAppbarLayoutBinding.bind(dhAppbarLayout);

      // The root cannot come from findChildViewById, which searches only the root's children. It
      // is cast directly instead, which needs the layout's root element to be a CoordinatorLayout.
      CoordinatorLayout fragmentRoot = (CoordinatorLayout) rootView;

      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, R.id.media_route_button);
      if (mediaRouteButton == null) {
        id = R.id.media_route_button;
        break missingId;
      }

      // A custom NestedScrollView subclass. The view with this id must have that class, or the
      // typed lookup fails with ClassCastException.
      ScrollStateNestedScrollView nestedView = ViewBindings.findChildViewById(rootView, R.id.nested_view);
      if (nestedView == null) {
        id = R.id.nested_view;
        break missingId;
      }

      ProgressBar pbPageLoad = ViewBindings.findChildViewById(rootView, R.id.pb_page_load);
      if (pbPageLoad == null) {
        id = R.id.pb_page_load;
        break missingId;
      }

      RecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, R.id.rv_detail_list);
      if (rvDetailList == null) {
        id = R.id.rv_detail_list;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      View viewOffline = ViewBindings.findChildViewById(rootView, R.id.view_offline);
      if (viewOffline == null) {
        id = R.id.view_offline;
        break missingId;
      }
      // This is the last lookup, so a layout missing only the offline view fails here with
      // R.id.view_offline, after all the other lookups have succeeded.
      OfflinePageLayoutBinding binding_viewOffline = OfflinePageLayoutBinding.bind(viewOffline);

      return new FragmentItemDetailBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, binding_dhAppbarLayout, fragmentRoot, mediaRouteButton, nestedView,
          pbPageLoad, rvDetailList, toolbar, binding_viewOffline);
    }
    // Turns the recorded numeric id into its full resource name, so the exception says which view
    // the layout lacks, for example one ending in id/nested_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
