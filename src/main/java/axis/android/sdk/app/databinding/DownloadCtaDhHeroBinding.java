/*
 * Binds the five buttons of the download_cta_dh_hero layout, whose views are inflated directly
 * into a parent supplied by the caller. inflate attaches the layout to that parent and then calls
 * bind on the parent, so the parent itself is the root that getRoot returns. bind looks up each
 * button below the root in turn and fails on the first id it cannot find, so a binding only exists
 * when all five buttons are present.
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
 * View binding for the download_cta_dh_hero.xml layout file.
 */
public final class DownloadCtaDhHeroBinding implements ViewBinding {
    /**
     * This holds the caller's parent, not a view built from this layout.
     */
    @NonNull
    private final View rootView;


    @NonNull
    public final Button btnDownloadCompleted;

    @NonNull
    public final Button btnDownloadError;

    @NonNull
    public final Button btnDownloadPause;

    @NonNull
    public final Button btnDownloadPending;

    @NonNull
    public final Button btnItemDetailDownload;

    private DownloadCtaDhHeroBinding(@NonNull View rootView, @NonNull Button btnDownloadCompleted,
            @NonNull Button btnDownloadError, @NonNull Button btnDownloadPause, @NonNull Button btnDownloadPending,
            @NonNull Button btnItemDetailDownload) {
        this.rootView = rootView;
        this.btnDownloadCompleted = btnDownloadCompleted;
        this.btnDownloadError = btnDownloadError;
        this.btnDownloadPause = btnDownloadPause;
        this.btnDownloadPending = btnDownloadPending;
        this.btnItemDetailDownload = btnItemDetailDownload;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadCtaDhHeroBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is attached to parent and parent becomes the root, so null is rejected at
        // once.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because the parent is non-null, inflate attaches the views to it, and bind then searches
        // from that parent.
        inflater.inflate(R.layout.download_cta_dh_hero, parent);
        return bind(parent);
    }

    @NonNull
    public static DownloadCtaDhHeroBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so after a break the id belongs to the lookup that
        // failed. Checks run from btn_download_completed to btn_item_detail_download, and an
        // earlier missing view is the one reported.
        int id;
        missingId: {
            id = R.id.btn_download_completed;
            Button btnDownloadCompleted = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadCompleted == null) {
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

            id = R.id.btn_item_detail_download;
            Button btnItemDetailDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnItemDetailDownload == null) {
                break missingId;
            }

            // The binding is built only once all five lookups have passed their null checks.
            return new DownloadCtaDhHeroBinding(rootView, btnDownloadCompleted, btnDownloadError, btnDownloadPause,
                    btnDownloadPending, btnItemDetailDownload);
        }
        // The failing id is turned into a resource name for the exception message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
