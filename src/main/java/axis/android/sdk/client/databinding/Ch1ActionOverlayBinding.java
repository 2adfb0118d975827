/*
 * Binds the action overlay layout to typed fields: a FrameLayout root holding an action button,
 * description and title text, an ImageContainer and a ProgressBar. The inflate overloads inflate
 * the layout detached and hand the root to bind. bind resolves the five children in a fixed order
 * and fails on the first absent one. The root doubles as the actionOverlay field, so getRoot and
 * actionOverlay return the same object.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * The type Ch 1 action overlay binding.
 */
public final class Ch1ActionOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same instance as rootView; bind assigns both from the one root view.
     */
    @NonNull
    public final FrameLayout actionOverlay;

    @NonNull
    public final Button overlayActionButton;

    @NonNull
    public final TextView overlayDescriptionTextView;

    @NonNull
    public final ImageContainer overlayImage;

    @NonNull
    public final ProgressBar overlayProgressBar;

    @NonNull
    public final TextView overlayTitleTextView;

    private Ch1ActionOverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionOverlay, @NonNull Button overlayActionButton, @NonNull TextView overlayDescriptionTextView, @NonNull ImageContainer overlayImage, @NonNull ProgressBar overlayProgressBar, @NonNull TextView overlayTitleTextView) {
        this.rootView = rootView;
        this.actionOverlay = actionOverlay;
        this.overlayActionButton = overlayActionButton;
        this.overlayDescriptionTextView = overlayDescriptionTextView;
        this.overlayImage = overlayImage;
        this.overlayProgressBar = overlayProgressBar;
        this.overlayTitleTextView = overlayTitleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ch1ActionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ch1ActionOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so layout params come from parent; when attachToParent is true with a
        // null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.ch1_action_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ch1ActionOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before the missing-view check can run. The root needs no id check
            // because it is the view being searched.
            FrameLayout actionOverlay = (FrameLayout) rootView;

            // Lookups follow the order button, description, image, progress bar, title. If the
            // image and title are both absent, for example, id holds overlayImage at the break and
            // only that one is named.
            id = R.id.overlayActionButton;
            Button overlayActionButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayActionButton == null) {
                break missingId;
            }

            id = R.id.overlayDescriptionTextView;
            TextView overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (overlayDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.overlayImage;
            // The found view is returned typed to the declared variable, so a view with this id of
            // another class fails with ClassCastException here rather than being reported as
            // missing.
            ImageContainer overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }

            id = R.id.overlayProgressBar;
            ProgressBar overlayProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (overlayProgressBar == null) {
                break missingId;
            }

            id = R.id.overlayTitleTextView;
            TextView overlayTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (overlayTitleTextView == null) {
                break missingId;
            }

            return new Ch1ActionOverlayBinding((FrameLayout) rootView, actionOverlay,
                    overlayActionButton, overlayDescriptionTextView, overlayImage, overlayProgressBar,
                    overlayTitleTextView);
        }
        // Reached only through a break; the resource name of the last id assigned makes the
        // message point at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
