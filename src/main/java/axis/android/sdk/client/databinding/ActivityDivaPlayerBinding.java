/*
 * Binds the player activity layout to typed fields: a ConstraintLayout root with a fragment
 * container and a ProgressBar. Both inflate overloads inflate the layout detached and then call
 * bind. bind resolves the two required children by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * The type Activity diva player binding.
 */
public final class ActivityDivaPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView playerContainer;

    @NonNull
    public final ProgressBar progressBar;

    private ActivityDivaPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView playerContainer, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDivaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDivaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the layout params come from parent while
        // leaving attachment to the flag. inflate(inflater) passes a null parent, so its root gets
        // no parent-derived params, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_diva_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDivaPlayerBinding bind(@NonNull View rootView) {
        int id;
        // If player_container is missing, id still holds its value at the break and the progress
        // bar is never looked up, so only the first absent view is reported.
        missingId: {
            id = R.id.player_container;
            FragmentContainerView playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ActivityDivaPlayerBinding((ConstraintLayout) rootView, playerContainer,
                    progressBar);
        }
        // Converts the remembered id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
