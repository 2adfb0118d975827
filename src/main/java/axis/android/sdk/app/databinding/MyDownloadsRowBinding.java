/*
 * Wraps the my_downloads_row layout. inflate builds the view tree from that layout, and bind looks
 * up eight child views by id and passes them with the root to a private constructor, so callers
 * get typed, non-null fields instead of repeated lookups. The root must be a LinearLayout, and
 * rowEntryContainer is that root itself rather than a separate child. A binding never changes once
 * built, and each call creates a new one over the view it is given.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.app.downloads.ui.DownloadCtaWidget;

public final class MyDownloadsRowBinding implements ViewBinding {
/**
 * Returned by getRoot; the same object as rowEntryContainer.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton arrowRight;

@NonNull
public final DownloadCtaWidget downloadProgress;

@NonNull
public final ProgressBar downloadProgressBar;

@NonNull
public final ImageView imgContainer;

@NonNull
public final TextView itemStatus;

@NonNull
public final TextView itemSummary;

@NonNull
public final TextView itemTitle;

@NonNull
public final ImageView playDownload;

/**
 * Not found by id: bind fills it by casting the root, so it is the same instance as getRoot().
 */
@NonNull
public final LinearLayout rowEntryContainer;

private MyDownloadsRowBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageButton arrowRight,
                             @NonNull DownloadCtaWidget downloadProgress,
                             @NonNull ProgressBar downloadProgressBar,
                             @NonNull ImageView imgContainer,
                             @NonNull TextView itemStatus,
                             @NonNull TextView itemSummary,
                             @NonNull TextView itemTitle,
                             @NonNull ImageView playDownload,
                             @NonNull LinearLayout rowEntryContainer) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.downloadProgress = downloadProgress;
    this.downloadProgressBar = downloadProgressBar;
    this.imgContainer = imgContainer;
    this.itemStatus = itemStatus;
    this.itemSummary = itemSummary;
    this.itemTitle = itemTitle;
    this.playDownload = playDownload;
    this.rowEntryContainer = rowEntryContainer;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static MyDownloadsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static MyDownloadsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. The add happens below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.my_downloads_row, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static MyDownloadsRowBinding bind(@NonNull View rootView) {
// Any missing required view breaks out to the exception below.
int id;
missingId:
{
    id = R.id.arrow_right;
    // findChildViewById searches the root's children, not the root itself.
    ImageButton arrowRight = ViewBindings.findChildViewById(rootView, id);
    if (arrowRight == null) {
        break missingId;
    }

    id = R.id.download_progress;
    DownloadCtaWidget downloadProgress = ViewBindings.findChildViewById(rootView, id);
    if (downloadProgress == null) {
        break missingId;
    }

    id = R.id.download_progress_bar;
    ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (downloadProgressBar == null) {
        break missingId;
    }

    id = R.id.img_container;
    ImageView imgContainer = ViewBindings.findChildViewById(rootView, id);
    if (imgContainer == null) {
        break missingId;
    }

    id = R.id.item_status;
    TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
    if (itemStatus == null) {
        break missingId;
    }

    id = R.id.item_summary;
    TextView itemSummary = ViewBindings.findChildViewById(rootView, id);
    if (itemSummary == null) {
        break missingId;
    }

    id = R.id.item_title;
    TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemTitle == null) {
        break missingId;
    }

    id = R.id.play_download;
    ImageView playDownload = ViewBindings.findChildViewById(rootView, id);
    if (playDownload == null) {
        break missingId;
    }

    // Throws ClassCastException if the root is not a LinearLayout, and no binding is returned.
    LinearLayout rowEntryContainer = (LinearLayout) rootView;

    return new MyDownloadsRowBinding((LinearLayout) rootView, arrowRight, downloadProgress,
        downloadProgressBar, imgContainer, itemStatus, itemSummary, itemTitle, playDownload,
        rowEntryContainer);
}
// Example: if arrow_right is found but download_progress is not, id still holds
// R.id.download_progress. The message then ends with that id's full resource name.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
