/*
 * Binds the recent_search_list_item layout: a LinearLayout root with one required TextView,
 * tvRecentSearchItem. inflate builds the tree and hands it to bind, which finds the text view by
 * id and wraps it with the root. If the view is missing, bind throws NullPointerException naming
 * tv_recent_search_item.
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

public final class RecentSearchListItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView tvRecentSearchItem;

private RecentSearchListItemBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView tvRecentSearchItem) {
    this.rootView = rootView;
    this.tvRecentSearchItem = tvRecentSearchItem;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static RecentSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
}

@NonNull
public static RecentSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. The addView below requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.recent_search_list_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RecentSearchListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.tv_recent_search_item;
        TextView tvRecentSearchItem = ViewBindings.findChildViewById(rootView, id);
        if (tvRecentSearchItem == null) {
            break missingId;
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new RecentSearchListItemBinding((LinearLayout) rootView, tvRecentSearchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
