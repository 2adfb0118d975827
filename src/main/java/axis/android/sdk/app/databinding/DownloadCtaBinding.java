/*
 * Binds the six buttons of the download_cta layout, whose views are inflated straight into a
 * parent supplied by the caller. inflate adds the layout's views to that parent and then passes
 * the same parent to bind, so the parent becomes the binding's root and each button is looked up
 * below it. bind resolves the buttons in a fixed order. It either returns a binding that holds all
 * six or throws an exception naming the first id it could not find.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * View binding for the download_cta.xml layout file.
 */
public final class DownloadCtaBinding implements ViewBinding {
    /**
     * This is the parent given to inflate or bind, not a view created from this layout, and
     * getRoot hands back that same parent.
     */
    @NonNull
    private final View rootView;


    @NonNull
    public final Button btnDownloadCompletedMoreOptions;

    @NonNull
    public final Button btnDownloadCompletedSmall;

    @NonNull
    public final Button btnDownloadError;

    @NonNull
    public final Button btnDownloadPause;

    @NonNull
    public final Button btnDownloadPending;

    @NonNull
    public final Button btnDownloadReadySmall;

    /**
     * The constructor is private, so instances come only from bind, and only after all six lookups
     * have returned non-null views.
     */
    private DownloadCtaBinding(@NonNull View rootView, @NonNull Button btnDownloadCompletedMoreOptions,
            @NonNull Button btnDownloadCompletedSmall, @NonNull Button btnDownloadError,
            @NonNull Button btnDownloadPause, @NonNull Button btnDownloadPending,
            @NonNull Button btnDownloadReadySmall) {
        this.rootView = rootView;
        this.btnDownloadCompletedMoreOptions = btnDownloadCompletedMoreOptions;
        this.btnDownloadCompletedSmall = btnDownloadCompletedSmall;
        this.btnDownloadError = btnDownloadError;
        this.btnDownloadPause = btnDownloadPause;
        this.btnDownloadPending = btnDownloadPending;
        this.btnDownloadReadySmall = btnDownloadReadySmall;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadCtaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A parent is required because the inflated views are attached to it and it then serves as
        // the binding's root. A null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a non-null parent, this two-argument inflate attaches the new views to it. That is
        // why bind receives the parent rather than the value inflate returns.
        inflater.inflate(R.layout.download_cta, parent);
        return bind(parent);
    }

    @NonNull
    public static DownloadCtaBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and the block is left early, id
        // still holds the missing id. For example, if btn_download_error is absent, the first two
        // lookups succeed, the third breaks, and the message names btn_download_error.
        int id;
        missingId: {
            id = R.id.btn_download_completed_more_options;
            Button btnDownloadCompletedMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadCompletedMoreOptions == null) {
                break missingId;
            }

            id = R.id.btn_download_completed_small;
            Button btnDownloadCompletedSmall = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadCompletedSmall == null) {
                break missingId;
            }

            id = R.id.btn_download_error;
            Button btnDownloadError = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadError == null) {
                break missingId;
            }

            id = R.id.btn_download_pause;
            Button btnDownloadPause = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadPause == null) {
                break missingId;
            }

            id = R.id.btn_download_pending;
            Button btnDownloadPending = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadPending == null) {
                break missingId;
            }

            id = R.id.btn_download_ready_small;
            Button btnDownloadReadySmall = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadReadySmall == null) {
                break missingId;
            }

            return new DownloadCtaBinding(rootView, btnDownloadCompletedMoreOptions, btnDownloadCompletedSmall,
                    btnDownloadError, btnDownloadPause, btnDownloadPending, btnDownloadReadySmall);
        }
        // This point is reached only through a break. The id is turned into its resource name so
        // that the exception text says which view was missing.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
