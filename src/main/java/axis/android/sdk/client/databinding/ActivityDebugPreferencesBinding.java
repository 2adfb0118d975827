/*
 * Binds the debug preferences screen layout to typed fields: a ConstraintLayout root holding a
 * fragment container, a restart TextView and a Toolbar. Callers either use one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root to bind directly. bind
 * looks up each required child by id and throws if any is absent. As a result, every field of a
 * returned instance is non-null and stays fixed for its lifetime.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * The type Activity debug preferences binding.
 */
public final class ActivityDebugPreferencesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView preferencesContainer;

    @NonNull
    public final TextView restartButton;

    @NonNull
    public final Toolbar toolbar;

    private ActivityDebugPreferencesBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView preferencesContainer, @NonNull TextView restartButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.preferencesContainer = preferencesContainer;
        this.restartButton = restartButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can derive layout params from it, but attaching is
        // left false and done by hand below; with attachToParent true the parent must be non-null
        // or addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_debug_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugPreferencesBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when the block is left early it holds the id of the
        // first missing child. Lookups run in the order container, restart button, toolbar, and
        // that order decides which id is reported when several are absent.
        missingId: {
            id = R.id.preferences_container;
            FragmentContainerView preferencesContainer = ViewBindings.findChildViewById(rootView, id);
            if (preferencesContainer == null) {
                break missingId;
            }

            id = R.id.restart_button;
            TextView restartButton = ViewBindings.findChildViewById(rootView, id);
            if (restartButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException rather than with the missing-view error.
            return new ActivityDebugPreferencesBinding((ConstraintLayout) rootView, preferencesContainer,
                    restartButton, toolbar);
        }
        // Reached only through a break: the numeric id is turned into its resource name so the
        // exception message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
