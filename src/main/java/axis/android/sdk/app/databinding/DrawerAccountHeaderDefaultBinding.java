/*
 * Binds the drawer_account_header_default layout, whose LinearLayout root holds a register button
 * and a sign-in button. inflate builds the view without attaching it, adds it to the parent only
 * when asked, and then calls bind. bind finds both buttons below the root and exposes the root
 * again as drawerAccountHeader. If either button is missing, it throws with the resource name of
 * that button's id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * View binding for the drawer_account_header_default.xml layout file.
 */
public final class DrawerAccountHeaderDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;


    @NonNull
    public final Button btnDrawerRegister;

    @NonNull
    public final Button btnDrawerSignIn;

    /**
     * This is the root view itself, the same object held in rootView.
     */
    @NonNull
    public final LinearLayout drawerAccountHeader;

    private DrawerAccountHeaderDefaultBinding(@NonNull LinearLayout rootView, @NonNull Button btnDrawerRegister,
            @NonNull Button btnDrawerSignIn, @NonNull LinearLayout drawerAccountHeader) {
        this.rootView = rootView;
        this.btnDrawerRegister = btnDrawerRegister;
        this.btnDrawerSignIn = btnDrawerSignIn;
        this.drawerAccountHeader = drawerAccountHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerAccountHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the view is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerAccountHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters while adding the view is left to
        // the next step.
        View root = inflater.inflate(R.layout.drawer_account_header_default, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerAccountHeaderDefaultBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception after the block names the button that
        // was not found. Register is checked before sign-in.
        int id;
        missingId: {
            id = R.id.btn_drawer_register;
            Button btnDrawerRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnDrawerRegister == null) {
                break missingId;
            }

            id = R.id.btn_drawer_sign_in;
            Button btnDrawerSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnDrawerSignIn == null) {
                break missingId;
            }

            // The root's own id is not searched below it, so the root is cast. The cast runs after
            // both lookups, so a missing button is reported before a wrong root type.
            LinearLayout drawerAccountHeader = (LinearLayout) rootView;

            return new DrawerAccountHeaderDefaultBinding((LinearLayout) rootView, btnDrawerRegister, btnDrawerSignIn,
                    drawerAccountHeader);
        }
        // This runs only after a break, and it converts the failing id into its resource name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
