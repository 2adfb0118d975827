/*
 * Binds the channel item layout to typed fields: a ConstraintLayout root with a logo
 * GravityImageContainer, a title TextView and a selection indicator view. The inflate overloads
 * inflate the layout detached and pass its root to bind. bind resolves the three children by id
 * and throws, naming the first one missing. The root also fills channelItemContainer, so that
 * field and getRoot refer to the same view.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;

/**
 * The type Epg channel item binding.
 */
public final class EpgChannelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, exposed as a public field so callers can use the root directly.
     */
    @NonNull
    public final ConstraintLayout channelItemContainer;

    @NonNull
    public final GravityImageContainer channelLogoImage;

    @NonNull
    public final TextView channelTitle;

    @NonNull
    public final View selectedIndicatorView;

    private EpgChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout channelItemContainer, @NonNull GravityImageContainer channelLogoImage, @NonNull TextView channelTitle, @NonNull View selectedIndicatorView) {
        this.rootView = rootView;
        this.channelItemContainer = channelItemContainer;
        this.channelLogoImage = channelLogoImage;
        this.channelTitle = channelTitle;
        this.selectedIndicatorView = selectedIndicatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgChannelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params derived from parent
        // without adding it; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.epg_channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgChannelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is taken as the container without any id lookup and is cast to
            // ConstraintLayout first. A root of another type therefore fails with
            // ClassCastException before any child is searched.
            ConstraintLayout channelItemContainer = (ConstraintLayout) rootView;

            // Children are checked in the order logo, title, indicator. With the logo present but
            // the title absent, id is channelTitle at the break and the indicator is never looked
            // up.
            id = R.id.channelLogoImage;
            GravityImageContainer channelLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (channelLogoImage == null) {
                break missingId;
            }

            id = R.id.channelTitle;
            TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelTitle == null) {
                break missingId;
            }

            id = R.id.selectedIndicatorView;
            View selectedIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicatorView == null) {
                break missingId;
            }

            return new EpgChannelItemBinding((ConstraintLayout) rootView, channelItemContainer,
                    channelLogoImage, channelTitle, selectedIndicatorView);
        }
        // Reached only through a break; the id's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
