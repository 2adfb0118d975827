/*
 * Binds the drawer_account_header_content layout, whose root view is a FragmentContainerView. The
 * root is also exposed as accountContentFragment, so there are no child lookups and bind cannot
 * fail with a missing id. inflate creates the view without attaching it, optionally adds it to the
 * parent, and then binds it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

/**
 * View binding for the drawer_account_header_content.xml layout file.
 */
public final class DrawerAccountHeaderContentBinding implements ViewBinding {
    /**
     * This is the same object as accountContentFragment.
     */
    @NonNull
    private final FragmentContainerView rootView;


    @NonNull
    public final FragmentContainerView accountContentFragment;

    private DrawerAccountHeaderContentBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView accountContentFragment) {
        this.rootView = rootView;
        this.accountContentFragment = accountContentFragment;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerAccountHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the view is inflated unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerAccountHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters during
        // inflation, and attaching happens on the next line when asked.
        View root = inflater.inflate(R.layout.drawer_account_header_content, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, otherwise this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerAccountHeaderContentBinding bind(@NonNull View rootView) {
        // This check is needed because, unlike the other bind methods, nothing else here would
        // touch rootView before the cast.
        if (rootView == null) throw new NullPointerException("rootView");

        // The root itself is the container, so it is cast rather than looked up. A root of any
        // other type throws ClassCastException.
        FragmentContainerView accountContentFragment = (FragmentContainerView) rootView;

        return new DrawerAccountHeaderContentBinding((FragmentContainerView) rootView, accountContentFragment);
    }
}
