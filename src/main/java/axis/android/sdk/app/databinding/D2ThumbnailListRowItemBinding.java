/*
 * Binds a relative-layout episode row with a thumbnail and exposes its play button, image
 * container, watch-progress bar, remaining-duration text, description and title, gradient view and
 * an embedded entitlement-options binding as final fields. The inflate overloads build the row
 * from its layout and call bind. bind checks every required child in order, binds the included
 * options layout first and then calls the private constructor. Any missing child ends bind with an
 * exception naming the first absent id, so every field is non-null on an instance.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class D2ThumbnailListRowItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the binding of the included options layout, reached here under the name entitlement
     * rather than episodeEntitlementOptionsLayout.
     */
    @NonNull
    public final EpisodeEntitlementOptionsLayoutBinding entitlement;

    @NonNull
    public final View gradientView;

    @NonNull
    public final AppCompatImageButton ibEpisodePlay;

    /**
     * Required in this layout, unlike the optional thumbnail in the d10 row, so its absence makes
     * bind throw.
     */
    @NonNull
    public final ImageContainer imgContainer;

    @NonNull
    public final ProgressBar pbWatchProgress;

    @NonNull
    public final TextView txtDurationLeft;

    @NonNull
    public final TextView txtEpisodeDescription;

    @NonNull
    public final TextView txtEpisodeTitle;

    private D2ThumbnailListRowItemBinding(@NonNull RelativeLayout rootView,
            @NonNull EpisodeEntitlementOptionsLayoutBinding entitlement,
            @NonNull View gradientView, @NonNull AppCompatImageButton ibEpisodePlay,
            @NonNull ImageContainer imgContainer, @NonNull ProgressBar pbWatchProgress,
            @NonNull TextView txtDurationLeft, @NonNull TextView txtEpisodeDescription,
            @NonNull TextView txtEpisodeTitle) {
        this.rootView = rootView;
        this.entitlement = entitlement;
        this.gradientView = gradientView;
        this.ibEpisodePlay = ibEpisodePlay;
        this.imgContainer = imgContainer;
        this.pbWatchProgress = pbWatchProgress;
        this.txtDurationLeft = txtDurationLeft;
        this.txtEpisodeDescription = txtEpisodeDescription;
        this.txtEpisodeTitle = txtEpisodeTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the row's root element are ignored, so the caller
     * must set LayoutParams when it adds the view.
     */
    @NonNull
    public static D2ThumbnailListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it after
     * inflating with attachToRoot false.
     */
    @NonNull
    public static D2ThumbnailListRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.d2_thumbnail_list_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2ThumbnailListRowItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The include is found by R.id.entitlement, not by episode_entitlement_options_layout
            // as in the other episode rows, so this layout must give its included options layout
            // that id.
            id = R.id.entitlement;
            View entitlement = ViewBindings.findChildViewById(rootView, id);
            if (entitlement == null) {
                break missingId;
            }
            // Built before any other lookup, so the nested bind runs on the found view before the
            // gradient, button and image checks.
            EpisodeEntitlementOptionsLayoutBinding entitlementBinding = EpisodeEntitlementOptionsLayoutBinding.bind(entitlement);

            id = R.id.gradient_view;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.ib_episode_play;
            AppCompatImageButton ibEpisodePlay = ViewBindings.findChildViewById(rootView, id);
            if (ibEpisodePlay == null) {
                break missingId;
            }

            // The image container is checked after the play button, so when both are absent, the
            // reported id is ib_episode_play.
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

            // The RelativeLayout cast happens only after all lookups pass, so a root of another
            // type fails here with ClassCastException instead of the missing-view message.
            return new D2ThumbnailListRowItemBinding((RelativeLayout) rootView, entitlementBinding,
                    gradientView, ibEpisodePlay, imgContainer, pbWatchProgress, txtDurationLeft,
                    txtEpisodeDescription, txtEpisodeTitle);
        }
        // Example: if txt_duration_left is the first absent view, id still equals
        // R.id.txt_duration_left, and the message shows that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
