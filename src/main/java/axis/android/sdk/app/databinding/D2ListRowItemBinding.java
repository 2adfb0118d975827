/*
 * Binds a grid-based episode row and exposes its play button, watch-progress bar,
 * remaining-duration text, description and title, gradient view and an embedded
 * entitlement-options binding as final fields. The inflate overloads build the row from its layout
 * and hand it to bind. bind checks every required child in a fixed order, binds the included
 * options layout on the spot and then calls the private constructor. An instance exists only when
 * all of these views were found; otherwise bind throws with the first missing id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class D2ListRowItemBinding implements ViewBinding {
    /**
     * The root is the androidx GridLayout, not the platform one, so a layout whose root is
     * android.widget.GridLayout would fail the cast at the end of bind.
     */
    @NonNull
    private final GridLayout rootView;

    /**
     * A nested binding for the included options layout, so its inner views are reached through
     * this object rather than by searching the grid.
     */
    @NonNull
    public final EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayout;

    @NonNull
    public final View gradientView;

    /**
     * Typed as AppCompatImageButton, so the matching view in the layout must be that class or a
     * subclass of it.
     */
    @NonNull
    public final AppCompatImageButton ibEpisodePlay;

    @NonNull
    public final ProgressBar pbWatchProgress;

    @NonNull
    public final TextView txtDurationLeft;

    @NonNull
    public final TextView txtEpisodeDescription;

    @NonNull
    public final TextView txtEpisodeTitle;

    private D2ListRowItemBinding(@NonNull GridLayout rootView,
            @NonNull EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayout,
            @NonNull View gradientView, @NonNull AppCompatImageButton ibEpisodePlay,
            @NonNull ProgressBar pbWatchProgress, @NonNull TextView txtDurationLeft,
            @NonNull TextView txtEpisodeDescription, @NonNull TextView txtEpisodeTitle) {
        this.rootView = rootView;
        this.episodeEntitlementOptionsLayout = episodeEntitlementOptionsLayout;
        this.gradientView = gradientView;
        this.ibEpisodePlay = ibEpisodePlay;
        this.pbWatchProgress = pbWatchProgress;
        this.txtDurationLeft = txtDurationLeft;
        this.txtEpisodeDescription = txtEpisodeDescription;
        this.txtEpisodeTitle = txtEpisodeTitle;
    }

    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the layout_ attributes on the grid's root element are dropped, so the
     * caller must give LayoutParams when adding it.
     */
    @NonNull
    public static D2ListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it directly
     * after inflation.
     */
    @NonNull
    public static D2ListRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.d2_list_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2ListRowItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Bound before the other lookups, so whatever
            // EpisodeEntitlementOptionsLayoutBinding.bind does with this view happens ahead of the
            // gradient and button checks.
            id = R.id.episode_entitlement_options_layout;
            View episodeEntitlementOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (episodeEntitlementOptionsLayout == null) {
                break missingId;
            }
            EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayoutBinding = EpisodeEntitlementOptionsLayoutBinding.bind(episodeEntitlementOptionsLayout);

            id = R.id.gradient_view;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            // If both ib_episode_play and txt_duration_left are missing, the block exits here, and
            // only ib_episode_play appears in the message.
            id = R.id.ib_episode_play;
            AppCompatImageButton ibEpisodePlay = ViewBindings.findChildViewById(rootView, id);
            if (ibEpisodePlay == null) {
                break missingId;
            }

            id = R.id.pb_watch_progress;
            ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbWatchProgress == null) {
                break missingId;
            }

            id = R.id.txt_duration_left;
            TextView txtDurationLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtDurationLeft == null) {
                break missingId;
            }

            id = R.id.txt_episode_description;
            TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodeDescription == null) {
                break missingId;
            }

            id = R.id.txt_episode_title;
            TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodeTitle == null) {
                break missingId;
            }

            // The root is cast to GridLayout only after every lookup has passed, so a wrong root
            // type appears here as ClassCastException rather than through the missing-id path.
            return new D2ListRowItemBinding((GridLayout) rootView,
                    episodeEntitlementOptionsLayoutBinding, gradientView, ibEpisodePlay,
                    pbWatchProgress, txtDurationLeft, txtEpisodeDescription, txtEpisodeTitle);
        }
        // id holds the failing lookup's id, which getResourceName turns into its full resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
