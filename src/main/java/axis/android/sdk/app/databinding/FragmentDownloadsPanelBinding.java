/*
 * Gives typed access to the downloads panel layout, a RelativeLayout root holding a state image, a
 * progress bar and a heading and subheading text. inflate creates the tree from
 * fragment_downloads_panel and passes it to bind. bind checks the four children in order and
 * returns a binding only if all of them exist. When one is missing, bind throws a
 * NullPointerException that names it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class FragmentDownloadsPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDownloadPanelCurrentState;

  @NonNull
  public final ProgressBar pbDownloadPanelItemProgress;

  @NonNull
  public final TextView txtDownloadPanelHeading;

  @NonNull
  public final TextView txtDownloadPanelSubHeading;

  /**
   * Every reference is assigned once here and is final, so a binding always reflects the tree it
   * was built from, even if views are later added to or removed from that tree.
   */
  private FragmentDownloadsPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDownloadPanelCurrentState,
      @NonNull ProgressBar pbDownloadPanelItemProgress,
      @NonNull TextView txtDownloadPanelHeading, @NonNull TextView txtDownloadPanelSubHeading) {
    this.rootView = rootView;
    this.imgDownloadPanelCurrentState = imgDownloadPanelCurrentState;
    this.pbDownloadPanelItemProgress = pbDownloadPanelItemProgress;
    this.txtDownloadPanelHeading = txtDownloadPanelHeading;
    this.txtDownloadPanelSubHeading = txtDownloadPanelSubHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that parent without attaching it. If
    // attachToParent is true, parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_downloads_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // id is set before each lookup, so a break lands with id still holding the failed id; no
    // separate variable tracks which view failed.
    missingId: {
      id = R.id.img_download_panel_current_state;
      ImageView imgDownloadPanelCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadPanelCurrentState == null) {
        break missingId;
      }

      id = R.id.pb_download_panel_item_progress;
      ProgressBar pbDownloadPanelItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadPanelItemProgress == null) {
        break missingId;
      }

      id = R.id.txt_download_panel_heading;
      TextView txtDownloadPanelHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadPanelHeading == null) {
        break missingId;
      }

      id = R.id.txt_download_panel_sub_heading;
      TextView txtDownloadPanelSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadPanelSubHeading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The cast runs only after all
      // four children are found.
      return new FragmentDownloadsPanelBinding((RelativeLayout) rootView,
          imgDownloadPanelCurrentState, pbDownloadPanelItemProgress, txtDownloadPanelHeading,
          txtDownloadPanelSubHeading);
    }
    // For example, if only txt_download_panel_sub_heading is missing, the first three lookups
    // pass, and the message ends with the resource name of that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
