/*
 * Binds one inflated table layout and exposes its rows and text views as typed final fields, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree
 * from the layout resource and passes it to bind. bind casts the root, looks up every required
 * child by id in a fixed order and only then calls the private constructor. Every instance
 * therefore has all fields set, and a missing child stops bind with an exception that names the
 * first absent id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class D10DetailsBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which callers use to add the table to a parent
     * or a screen.
     */
    @NonNull
    private final TableLayout rootView;

    /**
     * Holds the same object as rootView, since bind casts the root itself into this field instead
     * of searching the children for it.
     */
    @NonNull
    public final TableLayout tblD10Details;

    @NonNull
    public final TableRow tbrClosedCaptions;

    @NonNull
    public final TableRow tbrDuration;

    @NonNull
    public final TableRow tbrEpisodes;

    @NonNull
    public final TableRow tbrGenres;

    @NonNull
    public final TableRow tbrQuality;

    @NonNull
    public final TableRow tbrReleasedYear;

    @NonNull
    public final TableRow tbrSeasons;

    @NonNull
    public final TextView txtClosedCaptions;

    @NonNull
    public final TextView txtClosedCaptionsLabel;

    @NonNull
    public final TextView txtDetailsDuration;

    @NonNull
    public final TextView txtDurationLabel;

    @NonNull
    public final TextView txtEpisodes;

    @NonNull
    public final TextView txtEpisodesLabel;

    @NonNull
    public final TextView txtGenres;

    @NonNull
    public final TextView txtGenresLabel;

    @NonNull
    public final TextView txtQuality;

    @NonNull
    public final TextView txtQualityLabel;

    @NonNull
    public final TextView txtReleasedYear;

    @NonNull
    public final TextView txtSeasons;

    @NonNull
    public final TextView txtSeasonsLabel;

    /**
     * Private, so instances come only from bind; it stores each argument as given, with no checks
     * of its own, and relies on bind having already rejected any null.
     */
    private D10DetailsBinding(@NonNull TableLayout rootView, @NonNull TableLayout tblD10Details,
            @NonNull TableRow tbrClosedCaptions, @NonNull TableRow tbrDuration,
            @NonNull TableRow tbrEpisodes, @NonNull TableRow tbrGenres,
            @NonNull TableRow tbrQuality, @NonNull TableRow tbrReleasedYear,
            @NonNull TableRow tbrSeasons, @NonNull TextView txtClosedCaptions,
            @NonNull TextView txtClosedCaptionsLabel, @NonNull TextView txtDetailsDuration,
            @NonNull TextView txtDurationLabel, @NonNull TextView txtEpisodes,
            @NonNull TextView txtEpisodesLabel, @NonNull TextView txtGenres,
            @NonNull TextView txtGenresLabel, @NonNull TextView txtQuality,
            @NonNull TextView txtQualityLabel, @NonNull TextView txtReleasedYear,
            @NonNull TextView txtSeasons, @NonNull TextView txtSeasonsLabel) {
        this.rootView = rootView;
        this.tblD10Details = tblD10Details;
        this.tbrClosedCaptions = tbrClosedCaptions;
        this.tbrDuration = tbrDuration;
        this.tbrEpisodes = tbrEpisodes;
        this.tbrGenres = tbrGenres;
        this.tbrQuality = tbrQuality;
        this.tbrReleasedYear = tbrReleasedYear;
        this.tbrSeasons = tbrSeasons;
        this.txtClosedCaptions = txtClosedCaptions;
        this.txtClosedCaptionsLabel = txtClosedCaptionsLabel;
        this.txtDetailsDuration = txtDetailsDuration;
        this.txtDurationLabel = txtDurationLabel;
        this.txtEpisodes = txtEpisodes;
        this.txtEpisodesLabel = txtEpisodesLabel;
        this.txtGenres = txtGenres;
        this.txtGenresLabel = txtGenresLabel;
        this.txtQuality = txtQuality;
        this.txtQualityLabel = txtQualityLabel;
        this.txtReleasedYear = txtReleasedYear;
        this.txtSeasons = txtSeasons;
        this.txtSeasonsLabel = txtSeasonsLabel;
    }

    /**
     * Returns TableLayout rather than View, so callers get the table's own API without a cast.
     */
    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element,
     * so the caller must supply LayoutParams when adding the view somewhere.
     */
    @NonNull
    public static D10DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true and a null parent,
     * parent.addView throws a NullPointerException after inflation.
     */
    @NonNull
    public static D10DetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the table itself, not the parent,
        // while a non-null parent still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.d10_details, parent, false);
        // Attaching by hand before bind keeps one order in both cases: the view is added first,
        // and the binding is then built on that exact view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a TableLayout that holds every required child, or bind throws
     * instead of returning.
     */
    @NonNull
    public static D10DetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        TableLayout tblD10Details = (TableLayout) rootView;

        // Assigned just before each lookup, so an early exit from the block leaves it holding the
        // id that failed.
        int id;
        missingId: {
            // Lookups search below the root, not the root itself. Their order decides which id is
            // reported when several are missing: if both tbr_duration and txt_genres are absent,
            // the block breaks at tbr_duration, and that id is the one named.
            id = R.id.tbr_closed_captions;
            TableRow tbrClosedCaptions = ViewBindings.findChildViewById(rootView, id);
            if (tbrClosedCaptions == null) {
                break missingId;
            }

            id = R.id.tbr_duration;
            TableRow tbrDuration = ViewBindings.findChildViewById(rootView, id);
            if (tbrDuration == null) {
                break missingId;
            }

            id = R.id.tbr_episodes;
            TableRow tbrEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (tbrEpisodes == null) {
                break missingId;
            }

            id = R.id.tbr_genres;
            TableRow tbrGenres = ViewBindings.findChildViewById(rootView, id);
            if (tbrGenres == null) {
                break missingId;
            }

            id = R.id.tbr_quality;
            TableRow tbrQuality = ViewBindings.findChildViewById(rootView, id);
            if (tbrQuality == null) {
                break missingId;
            }

            id = R.id.tbr_released_year;
            TableRow tbrReleasedYear = ViewBindings.findChildViewById(rootView, id);
            if (tbrReleasedYear == null) {
                break missingId;
            }

            id = R.id.tbr_seasons;
            TableRow tbrSeasons = ViewBindings.findChildViewById(rootView, id);
            if (tbrSeasons == null) {
                break missingId;
            }

            id = R.id.txt_closed_captions;
            TextView txtClosedCaptions = ViewBindings.findChildViewById(rootView, id);
            if (txtClosedCaptions == null) {
                break missingId;
            }

            id = R.id.txt_closed_captions_label;
            TextView txtClosedCaptionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtClosedCaptionsLabel == null) {
                break missingId;
            }

            id = R.id.txt_details_duration;
            TextView txtDetailsDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsDuration == null) {
                break missingId;
            }

            id = R.id.txt_duration_label;
            TextView txtDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtDurationLabel == null) {
                break missingId;
            }

            id = R.id.txt_episodes;
            TextView txtEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodes == null) {
                break missingId;
            }

            id = R.id.txt_episodes_label;
            TextView txtEpisodesLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtEpisodesLabel == null) {
                break missingId;
            }

            id = R.id.txt_genres;
            TextView txtGenres = ViewBindings.findChildViewById(rootView, id);
            if (txtGenres == null) {
                break missingId;
            }

            id = R.id.txt_genres_label;
            TextView txtGenresLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtGenresLabel == null) {
                break missingId;
            }

            id = R.id.txt_quality;
            TextView txtQuality = ViewBindings.findChildViewById(rootView, id);
            if (txtQuality == null) {
                break missingId;
            }

            id = R.id.txt_quality_label;
            TextView txtQualityLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtQualityLabel == null) {
                break missingId;
            }

            id = R.id.txt_released_year;
            TextView txtReleasedYear = ViewBindings.findChildViewById(rootView, id);
            if (txtReleasedYear == null) {
                break missingId;
            }

            id = R.id.txt_seasons;
            TextView txtSeasons = ViewBindings.findChildViewById(rootView, id);
            if (txtSeasons == null) {
                break missingId;
            }

            id = R.id.txt_seasons_label;
            TextView txtSeasonsLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtSeasonsLabel == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root is cast again for the rootView
            // field, so rootView and tblD10Details end up as the same table.
            return new D10DetailsBinding((TableLayout) rootView, tblD10Details, tbrClosedCaptions,
                    tbrDuration, tbrEpisodes, tbrGenres, tbrQuality, tbrReleasedYear, tbrSeasons,
                    txtClosedCaptions, txtClosedCaptionsLabel, txtDetailsDuration, txtDurationLabel,
                    txtEpisodes, txtEpisodesLabel, txtGenres, txtGenresLabel, txtQuality,
                    txtQualityLabel, txtReleasedYear, txtSeasons, txtSeasonsLabel);
        }
        // getResourceName expands the stored numeric id to its full package, type and entry name,
        // so the message shows a name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning a partly filled binding, keeps every @NonNull field
        // set on any instance that exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
