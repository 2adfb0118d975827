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

public final class NoSearchResultsBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final RelativeLayout searchNoResultsLayout;

@NonNull
public final TextView txtSearchNoResultLine1;

@NonNull
public final TextView txtSearchNoResultLine2;

private NoSearchResultsBinding(@NonNull RelativeLayout rootView,
                               @NonNull RelativeLayout searchNoResultsLayout,
                               @NonNull TextView txtSearchNoResultLine1,
                               @NonNull TextView txtSearchNoResultLine2) {
    this.rootView = rootView;
    this.searchNoResultsLayout = searchNoResultsLayout;
    this.txtSearchNoResultLine1 = txtSearchNoResultLine1;
    this.txtSearchNoResultLine2 = txtSearchNoResultLine2;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static NoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static NoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params. The explicit
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.no_search_results, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static NoSearchResultsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        // Taken from the root by cast before any lookup. A root of another type therefore fails
        // with ClassCastException even when both text views exist.
        RelativeLayout searchNoResultsLayout = (RelativeLayout) rootView;
        id = R.id.txt_search_no_result_line_1;
        TextView txtSearchNoResultLine1 = ViewBindings.findChildViewById(rootView, id);
        if (txtSearchNoResultLine1 == null) {
            break missingId;
        }

        id = R.id.txt_search_no_result_line_2;
        TextView txtSearchNoResultLine2 = ViewBindings.findChildViewById(rootView, id);
        if (txtSearchNoResultLine2 == null) {
            break missingId;
        }

        return new NoSearchResultsBinding((RelativeLayout) rootView, searchNoResultsLayout,
            txtSearchNoResultLine1, txtSearchNoResultLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
