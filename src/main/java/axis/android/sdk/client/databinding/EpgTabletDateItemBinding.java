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
 * View binding for layout {@code R.layout.epg_tablet_date_item}.
 */
public final class EpgTabletDateItemBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * Instantiates a new EpgTabletDateItemBinding.
     *
     * @param rootView the root view of the layout
     * @param dateTextView a {@link TextView}
     */
    private EpgTabletDateItemBinding(FrameLayout rootView,
            TextView dateTextView) {
        // Both arguments come from bind, which rejects a missing dateTextView before construction.
        this.rootView = rootView;
        this.dateTextView = dateTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final TextView dateTextView;

    /**
     * Inflates the epg_tablet_date_item layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static EpgTabletDateItemBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // Delegates with no parent and no attach, so the returned root is unattached and has no
        // parent-derived LayoutParams.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the epg_tablet_date_item layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static EpgTabletDateItemBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach is always false here so that the returned view is the layout root, which bind
        // expects. Attaching, when requested, is done separately just below.
        View root = edittimePrefsInflater.inflate(R.layout.epg_tablet_date_item, edittimePrefsParent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but no parent was given.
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
    public static EpgTabletDateItemBinding bind(@NonNull View edittimePrefsView) {
        final int dateTextView = R.id.dateTextView;
        // The result is cast to TextView by the generic return; a view of another type under this
        // id fails with ClassCastException here rather than returning null.
        TextView dateTextViewTextView = ViewBindings.findChildViewById(edittimePrefsView, dateTextView);
        if (dateTextViewTextView == null) {
            // The message carries the resolved resource name, so it points to the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(dateTextView)));
        }

        // The root must be a FrameLayout for this cast to succeed.
        return new EpgTabletDateItemBinding((FrameLayout) edittimePrefsView,
                dateTextViewTextView);
    }

}
