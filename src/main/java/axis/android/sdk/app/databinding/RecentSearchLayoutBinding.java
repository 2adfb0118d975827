/*
 * Binds the recent_search_layout layout: a RelativeLayout root holding a LinearLayout for recent
 * search entries and two TextViews, a clear-history label and a suggestion header. inflate builds
 * the tree and calls bind, which finds the three children by id in order and throws
 * NullPointerException naming the first id it cannot find. suggestionsLayout is the root itself,
 * cast rather than looked up, so it and getRoot() are the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class RecentSearchLayoutBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final LinearLayout recentSearchItemsContainer;

/**
 * Same instance as rootView; bind never searches for it.
 */
@NonNull
public final RelativeLayout suggestionsLayout;

@NonNull
public final TextView tvClearHistory;

@NonNull
public final TextView tvSuggestionHeader;

private RecentSearchLayoutBinding(@NonNull RelativeLayout rootView,
                                  @NonNull LinearLayout recentSearchItemsContainer,
                                  @NonNull RelativeLayout suggestionsLayout,
                                  @NonNull TextView tvClearHistory,
                                  @NonNull TextView tvSuggestionHeader) {
    this.rootView = rootView;
    this.recentSearchItemsContainer = recentSearchItemsContainer;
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
public static RecentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static RecentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_search_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RecentSearchLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.recent_search_items_container;
        LinearLayout recentSearchItemsContainer = ViewBindings.findChildViewById(rootView, id);
        if (recentSearchItemsContainer == null) {
            break missingId;
        }

        // Cast between the first and second lookups. A root that is not a RelativeLayout fails
        // with ClassCastException only after recent_search_items_container is found.
        RelativeLayout suggestionsLayout = (RelativeLayout) rootView;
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

        return new RecentSearchLayoutBinding((RelativeLayout) rootView, recentSearchItemsContainer,
            suggestionsLayout, tvClearHistory, tvSuggestionHeader);
    }
    // Example: if tv_clear_history is absent, id still holds its value and the exception names it.
    // tv_suggestion_header is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
