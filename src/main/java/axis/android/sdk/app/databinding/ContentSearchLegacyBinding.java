/*
 * Gives typed access to the search screen layout: a RelativeLayout root holding three included
 * sub-layouts and a results RecyclerView. Either inflate overload builds the tree from
 * R.layout.content_search_legacy and hands the root to bind. bind finds each required child by id,
 * wraps the included ones in their own binding classes, and passes all of them to the private
 * constructor. The fields never change after construction.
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

public final class ContentSearchLegacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the included layout's binding, not its raw View; that layout's children are reached
   * through it.
   */
  @NonNull
  public final NoSearchResultsBinding noSearchResultsLayout;

  @NonNull
  public final OfflinePageLayoutBinding offlinePageLayout;

  @NonNull
  public final RecentSearchLayoutBinding recentSearchLayoutApp;

  @NonNull
  public final RecyclerView rvSearchResults;

  private ContentSearchLegacyBinding(@NonNull RelativeLayout rootView,
      @NonNull NoSearchResultsBinding noSearchResultsLayout,
      @NonNull OfflinePageLayoutBinding offlinePageLayout,
      @NonNull RecentSearchLayoutBinding recentSearchLayoutApp,
      @NonNull RecyclerView rvSearchResults) {
    this.rootView = rootView;
    this.noSearchResultsLayout = noSearchResultsLayout;
    this.offlinePageLayout = offlinePageLayout;
    this.recentSearchLayoutApp = recentSearchLayoutApp;
    this.rvSearchResults = rvSearchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: parent only supplies layout params here, and addView below does
    // the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.content_search_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchLegacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, so if both offline_page_layout and rv_search_results
    // are absent, the exception names offline_page_layout.
    missingId: {
      id = R.id.no_search_results_layout;
      View noSearchResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultsLayout == null) {
        break missingId;
      }
      NoSearchResultsBinding binding_noSearchResultsLayout = NoSearchResultsBinding.bind(noSearchResultsLayout);

      id = R.id.offline_page_layout;
      View offlinePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlinePageLayout == null) {
        break missingId;
      }
      OfflinePageLayoutBinding binding_offlinePageLayout = OfflinePageLayoutBinding.bind(offlinePageLayout);

      id = R.id.recent_search_layout_app;
      View recentSearchLayoutApp = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchLayoutApp == null) {
        break missingId;
      }
      RecentSearchLayoutBinding binding_recentSearchLayoutApp = RecentSearchLayoutBinding.bind(recentSearchLayoutApp);

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ContentSearchLegacyBinding((RelativeLayout) rootView, binding_noSearchResultsLayout,
          binding_offlinePageLayout, binding_recentSearchLayoutApp, rvSearchResults);
    }
    // Reached only through a break, when id still holds the failed lookup's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
