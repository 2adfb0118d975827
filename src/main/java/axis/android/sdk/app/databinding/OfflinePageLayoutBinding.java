/*
 * Binds the offline_page_layout layout: a LinearLayout root holding two required AppCompatButtons,
 * btnTryAgain and goToDownloads. inflate builds the tree, then bind finds each button by id in
 * that order and wraps them with the root in a holder that never changes. A missing button makes
 * bind throw NullPointerException naming its id, and the second button is not searched if the
 * first is absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class OfflinePageLayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppCompatButton btnTryAgain;

@NonNull
public final AppCompatButton goToDownloads;

private OfflinePageLayoutBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatButton btnTryAgain,
                                 @NonNull AppCompatButton goToDownloads) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.goToDownloads = goToDownloads;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static OfflinePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
}

@NonNull
public static OfflinePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. Adding happens below, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.offline_page_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static OfflinePageLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.btn_try_again;
        AppCompatButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
        if (btnTryAgain == null) {
            break missingId;
        }

        id = R.id.go_to_downloads;
        AppCompatButton goToDownloads = ViewBindings.findChildViewById(rootView, id);
        if (goToDownloads == null) {
            break missingId;
        }

        // The LinearLayout cast runs only after both buttons are found. A root of another type
        // throws ClassCastException here.
        return new OfflinePageLayoutBinding((LinearLayout) rootView, btnTryAgain, goToDownloads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
