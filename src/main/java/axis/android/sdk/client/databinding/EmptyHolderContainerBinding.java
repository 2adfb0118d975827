/*
 * Wraps a layout whose root is a FrameLayout with no bound children, exposing that FrameLayout
 * through getRoot. Both inflate overloads end in bind, which rejects a null root and otherwise
 * casts and wraps it.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.client.R;

/**
 * The type Empty holder container binding.
 */
public final class EmptyHolderContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private EmptyHolderContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyHolderContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyHolderContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout params come from parent; addView then attaches only
        // on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_holder_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyHolderContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The null check runs first, so a null root gives a NullPointerException with message
        // rootView. A non-null root that is not a FrameLayout fails on this cast with
        // ClassCastException.
        return new EmptyHolderContainerBinding((FrameLayout) rootView);
    }
}
