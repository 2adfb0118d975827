package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * View binding for layout {@code R.layout.item_timer}.
 */
public final class ItemTimerBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final ConstraintLayout rootView;

    /**
     * Instantiates a new ItemTimerBinding.
     *
     * @param rootView the root view of the layout
     * @param barrierColon a {@link Barrier}
     * @param tvColon a {@link AppCompatTextView}
     * @param tvLabel a {@link AppCompatTextView}
     * @param tvValue a {@link AppCompatTextView}
     */
    private ItemTimerBinding(ConstraintLayout rootView, Barrier barrierColon,
            AppCompatTextView tvColon, AppCompatTextView tvLabel, AppCompatTextView tvValue) {
        // bind supplies all four views after checking each one.
        this.rootView = rootView;
        this.barrierColon = barrierColon;
        this.tvColon = tvColon;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The Barrier has no visible content of its own, but it is still a required view and bind
     * fails without it.
     */
    @NonNull
    public final Barrier barrierColon;

    @NonNull
    public final AppCompatTextView tvColon;

    @NonNull
    public final AppCompatTextView tvLabel;

    @NonNull
    public final AppCompatTextView tvValue;

    /**
     * Inflates the item_timer layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemTimerBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // Parentless inflation: the result is not attached and has no parent LayoutParams.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the item_timer layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static ItemTimerBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach false so the returned view is the ConstraintLayout root that bind and the
        // nested-include path both expect.
        View root = edittimePrefsInflater.inflate(R.layout.item_timer, edittimePrefsParent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and the parent is null.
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
    public static ItemTimerBinding bind(@NonNull View edittimePrefsView) {
        // This bind also runs on each included timer root from LayoutTimerViewBinding, so every
        // included copy must contain all four ids.
        final int barrierColon = R.id.barrier_colon;
        Barrier barrierColonBarrier = ViewBindings.findChildViewById(edittimePrefsView, barrierColon);
        if (barrierColonBarrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(barrierColon)));
        }

        final int tvColon = R.id.tv_colon;
        // The field is AppCompatTextView, so a plain TextView under tv_colon fails the cast.
        AppCompatTextView tvColonAppCompatTextView = ViewBindings.findChildViewById(edittimePrefsView, tvColon);
        if (tvColonAppCompatTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(tvColon)));
        }

        final int tvLabel = R.id.tv_label;
        AppCompatTextView tvLabelAppCompatTextView = ViewBindings.findChildViewById(edittimePrefsView, tvLabel);
        if (tvLabelAppCompatTextView == null) {
            // A missing id in an included copy is reported by its own name here, for example
            // tv_label, not by the include's id.
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(tvLabel)));
        }

        final int tvValue = R.id.tv_value;
        AppCompatTextView tvValueAppCompatTextView = ViewBindings.findChildViewById(edittimePrefsView, tvValue);
        if (tvValueAppCompatTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(tvValue)));
        }

        // The cast requires the root, or the include's root, to be a ConstraintLayout.
        return new ItemTimerBinding((ConstraintLayout) edittimePrefsView, barrierColonBarrier,
                tvColonAppCompatTextView, tvLabelAppCompatTextView, tvValueAppCompatTextView);
    }

}
