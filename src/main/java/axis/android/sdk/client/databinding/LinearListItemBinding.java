package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.ChannelLogoWidget;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * View binding for layout {@code R.layout.linear_list_item}.
 */
public final class LinearListItemBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    private final LinearLayoutCompat rootView;

    /**
     * Instantiates a new LinearListItemBinding.
     *
     * @param rootView the root view of the layout
     * @param channelLogoWidget a {@link ChannelLogoWidget}
     * @param horizontalGuideline a {@link Guideline}
     * @param imgContainer a {@link ImageContainer}
     * @param imgGradient a {@link View}
     * @param metadataContainer a {@link LinearLayoutCompat}
     * @param pbWatchProgress a {@link ProgressBar}
     * @param playSchedule a {@link ImageView}
     * @param txtDuration a {@link TextView}
     * @param txtEpisodeDescription a {@link TextView}
     * @param txtTitle a {@link TextView}
     * @param verticalGuideline a {@link Guideline}
     */
    private LinearListItemBinding(LinearLayoutCompat rootView,
            ChannelLogoWidget channelLogoWidget, Guideline horizontalGuideline,
            ImageContainer imgContainer, View imgGradient,
            LinearLayoutCompat metadataContainer, ProgressBar pbWatchProgress,
            ImageView playSchedule, TextView txtDuration, TextView txtEpisodeDescription,
            TextView txtTitle, Guideline verticalGuideline) {
        // All eleven child views arrive from bind already checked non-null, in the same order as
        // the parameters.
        this.rootView = rootView;
        this.channelLogoWidget = channelLogoWidget;
        this.horizontalGuideline = horizontalGuideline;
        this.imgContainer = imgContainer;
        this.imgGradient = imgGradient;
        this.metadataContainer = metadataContainer;
        this.pbWatchProgress = pbWatchProgress;
        this.playSchedule = playSchedule;
        this.txtDuration = txtDuration;
        this.txtEpisodeDescription = txtEpisodeDescription;
        this.txtTitle = txtTitle;
        this.verticalGuideline = verticalGuideline;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public final ChannelLogoWidget channelLogoWidget;

    @NonNull
    public final Guideline horizontalGuideline;

    @NonNull
    public final ImageContainer imgContainer;

    /**
     * imgGradient is typed only as View, so any view class under that id binds.
     */
    @NonNull
    public final View imgGradient;

    @NonNull
    public final LinearLayoutCompat metadataContainer;

    @NonNull
    public final ProgressBar pbWatchProgress;

    @NonNull
    public final ImageView playSchedule;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtEpisodeDescription;

    @NonNull
    public final TextView txtTitle;

    /**
     * Guideline fields come from findChildViewById like the other views; a guideline removed from
     * the layout makes bind throw.
     */
    @NonNull
    public final Guideline verticalGuideline;

    /**
     * Inflates the linear_list_item layout with the provided inflater, without a parent,
     * and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static LinearListItemBinding inflate(@NonNull LayoutInflater edittimePrefsInflater) {
        // Delegates with a null parent, so the LinearLayoutCompat root gets no parent
        // LayoutParams.
        return inflate(edittimePrefsInflater, null, false);
    }

    /**
     * Inflates the linear_list_item layout with the provided inflater and binds its views.
     *
     * @param edittimePrefsInflater the provided inflater
     * @param edittimePrefsParent   the parent whose layout params are used; the root is added to it
     *                              when attachToParent is set
     * @param attachToParent        whether to add the inflated root to edittimePrefsParent
     *
     * @return the instantiated {@link ViewBinding}
     */
    @NonNull
    public static LinearListItemBinding inflate(@NonNull LayoutInflater edittimePrefsInflater, @Nullable ViewGroup edittimePrefsParent, boolean attachToParent) {
        // Attach false so the returned value is the LinearLayoutCompat root that bind casts below;
        // with true it would be the parent.
        View root = edittimePrefsInflater.inflate(R.layout.linear_list_item, edittimePrefsParent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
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
    public static LinearListItemBinding bind(@NonNull View edittimePrefsView) {
        // Eleven lookups run in declaration order, and binding stops at the first missing id.
        // Every one is required, including both guidelines and the gradient view.
        final int channelLogoWidget = R.id.channelLogoWidget;
        // ChannelLogoWidget is an app widget type; a view of another class under this id throws
        // ClassCastException at this assignment.
        ChannelLogoWidget channelLogoWidgetChannelLogoWidget = ViewBindings.findChildViewById(edittimePrefsView, channelLogoWidget);
        if (channelLogoWidgetChannelLogoWidget == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(channelLogoWidget)));
        }

        // The guidelines are looked up anywhere below the root, so they may sit inside a nested
        // container rather than directly under the LinearLayoutCompat.
        final int horizontalGuideline = R.id.horizontalGuideline;
        Guideline horizontalGuidelineGuideline = ViewBindings.findChildViewById(edittimePrefsView, horizontalGuideline);
        if (horizontalGuidelineGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(horizontalGuideline)));
        }

        // This layout uses the id img_container, like ListItemBinding, but its other ids are
        // camelCase; the field names hide that difference, so check the XML id when renaming.
        final int imgContainer = R.id.img_container;
        ImageContainer imgContainerImageContainer = ViewBindings.findChildViewById(edittimePrefsView, imgContainer);
        if (imgContainerImageContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(imgContainer)));
        }

        // Typed as plain View, so the lookup only fails when the id is absent, never on the view's
        // class.
        final int imgGradient = R.id.imgGradient;
        View imgGradientView = ViewBindings.findChildViewById(edittimePrefsView, imgGradient);
        if (imgGradientView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(imgGradient)));
        }

        // metadataContainer is a LinearLayoutCompat nested under the root LinearLayoutCompat; the
        // root itself is never returned by findChildViewById.
        final int metadataContainer = R.id.metadataContainer;
        LinearLayoutCompat metadataContainerLinearLayoutCompat = ViewBindings.findChildViewById(edittimePrefsView, metadataContainer);
        if (metadataContainerLinearLayoutCompat == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(metadataContainer)));
        }

        // The ProgressBar is required even if the layout normally hides it; visibility does not
        // affect the lookup.
        final int pbWatchProgress = R.id.pbWatchProgress;
        ProgressBar pbWatchProgressProgressBar = ViewBindings.findChildViewById(edittimePrefsView, pbWatchProgress);
        if (pbWatchProgressProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(pbWatchProgress)));
        }

        final int playSchedule = R.id.playSchedule;
        ImageView playScheduleImageView = ViewBindings.findChildViewById(edittimePrefsView, playSchedule);
        if (playScheduleImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(playSchedule)));
        }

        final int txtDuration = R.id.txtDuration;
        TextView txtDurationTextView = ViewBindings.findChildViewById(edittimePrefsView, txtDuration);
        if (txtDurationTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(txtDuration)));
        }

        final int txtEpisodeDescription = R.id.txtEpisodeDescription;
        TextView txtEpisodeDescriptionTextView = ViewBindings.findChildViewById(edittimePrefsView, txtEpisodeDescription);
        if (txtEpisodeDescriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(txtEpisodeDescription)));
        }

        // The id is txtTitle here but txt_title in ListItemBinding, so the two layouts' title ids
        // are not interchangeable.
        final int txtTitle = R.id.txtTitle;
        TextView txtTitleTextView = ViewBindings.findChildViewById(edittimePrefsView, txtTitle);
        if (txtTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(txtTitle)));
        }

        final int verticalGuideline = R.id.verticalGuideline;
        Guideline verticalGuidelineGuideline = ViewBindings.findChildViewById(edittimePrefsView, verticalGuideline);
        if (verticalGuidelineGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(edittimePrefsView.getResources().getResourceName(verticalGuideline)));
        }

        // The root cast needs a LinearLayoutCompat; a different root class throws
        // ClassCastException.
        return new LinearListItemBinding((LinearLayoutCompat) edittimePrefsView,
                channelLogoWidgetChannelLogoWidget, horizontalGuidelineGuideline,
                imgContainerImageContainer, imgGradientView, metadataContainerLinearLayoutCompat,
                pbWatchProgressProgressBar, playScheduleImageView, txtDurationTextView,
                txtEpisodeDescriptionTextView, txtTitleTextView, verticalGuidelineGuideline);
    }

}
