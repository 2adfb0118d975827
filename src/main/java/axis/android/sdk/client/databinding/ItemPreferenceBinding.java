package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * View binding for layout {@code R.layout.item_preference}.
 */
public final class ItemPreferenceBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final ConstraintLayout rootView;

    /**
     * Instantiates a new ItemPreferenceBinding.
     *
     * @param rootView the root view of the layout
     * @param preferenceDesc a {@link TextView}
     * @param preferenceToggle a {@link SwitchCompat}
     * @param title a {@link TextView}
     */
    private ItemPreferenceBinding(ConstraintLayout rootView, TextView preferenceDesc,
            SwitchCompat preferenceToggle, TextView title) {
        // Every argument was already found and checked non-null in bind.
        this.rootView = rootView;
        this.preferenceDesc = preferenceDesc;
        this.preferenceToggle = preferenceToggle;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final TextView preferenceDesc;

    @NonNull
    public final SwitchCompat preferenceToggle;

    @NonNull
    public final TextView title;

    /**
     * Inflates the item_preference layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemPreferenceBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // Delegates with no parent, so the root's layout_* attributes are not turned into
        // LayoutParams.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the item_preference layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemPreferenceBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Inflating with the parent but attach false returns the ConstraintLayout root while still
        // giving it LayoutParams from that parent.
        View root = edittimePrefsInflater.inflate(R.layout.item_preference, edittimePrefsParent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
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
    public static ItemPreferenceBinding bind(@NonNull View edittimePrefsView) {
        // The field preferenceDesc maps to the snake_case id preference_desc; renaming the id in
        // the layout breaks this lookup at runtime, not at compile time.
        final int preferenceDesc = R.id.preference_desc;
        TextView preferenceDescTextView = ViewBindings.findChildViewById(edittimePrefsView, preferenceDesc);
        if (preferenceDescTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(preferenceDesc)));
        }

        final int preferenceToggle = R.id.preference_toggle;
        // A view under preference_toggle that is not a SwitchCompat fails the generic cast with
        // ClassCastException.
        SwitchCompat preferenceToggleSwitchCompat = ViewBindings.findChildViewById(edittimePrefsView, preferenceToggle);
        if (preferenceToggleSwitchCompat == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(preferenceToggle)));
        }

        // Checks run in order, desc, toggle, then title, and the first absent id ends binding with
        // its name in the message.
        final int title = R.id.title;
        TextView titleTextView = ViewBindings.findChildViewById(edittimePrefsView, title);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(title)));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemPreferenceBinding((ConstraintLayout) edittimePrefsView, preferenceDescTextView,
                preferenceToggleSwitchCompat, titleTextView);
    }

}
