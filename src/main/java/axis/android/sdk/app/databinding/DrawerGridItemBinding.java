/*
 * Binds the drawer_grid_item layout, which has a LinearLayout root and two text columns. inflate
 * creates the view detached, attaches it to the parent only when asked, and then binds it. bind
 * exposes the root itself as drawerGridItem and finds txtCol1 and txtCol2 below it, throwing with
 * the id of the first column that is missing.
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

/**
 * View binding for the drawer_grid_item.xml layout file.
 */
public final class DrawerGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;


    /**
     * This is the root view, the same object as rootView.
     */
    @NonNull
    public final LinearLayout drawerGridItem;

    @NonNull
    public final TextView txtCol1;

    @NonNull
    public final TextView txtCol2;

    private DrawerGridItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerGridItem,
            @NonNull TextView txtCol1, @NonNull TextView txtCol2) {
        this.rootView = rootView;
        this.drawerGridItem = drawerGridItem;
        this.txtCol1 = txtCol1;
        this.txtCol2 = txtCol2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument keeps the inflater from attaching the view, and the parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.drawer_grid_item, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerGridItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before the missing-id checks run.
            LinearLayout drawerGridItem = (LinearLayout) rootView;

            // The lookup looks only below the root, and id holds the current id in case this
            // lookup fails.
            id = R.id.txtCol1;
            TextView txtCol1 = ViewBindings.findChildViewById(rootView, id);
            if (txtCol1 == null) {
                break missingId;
            }

            id = R.id.txtCol2;
            TextView txtCol2 = ViewBindings.findChildViewById(rootView, id);
            if (txtCol2 == null) {
                break missingId;
            }

            // Both columns have been found by this point, so the binding is complete.
            return new DrawerGridItemBinding((LinearLayout) rootView, drawerGridItem, txtCol1, txtCol2);
        }
        // Only a missing column reaches this line, and its id is named in the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
