/*
 * Binds the main screen's coordinator layout: app bar, toolbar, tab strip, media route button and
 * the included main content. bind looks up five IDs in order. For content_main it wraps the found
 * view in ContentMainBinding before continuing, so a failure inside that nested bind surfaces
 * ahead of any check on the tabs, route button or toolbar. Any missing ID ends in a
 * NullPointerException that names it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Handles for fragment_main. contentMain is the nested binding of the included content_main, so
 * the pager and the offline layout are reached through it.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Nested binding over the subtree found under R.id.content_main.
   */
  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final TabLayout homeNavTabs;

  /**
   * The androidx MediaRouteButton; this binding only holds the reference.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ContentMainBinding contentMain,
      @NonNull TabLayout homeNavTabs, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.contentMain = contentMain;
    this.homeNavTabs = homeNavTabs;
    this.mediaRouteButton = mediaRouteButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Covariant override, so callers get a CoordinatorLayout without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so its lookups search the same tree that now sits in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The last assigned ID is the one reported. If home_nav_tabs is missing, id is
    // R.id.home_nav_tabs when the break fires, and the message names that entry.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Reached only once contentMain is non-null, so ContentMainBinding.bind never receives null
      // from here.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.home_nav_tabs;
      TabLayout homeNavTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeNavTabs == null) {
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

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentMainBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_contentMain, homeNavTabs, mediaRouteButton, toolbar);
    }
    // Only reached via break; the successful path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
