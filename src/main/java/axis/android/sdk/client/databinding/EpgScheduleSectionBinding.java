package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * View binding for layout {@code R.layout.epg_schedule_section}.
 */
public final class EpgScheduleSectionBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * Instantiates a new EpgScheduleSectionBinding.
     *
     * @param rootView the root view of the layout
     * @param epgScheduleSectionTitle a {@link TextView}
     */
    private EpgScheduleSectionBinding(FrameLayout rootView, TextView epgScheduleSectionTitle) {
        // Only bind calls this, and only after every child has been found, so the @NonNull fields
        // never hold null.
        this.rootView = rootView;
        this.epgScheduleSectionTitle = epgScheduleSectionTitle;
    }

    /**
     * Returns the same FrameLayout that was passed to bind, not its parent.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final TextView epgScheduleSectionTitle;

    /**
     * Inflates the epg_schedule_section layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static EpgScheduleSectionBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // With a null parent, the root's layout_* attributes get no LayoutParams, so whoever adds
        // the view must supply them.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the epg_schedule_section layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static EpgScheduleSectionBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build LayoutParams from
        // that parent while still returning the layout root. Passing true would return the parent,
        // and bind would then search the wrong tree.
        View root = edittimePrefsInflater.inflate(R.layout.epg_schedule_section, edittimePrefsParent, false);
        if (attachToParent) {
            // attachToParent requires a non-null parent; with a null one this call throws
            // NullPointerException.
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
    public static EpgScheduleSectionBinding bind(@NonNull View edittimePrefsView) {
        final int epgScheduleSectionTitle = R.id.epgScheduleSectionTitle;
        // findChildViewById looks only below the root, never at the root itself, so this id must
        // belong to a descendant.
        TextView epgScheduleSectionTitleView = ViewBindings.findChildViewById(edittimePrefsView, epgScheduleSectionTitle);
        if (epgScheduleSectionTitleView == null) {
            // getResourceName yields the full "package:id/name" form, so the message names the
            // exact missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(epgScheduleSectionTitle)));
        }

        // Throws ClassCastException if the layout's root is ever changed from a FrameLayout.
        return new EpgScheduleSectionBinding((FrameLayout) edittimePrefsView, epgScheduleSectionTitleView);
    }

}
