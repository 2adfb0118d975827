package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * View binding for layout {@code R.layout.list_item}.
 */
public final class ListItemBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final RelativeLayout rootView;

    /**
     * Instantiates a new ListItemBinding.
     *
     * @param rootView the root view of the layout
     * @param imgContainer a {@link ImageContainer}
     * @param txtTitle a {@link TextView}
     */
    private ListItemBinding(RelativeLayout rootView, ImageContainer imgContainer,
            TextView txtTitle) {
        // Both views were checked non-null in bind before this runs.
        this.rootView = rootView;
        this.imgContainer = imgContainer;
        this.txtTitle = txtTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageContainer imgContainer;

    @NonNull
    public final TextView txtTitle;

    /**
     * Inflates the list_item layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // Parentless and unattached; the RelativeLayout root gets no LayoutParams from a parent.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the list_item layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach false makes inflate return the RelativeLayout root rather than the parent, which
        // the cast in bind relies on.
        View root = edittimePrefsInflater.inflate(R.layout.list_item, edittimePrefsParent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and no parent was given.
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
    public static ListItemBinding bind(@NonNull View edittimePrefsView) {
        // Binding stops at this first check if img_container is absent, so txt_title is not
        // checked in that case.
        final int imgContainer = R.id.img_container;
        // The view under img_container must be an ImageContainer; another class throws
        // ClassCastException here.
        ImageContainer imgContainerImageContainer = ViewBindings.findChildViewById(edittimePrefsView, imgContainer);
        if (imgContainerImageContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(imgContainer)));
        }

        // This layout uses the snake_case id txt_title, unlike the camelCase txtTitle in
        // LinearListItemBinding.
        final int txtTitle = R.id.txt_title;
        TextView txtTitleTextView = ViewBindings.findChildViewById(edittimePrefsView, txtTitle);
        if (txtTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(txtTitle)));
        }

        // The cast throws ClassCastException unless the layout root is a RelativeLayout.
        return new ListItemBinding((RelativeLayout) edittimePrefsView, imgContainerImageContainer,
                txtTitleTextView);
    }

}
