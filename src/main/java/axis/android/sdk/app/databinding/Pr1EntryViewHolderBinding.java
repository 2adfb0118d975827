/*
 * Binds the pr1_entry_view_holder layout: a LinearLayout root containing one required
 * ImageContainer, imgHero. inflate creates the tree and passes it to bind, which finds imgHero by
 * id and throws NullPointerException naming img_hero if it is absent. rowEntryContainer is not
 * looked up: it is the root cast to LinearLayout, so it and getRoot() are the same view.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class Pr1EntryViewHolderBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageContainer imgHero;

@NonNull
public final LinearLayout rowEntryContainer;

private Pr1EntryViewHolderBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageContainer imgHero,
                                  @NonNull LinearLayout rowEntryContainer) {
    this.rootView = rootView;
    this.imgHero = imgHero;
    this.rowEntryContainer = rowEntryContainer;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static Pr1EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
}

@NonNull
public static Pr1EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params. The addView below needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.pr1_entry_view_holder, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static Pr1EntryViewHolderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.img_hero;
        ImageContainer imgHero = ViewBindings.findChildViewById(rootView, id);
        if (imgHero == null) {
            break missingId;
        }

        // A root of another type throws ClassCastException here, after imgHero has already been
        // found.
        LinearLayout rowEntryContainer = (LinearLayout) rootView;

        return new Pr1EntryViewHolderBinding((LinearLayout) rootView, imgHero, rowEntryContainer);
    }
    // Only img_hero can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
