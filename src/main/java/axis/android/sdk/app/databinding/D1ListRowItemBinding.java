/*
 * Binds an episode list row and exposes its image, watch-progress bar, texts, gradient view and an
 * embedded entitlement-options binding as final fields. The inflate overloads build the row from
 * its layout and pass it to bind. bind checks each required child in a fixed order, binds the
 * embedded options layout as soon as it is found and then calls the private constructor. All
 * fields are non-null on any instance, because a missing child ends bind with an exception that
 * names the first absent id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class D1ListRowItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the binding for the included options layout rather than its root view, so the views
     * inside that layout are reached through this object.
     */
    @NonNull
    public final EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayout;

    /**
     * Typed as a plain View, so only View methods such as visibility or background are available
     * on it without a cast.
     */
    @NonNull
    public final View gradientView;

    @NonNull
    public final ImageContainer imgContainer;

    @NonNull
    public final ProgressBar pbWatchProgress;

    @NonNull
    public final TextView txtEpisodeDescription;

    @NonNull
    public final TextView txtEpisodeNumber;

    @NonNull
    public final TextView txtEpisodeTitle;

    private D1ListRowItemBinding(@NonNull RelativeLayout rootView,
            @NonNull EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayout,
            @NonNull View gradientView, @NonNull ImageContainer imgContainer,
            @NonNull ProgressBar pbWatchProgress, @NonNull TextView txtEpisodeDescription,
            @NonNull TextView txtEpisodeNumber, @NonNull TextView txtEpisodeTitle) {
        this.rootView = rootView;
        this.episodeEntitlementOptionsLayout = episodeEntitlementOptionsLayout;
        this.gradientView = gradientView;
        this.imgContainer = imgContainer;
        this.pbWatchProgress = pbWatchProgress;
        this.txtEpisodeDescription = txtEpisodeDescription;
        this.txtEpisodeNumber = txtEpisodeNumber;
        this.txtEpisodeTitle = txtEpisodeTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the row's root element are ignored; callers that
     * need them must use the three-argument overload with the real parent.
     */
    @NonNull
    public static D1ListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; attaching by hand before bind makes the
     * binding from the very view that was added.
     */
    @NonNull
    public static D1ListRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.d1_list_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D1ListRowItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The include is bound first, so any checks made inside
            // EpisodeEntitlementOptionsLayoutBinding.bind run before the gradient, image, progress
            // and text lookups of this row.
            id = R.id.episode_entitlement_options_layout;
            View episodeEntitlementOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (episodeEntitlementOptionsLayout == null) {
                break missingId;
            }
            // The found view is passed straight to the nested bind, and only the resulting
            // binding, not the raw view, is kept for the constructor.
            EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayoutBinding = EpisodeEntitlementOptionsLayoutBinding.bind(episodeEntitlementOptionsLayout);

            id = R.id.gradient_view;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.img_container;
            ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.pb_watch_progress;
            ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbWatchProgress == null) {
                break missingId;
            }

            id = R.id.txt_episode_description;
            TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodeDescription == null) {
                break missingId;
            }

            id = R.id.txt_episode_number;
            TextView txtEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodeNumber == null) {
                break missingId;
            }

            id = R.id.txt_episode_title;
            TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodeTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after every lookup has passed, so a root of the
            // wrong type surfaces here as ClassCastException rather than as a missing-view error.
            return new D1ListRowItemBinding((RelativeLayout) rootView,
                    episodeEntitlementOptionsLayoutBinding, gradientView, imgContainer,
                    pbWatchProgress, txtEpisodeDescription, txtEpisodeNumber, txtEpisodeTitle);
        }
        // Example: if pb_watch_progress is the first absent view, id still holds
        // R.id.pb_watch_progress, and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
