package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * View binding for layout {@code R.layout.layout_timer_view}.
 */
public final class LayoutTimerViewBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final ConstraintLayout rootView;

    /**
     * Instantiates a new LayoutTimerViewBinding.
     *
     * @param rootView the root view of the layout
     * @param daysView a {@link ItemTimerBinding}
     * @param hoursView a {@link ItemTimerBinding}
     * @param minutesView a {@link ItemTimerBinding}
     * @param secondsView a {@link ItemTimerBinding}
     */
    private LayoutTimerViewBinding(ConstraintLayout rootView, ItemTimerBinding daysView,
            ItemTimerBinding hoursView, ItemTimerBinding minutesView,
            ItemTimerBinding secondsView) {
        // Each argument is a full ItemTimerBinding over one include, already bound and checked in
        // bind.
        this.rootView = rootView;
        this.daysView = daysView;
        this.hoursView = hoursView;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * These fields hold bindings, not views; the include's root view is reached through getRoot().
     */
    @NonNull
    public final ItemTimerBinding daysView;

    @NonNull
    public final ItemTimerBinding hoursView;

    @NonNull
    public final ItemTimerBinding minutesView;

    @NonNull
    public final ItemTimerBinding secondsView;

    /**
     * Inflates the layout_timer_view layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static LayoutTimerViewBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // No parent and no attach; the caller supplies LayoutParams when adding the root.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the layout_timer_view layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static LayoutTimerViewBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach false keeps the returned view the layout root rather than the parent.
        View root = edittimePrefsInflater.inflate(R.layout.layout_timer_view, edittimePrefsParent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            edittimePrefsParent.addView(root);
        }

        return bind(root);
    }

    /**
     * Binds the views of the provided edittimePrefsView, including the included timer items.
     *
     * @return the bound {@link ViewBinding}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static LayoutTimerViewBinding bind(@NonNull View edittimePrefsView) {
        // daysView is the id on the include tag, which overrides the included root's id, so the
        // lookup finds the ConstraintLayout that ItemTimerBinding.bind expects.
        final int daysView = R.id.daysView;
        View daysViewView = ViewBindings.findChildViewById(edittimePrefsView, daysView);
        if (daysViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(daysView)));
        }
        // Delegates to ItemTimerBinding.bind, which throws if any of that include's four children
        // is missing, even though the include itself was found.
        ItemTimerBinding daysViewBinding = ItemTimerBinding.bind(daysViewView);

        // Includes are bound in order days, hours, minutes, seconds, and a failure in an earlier
        // one stops the rest.
        final int hoursView = R.id.hoursView;
        View hoursViewView = ViewBindings.findChildViewById(edittimePrefsView, hoursView);
        if (hoursViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(hoursView)));
        }
        ItemTimerBinding hoursViewBinding = ItemTimerBinding.bind(hoursViewView);

        final int minutesView = R.id.minutesView;
        View minutesViewView = ViewBindings.findChildViewById(edittimePrefsView, minutesView);
        if (minutesViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(minutesView)));
        }
        ItemTimerBinding minutesViewBinding = ItemTimerBinding.bind(minutesViewView);

        // All four includes share the same inner ids; each bind searches only its own include's
        // subtree, so they don't collide.
        final int secondsView = R.id.secondsView;
        View secondsViewView = ViewBindings.findChildViewById(edittimePrefsView, secondsView);
        if (secondsViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(secondsView)));
        }
        ItemTimerBinding secondsViewBinding = ItemTimerBinding.bind(secondsViewView);

        // Throws ClassCastException if the outer root is not a ConstraintLayout.
        return new LayoutTimerViewBinding((ConstraintLayout) edittimePrefsView, daysViewBinding,
                hoursViewBinding, minutesViewBinding, secondsViewBinding);
    }

}
