/*
 * Binds the progress bar of the download_cta_progress_small layout, whose views are inflated into
 * a parent supplied by the caller. inflate attaches them there and hands the parent to bind, so
 * the parent is the root that getRoot returns. The lookup uses the same pb_download_in_progress id
 * as the download_cta_progress binding, so the two bindings differ only in which layout inflate
 * adds.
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
 * View binding for the download_cta_progress_small.xml layout file.
 */
public final class DownloadCtaProgressSmallBinding implements ViewBinding {
    /**
     * This is the caller's parent, not a view created from this layout.
     */
    @NonNull
    private final View rootView;


    @NonNull
    public final ProgressBar pbDownloadInProgress;

    private DownloadCtaProgressSmallBinding(@NonNull View rootView, @NonNull ProgressBar pbDownloadInProgress) {
        this.rootView = rootView;
        this.pbDownloadInProgress = pbDownloadInProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadCtaProgressSmallBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is refused because the views are attached to it and it becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to the parent, and then the parent is searched.
        inflater.inflate(R.layout.download_cta_progress_small, parent);
        return bind(parent);
    }

    @NonNull
    public static DownloadCtaProgressSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Because this id is shared with the download_cta_progress layout, the lookup finds
            // whichever matching bar lies below the given root.
            id = R.id.pb_download_in_progress;
            ProgressBar pbDownloadInProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbDownloadInProgress == null) {
                break missingId;
            }

            return new DownloadCtaProgressSmallBinding(rootView, pbDownloadInProgress);
        }
        // The single missing id is resolved to its name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
