/*
 * Binds the my_downloads_season_header layout, whose root must be a RelativeLayout holding one
 * required TextView, itemTitle. inflate creates the tree and passes it to bind, which finds the
 * child by id and wraps both in a holder that never changes. If the child is absent, bind throws
 * NullPointerException naming item_title.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class MyDownloadsSeasonHeaderBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView itemTitle;

private MyDownloadsSeasonHeaderBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static MyDownloadsSeasonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static MyDownloadsSeasonHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The view is added by hand
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_downloads_season_header, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static MyDownloadsSeasonHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.item_title;
        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemTitle == null) {
            break missingId;
        }

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        return new MyDownloadsSeasonHeaderBinding((RelativeLayout) rootView, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
