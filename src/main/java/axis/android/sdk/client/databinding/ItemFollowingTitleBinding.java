package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.client.R;

/**
 * View binding for layout {@code R.layout.item_following_title}.
 */
public final class ItemFollowingTitleBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final TextView rootView;

    /**
     * Instantiates a new ItemFollowingTitleBinding.
     *
     * @param rootView the root view of the layout
     * @param title a {@link TextView}
     */
    private ItemFollowingTitleBinding(TextView rootView, TextView title) {
        // rootView and title are the same TextView instance, set from the single view passed to
        // bind.
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        // Returns the title TextView itself, since it is the whole layout.
        return rootView;
    }

    @NonNull
    public final TextView title;

    /**
     * Inflates the item_following_title layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemFollowingTitleBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // No parent and no attach; the result has no LayoutParams from a parent.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the item_following_title layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemFollowingTitleBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach false keeps the returned view the TextView root rather than the parent.
        View root = edittimePrefsInflater.inflate(R.layout.item_following_title, edittimePrefsParent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            edittimePrefsParent.addView(root);
        }

        return bind(root);
    }

    /**
     * Binds the provided edittimePrefsView, which is itself the title view.
     *
     * @return the bound {@link ViewBinding}
     */
    @NonNull
    public static ItemFollowingTitleBinding bind(@NonNull View edittimePrefsView) {
        // The check makes a null argument fail with the message "rootView" even though the
        // parameter is @NonNull.
        if (edittimePrefsView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done because findChildViewById skips the root. The layout's only view
        // is its root, so both fields take it, and the cast throws if the root is not a TextView.
        return new ItemFollowingTitleBinding((TextView) edittimePrefsView,
                (TextView) edittimePrefsView);
    }

}
