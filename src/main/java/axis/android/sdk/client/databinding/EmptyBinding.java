/*
 * Wraps a layout that exposes no child views, so the binding holds only its root. The inflate
 * overloads inflate that layout and pass its root to bind, which checks only for null before
 * wrapping it.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.client.R;

/**
 * The type Empty binding.
 */
public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private EmptyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent can supply layout params; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null root is the only failure
        // bind checks, and a root of any view type is accepted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new EmptyBinding(rootView);
    }
}
