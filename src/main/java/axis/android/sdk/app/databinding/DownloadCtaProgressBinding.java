/*
 * Binds the single progress bar of the download_cta_progress layout after inflating that layout
 * into a parent supplied by the caller. inflate attaches the views to the parent and passes the
 * parent to bind, which then serves as the binding's root. bind either finds
 * pb_download_in_progress below that root or throws, naming the id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * View binding for the download_cta_progress.xml layout file.
 */
public final class DownloadCtaProgressBinding implements ViewBinding {
    /**
     * This is the caller's parent, which receives the inflated views.
     */
    @NonNull
    private final View rootView;


    @NonNull
    public final ProgressBar pbDownloadInProgress;

    private DownloadCtaProgressBinding(@NonNull View rootView, @NonNull ProgressBar pbDownloadInProgress) {
        this.rootView = rootView;
        this.pbDownloadInProgress = pbDownloadInProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadCtaProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null is rejected because the parent both receives the views and becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate call attaches to the non-null parent, so bind is given the parent.
        inflater.inflate(R.layout.download_cta_progress, parent);
        return bind(parent);
    }

    @NonNull
    public static DownloadCtaProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, any failure here always reports pb_download_in_progress.
            id = R.id.pb_download_in_progress;
            ProgressBar pbDownloadInProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbDownloadInProgress == null) {
                break missingId;
            }

            return new DownloadCtaProgressBinding(rootView, pbDownloadInProgress);
        }
        // This is reached only when the progress bar is missing, and the exception names its id.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
