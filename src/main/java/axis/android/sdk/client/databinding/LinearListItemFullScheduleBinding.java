package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * View binding for layout {@code R.layout.linear_list_item_full_schedule}.
 */
public final class LinearListItemFullScheduleBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * Instantiates a new LinearListItemFullScheduleBinding.
     *
     * @param rootView the root view of the layout
     * @param backgroundHolder a {@link View}
     * @param viewFullContainer a {@link FrameLayout}
     */
    private LinearListItemFullScheduleBinding(FrameLayout rootView, View backgroundHolder,
            FrameLayout viewFullContainer) {
        // viewFullContainer and rootView are the same FrameLayout instance, both taken from the
        // view passed to bind.
        this.rootView = rootView;
        this.backgroundHolder = backgroundHolder;
        this.viewFullContainer = viewFullContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final View backgroundHolder;

    /**
     * This is the root itself, so replacing its contents affects the whole item, not a child
     * region.
     */
    @NonNull
    public final FrameLayout viewFullContainer;

    /**
     * Inflates the linear_list_item_full_schedule layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static LinearListItemFullScheduleBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // No parent and no attach; the caller adds the root and provides its LayoutParams.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the linear_list_item_full_schedule layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static LinearListItemFullScheduleBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach false so the returned view is the FrameLayout root, which bind uses both as root
        // and as viewFullContainer.
        View root = edittimePrefsInflater.inflate(R.layout.linear_list_item_full_schedule, edittimePrefsParent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            edittimePrefsParent.addView(root);
        }

        return bind(root);
    }

    /**
     * Binds the views of the provided edittimePrefsView; the root itself is the full container.
     *
     * @return the bound {@link ViewBinding}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static LinearListItemFullScheduleBinding bind(@NonNull View edittimePrefsView) {
        // Only backgroundHolder is looked up. The full container is the root, and
        // findChildViewById never returns the root, so it cannot be found this way.
        final int backgroundHolder = R.id.backgroundHolder;
        View backgroundHolderView = ViewBindings.findChildViewById(edittimePrefsView, backgroundHolder);
        if (backgroundHolderView == null) {
            // A missing backgroundHolder throws with the resource name of that id.
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(backgroundHolder)));
        }

        // The same view is cast twice, as root and as container, so both casts need a FrameLayout
        // root.
        return new LinearListItemFullScheduleBinding((FrameLayout) edittimePrefsView,
                backgroundHolderView, (FrameLayout) edittimePrefsView);
    }

}
