/*
 * Binds a schedule item layout to typed fields: a LinearLayout root holding a channel logo and
 * short code, duration, description and title text, an image container with a gradient, a metadata
 * LinearLayout, a play ImageView and a watch ProgressBar. The inflate overloads inflate the layout
 * detached and pass its root to bind. bind resolves the ten children one by one, keeping the
 * current id in a local so the first missing one is named in the thrown NullPointerException. A
 * returned binding therefore has all ten fields set to non-null views.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * The type Epg schedule item binding.
 */
public final class EpgScheduleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GravityImageContainer channelLogoImage;

    @NonNull
    public final TextView channelShortCode;

    @NonNull
    public final TextView durationTextView;

    @NonNull
    public final TextView episodeDescriptionTextView;

    @NonNull
    public final ImageContainer imgContainer;

    @NonNull
    public final View imgGradient;

    @NonNull
    public final LinearLayout metadataContainer;

    @NonNull
    public final ImageView playSchedule;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ProgressBar watchProgress;

    /**
     * Private so instances come only from bind, after every child has been checked for null.
     */
    private EpgScheduleItemBinding(@NonNull LinearLayout rootView, @NonNull GravityImageContainer channelLogoImage, @NonNull TextView channelShortCode, @NonNull TextView durationTextView, @NonNull TextView episodeDescriptionTextView, @NonNull ImageContainer imgContainer, @NonNull View imgGradient, @NonNull LinearLayout metadataContainer, @NonNull ImageView playSchedule, @NonNull TextView titleTextView, @NonNull ProgressBar watchProgress) {
        this.rootView = rootView;
        this.channelLogoImage = channelLogoImage;
        this.channelShortCode = channelShortCode;
        this.durationTextView = durationTextView;
        this.episodeDescriptionTextView = episodeDescriptionTextView;
        this.imgContainer = imgContainer;
        this.imgGradient = imgGradient;
        this.metadataContainer = metadataContainer;
        this.playSchedule = playSchedule;
        this.titleTextView = titleTextView;
        this.watchProgress = watchProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root takes layout params from parent; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.epg_schedule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgScheduleItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id is
        // overwritten before each lookup, so at a break it holds the id that returned null.
        missingId: {
            id = R.id.channelLogoImage;
            GravityImageContainer channelLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (channelLogoImage == null) {
                break missingId;
            }

            id = R.id.channelShortCode;
            TextView channelShortCode = ViewBindings.findChildViewById(rootView, id);
            if (channelShortCode == null) {
                break missingId;
            }

            id = R.id.durationTextView;
            TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
            if (durationTextView == null) {
                break missingId;
            }

            id = R.id.episodeDescriptionTextView;
            TextView episodeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (episodeDescriptionTextView == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so when several children are missing only the earliest
            // is reported. With img_container and playSchedule both absent, for example, the break
            // happens here and playSchedule is never searched.
            id = R.id.img_container;
            ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.imgGradient;
            View imgGradient = ViewBindings.findChildViewById(rootView, id);
            if (imgGradient == null) {
                break missingId;
            }

            id = R.id.metadataContainer;
            LinearLayout metadataContainer = ViewBindings.findChildViewById(rootView, id);
            if (metadataContainer == null) {
                break missingId;
            }

            id = R.id.playSchedule;
            ImageView playSchedule = ViewBindings.findChildViewById(rootView, id);
            if (playSchedule == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.watchProgress;
            ProgressBar watchProgress = ViewBindings.findChildViewById(rootView, id);
            if (watchProgress == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The cast requires the root to
            // be a LinearLayout; otherwise ClassCastException is thrown instead of the
            // missing-view error.
            return new EpgScheduleItemBinding((LinearLayout) rootView, channelLogoImage,
                    channelShortCode, durationTextView, episodeDescriptionTextView, imgContainer,
                    imgGradient, metadataContainer, playSchedule, titleTextView, watchProgress);
        }
        // getResourceName turns the remembered numeric id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
