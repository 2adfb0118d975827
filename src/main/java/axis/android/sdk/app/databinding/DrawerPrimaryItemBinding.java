/*
 * Binds the drawer_primary_item layout, which has a LinearLayout root holding a badge, a badge
 * container, a description, an icon and a name. inflate builds the view detached, attaches it to a
 * parent on request, and then binds it. bind requires all five children below the root, checking
 * them in a fixed order, and throws on the first one missing with that id's resource name. The
 * root is cast only after every lookup has succeeded.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * View binding for the drawer_primary_item.xml layout file.
 */
public final class DrawerPrimaryItemBinding implements ViewBinding {
    /**
     * This is the inflated root, passed in from bind.
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * The badge text view and its container are separate lookups, and both must exist.
     */
    @NonNull
    public final TextView materialDrawerBadge;

    @NonNull
    public final LinearLayout materialDrawerBadgeContainer;

    @NonNull
    public final TextView materialDrawerDescription;

    /**
     * This is an ImageView, unlike the text fields around it.
     */
    @NonNull
    public final ImageView materialDrawerIcon;

    @NonNull
    public final TextView materialDrawerName;

    private DrawerPrimaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView materialDrawerBadge,
            @NonNull LinearLayout materialDrawerBadgeContainer, @NonNull TextView materialDrawerDescription,
            @NonNull ImageView materialDrawerIcon, @NonNull TextView materialDrawerName) {
        this.rootView = rootView;
        this.materialDrawerBadge = materialDrawerBadge;
        this.materialDrawerBadgeContainer = materialDrawerBadgeContainer;
        this.materialDrawerDescription = materialDrawerDescription;
        this.materialDrawerIcon = materialDrawerIcon;
        this.materialDrawerName = materialDrawerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerPrimaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerPrimaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent contributes only layout parameters.
        View root = inflater.inflate(R.layout.drawer_primary_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerPrimaryItemBinding bind(@NonNull View rootView) {
        // id is assigned ahead of each lookup so that a failure can be named afterward. The order
        // is badge, badge container, description, icon, name. If only the icon is absent, the
        // first three lookups succeed and the message names material_drawer_icon.
        int id;
        missingId: {
            id = R.id.material_drawer_badge;
            TextView materialDrawerBadge = ViewBindings.findChildViewById(rootView, id);
            if (materialDrawerBadge == null) {
                break missingId;
            }

            id = R.id.material_drawer_badge_container;
            LinearLayout materialDrawerBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (materialDrawerBadgeContainer == null) {
                break missingId;
            }

            id = R.id.material_drawer_description;
            TextView materialDrawerDescription = ViewBindings.findChildViewById(rootView, id);
            if (materialDrawerDescription == null) {
                break missingId;
            }

            id = R.id.material_drawer_icon;
            ImageView materialDrawerIcon = ViewBindings.findChildViewById(rootView, id);
            if (materialDrawerIcon == null) {
                break missingId;
            }

            id = R.id.material_drawer_name;
            TextView materialDrawerName = ViewBindings.findChildViewById(rootView, id);
            if (materialDrawerName == null) {
                break missingId;
            }

            // Construction and the cast to LinearLayout happen only once all five lookups are
            // non-null.
            return new DrawerPrimaryItemBinding((LinearLayout) rootView, materialDrawerBadge,
                    materialDrawerBadgeContainer, materialDrawerDescription, materialDrawerIcon, materialDrawerName);
        }
        // This is reached only after a break, and it turns the failing id into a resource name for
        // the exception.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
