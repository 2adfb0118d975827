/*
 * Binds the drawer_divider_item layout, which has a RelativeLayout root containing one divider
 * view. inflate produces the view without attaching it, adds it to a parent on request, and then
 * binds it. bind requires material_drawer_divider below the root and throws, naming that id, when
 * it is absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * View binding for the drawer_divider_item.xml layout file.
 */
public final class DrawerDividerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;


    /**
     * This is typed as a plain View, so any view type carrying the id is accepted.
     */
    @NonNull
    public final View materialDrawerDivider;

    private DrawerDividerItemBinding(@NonNull RelativeLayout rootView, @NonNull View materialDrawerDivider) {
        this.rootView = rootView;
        this.materialDrawerDivider = materialDrawerDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot set to false, the parent only provides layout parameters here.
        View root = inflater.inflate(R.layout.drawer_divider_item, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerDividerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.material_drawer_divider;
            // There is one required lookup, so any failure reports material_drawer_divider.
            View materialDrawerDivider = ViewBindings.findChildViewById(rootView, id);
            if (materialDrawerDivider == null) {
                break missingId;
            }

            // The root is cast only after the divider is found, so a root that is not a
            // RelativeLayout throws ClassCastException at this point.
            return new DrawerDividerItemBinding((RelativeLayout) rootView, materialDrawerDivider);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
