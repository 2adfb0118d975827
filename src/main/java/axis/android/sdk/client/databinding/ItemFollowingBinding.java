package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * View binding for layout {@code R.layout.item_following}.
 */
public final class ItemFollowingBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * Instantiates a new ItemFollowingBinding.
     *
     * @param rootView the root view of the layout
     * @param checkmark a {@link ImageView}
     * @param container a {@link LinearLayout}
     * @param image a {@link ImageContainer}
     * @param title a {@link TextView}
     */
    private ItemFollowingBinding(FrameLayout rootView, ImageView checkmark,
            LinearLayout container, ImageContainer image, TextView title) {
        // All four views were checked non-null in bind before this runs.
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.container = container;
        this.image = image;
        this.title = title;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageContainer image;

    @NonNull
    public final TextView title;

    /**
     * Inflates the item_following layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemFollowingBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // Convenience overload: no parent, not attached.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the item_following layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemFollowingBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach stays false so the returned value is this layout's root; with true the inflater
        // would return the parent instead.
        View root = edittimePrefsInflater.inflate(R.layout.item_following, edittimePrefsParent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            edittimePrefsParent.addView(root);
        }

        return bind(root);
    }

    /**
     * Binds the views of the provided edittimePrefsView.
     *
     * @return the bound {@link ViewBinding}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static ItemFollowingBinding bind(@NonNull View edittimePrefsView) {
        // The four lookups run in declaration order, and the first missing id throws, so later ids
        // are not reported in the same failure.
        final int checkmark = R.id.checkmark;
        ImageView checkmarkImageView = ViewBindings.findChildViewById(edittimePrefsView, checkmark);
        if (checkmarkImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(checkmark)));
        }

        final int container = R.id.container;
        LinearLayout containerLinearLayout = ViewBindings.findChildViewById(edittimePrefsView, container);
        if (containerLinearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(container)));
        }

        final int image = R.id.image;
        // The view under R.id.image must be an ImageContainer or a subclass; the generic lookup
        // casts on assignment and throws ClassCastException on a mismatch.
        ImageContainer imageImageContainer = ViewBindings.findChildViewById(edittimePrefsView, image);
        if (imageImageContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(image)));
        }

        // The same R.id.title id is also looked up by other bindings; each search is confined to
        // this root's subtree.
        final int title = R.id.title;
        TextView titleTextView = ViewBindings.findChildViewById(edittimePrefsView, title);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(title)));
        }

        // The root must be a FrameLayout, or this cast throws.
        return new ItemFollowingBinding((FrameLayout) edittimePrefsView, checkmarkImageView,
                containerLinearLayout, imageImageContainer, titleTextView);
    }

}
