/*
 * Binds the content_search layout under a RelativeLayout root. It covers an included offline page
 * layout, wrapped in its own OfflinePageLayoutBinding, plus a RecyclerView, two layouts and two
 * text views. inflate feeds bind, which resolves the nested layout first and then five more IDs,
 * building the object only after all lookups return non-null. Callers reach the offline page's
 * views through offlinePageLayout.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * {@link ViewBinding} implementation for the content_search layout.
 */
public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built from the view found under offline_page_layout, so the children of the included layout
   * are reached through this nested binding.
   */
  @NonNull
  public final OfflinePageLayoutBinding offlinePageLayout;

  @NonNull
  public final LinearLayout recentSearchContainer;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final RelativeLayout suggestionsLayout;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvSuggestionHeader;

  private ContentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull OfflinePageLayoutBinding offlinePageLayout,
      @NonNull LinearLayout recentSearchContainer, @NonNull RecyclerView rvSearchResults,
      @NonNull RelativeLayout suggestionsLayout, @NonNull TextView tvClearHistory,
      @NonNull TextView tvSuggestionHeader) {
    this.rootView = rootView;
    this.offlinePageLayout = offlinePageLayout;
    this.recentSearchContainer = recentSearchContainer;
    this.rvSearchResults = rvSearchResults;
    this.suggestionsLayout = suggestionsLayout;
    this.tvClearHistory = tvClearHistory;
    this.tvSuggestionHeader = tvSuggestionHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result for bind; addView attaches it afterwards
    // only when asked, and then needs a non-null parent.
    View view = inflater.inflate(R.layout.content_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is found and bound before the other five lookups, so a fault in it
      // surfaces before any search view is checked. Only a null result here is reported through
      // missingId; errors raised inside OfflinePageLayoutBinding.bind propagate directly.
      id = R.id.offline_page_layout;
      View offlinePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlinePageLayout == null) {
        break missingId;
      }
      OfflinePageLayoutBinding binding_offlinePageLayout = OfflinePageLayoutBinding.bind(offlinePageLayout);

      // From here on, the order decides the message. If both rv_search_results and
      // tv_clear_history are absent, the scan stops at rv_search_results and reports only that
      // one.
      id = R.id.recent_search_container;
      LinearLayout recentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.suggestions_layout;
      RelativeLayout suggestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_header;
      TextView tvSuggestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionHeader == null) {
        break missingId;
      }

      // Reached only after the nested binding and all five views exist; the RelativeLayout cast
      // assumes the bound root matches the layout's root type.
      return new ContentSearchBinding((RelativeLayout) rootView, binding_offlinePageLayout,
          recentSearchContainer, rvSearchResults, suggestionsLayout, tvClearHistory,
          tvSuggestionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
