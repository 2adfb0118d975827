/*
 * Binds the season_item layout: a root of any View type holding a plain gradient View, a
 * RecyclerView and a description TextView. inflate builds the tree and calls bind, which looks up
 * the three children by id in that order and throws NullPointerException naming the first missing
 * one. The root is stored as a plain View with no cast, so bind does not depend on the layout's
 * root type.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class SeasonItemBinding implements ViewBinding {
@NonNull
private final View rootView;

/**
 * Typed only as View, so callers get no widget-specific methods from it.
 */
@NonNull
public final View gradientView;

@NonNull
public final RecyclerView rvListItem;

@NonNull
public final TextView txtSeasonDescription;

private SeasonItemBinding(@NonNull View rootView, @NonNull View gradientView,
                          @NonNull RecyclerView rvListItem,
                          @NonNull TextView txtSeasonDescription) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.rvListItem = rvListItem;
    this.txtSeasonDescription = txtSeasonDescription;
}

@Override
@NonNull
public View getRoot() {
    return rootView;
}

@NonNull
public static SeasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
}

@NonNull
public static SeasonItemBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.season_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SeasonItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.gradient_view;
        View gradientView = ViewBindings.findChildViewById(rootView, id);
        if (gradientView == null) {
            break missingId;
        }

        id = R.id.rv_list_item;
        // findChildViewById is generic and takes its type from this assignment. A view of another
        // type under rv_list_item would fail with ClassCastException rather than return null.
        RecyclerView rvListItem = ViewBindings.findChildViewById(rootView, id);
        if (rvListItem == null) {
            break missingId;
        }

        id = R.id.txt_season_description;
        TextView txtSeasonDescription = ViewBindings.findChildViewById(rootView, id);
        if (txtSeasonDescription == null) {
            break missingId;
        }

        // No cast is needed because the constructor takes the root as a View.
        return new SeasonItemBinding(rootView, gradientView, rvListItem, txtSeasonDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
