/*
 * Holds typed references to the download settings screen, a CoordinatorLayout root with an app
 * bar, toolbar, progress indicators, a delete-downloads row, network and video preference rows
 * with their labels, a network switch, and storage text views. The inflate overloads build the
 * tree from fragment_download_settings and hand it to bind. bind looks up twenty children in
 * alphabetical order of their id names and constructs the binding only when every one is present.
 * Because the first failed lookup aborts the rest, the exception names exactly one id even when
 * several are missing.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentDownloadSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout deleteDownloads;

  @NonNull
  public final ProgressBar deleteProgressBar;

  @NonNull
  public final TextView headerDownload;

  @NonNull
  public final ProgressBar indicator;

  @NonNull
  public final RelativeLayout networkPreference;

  @NonNull
  public final TextView networkStatus;

  @NonNull
  public final SwitchCompat networkToggle;

  @NonNull
  public final TextView networkType;

  /**
   * Bound from pb_change_pwd, an id name that FragmentChangePasswordBinding also looks up. Each
   * binding searches only under its own root, so the shared name causes no clash between the two
   * screens.
   */
  @NonNull
  public final ProgressBar pbChangePwd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtApp;

  @NonNull
  public final TextView txtDeleteDownloads;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtUsed;

  @NonNull
  public final RelativeLayout videoPreference;

  @NonNull
  public final TextView videoStatus;

  @NonNull
  public final TextView videoType;

  /**
   * The constructor takes twenty-one views by position, ten of them TextViews. Swapping two
   * TextView arguments here or in bind's return would still compile, but the fields would point at
   * the wrong views, so both places must be edited together.
   */
  private FragmentDownloadSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout deleteDownloads, @NonNull ProgressBar deleteProgressBar,
      @NonNull TextView headerDownload, @NonNull ProgressBar indicator,
      @NonNull RelativeLayout networkPreference, @NonNull TextView networkStatus,
      @NonNull SwitchCompat networkToggle, @NonNull TextView networkType,
      @NonNull ProgressBar pbChangePwd, @NonNull Toolbar toolbar, @NonNull TextView txtApp,
      @NonNull TextView txtDeleteDownloads, @NonNull TextView txtFree, @NonNull TextView txtHeading,
      @NonNull TextView txtUsed, @NonNull RelativeLayout videoPreference,
      @NonNull TextView videoStatus, @NonNull TextView videoType) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.deleteDownloads = deleteDownloads;
    this.deleteProgressBar = deleteProgressBar;
    this.headerDownload = headerDownload;
    this.indicator = indicator;
    this.networkPreference = networkPreference;
    this.networkStatus = networkStatus;
    this.networkToggle = networkToggle;
    this.networkType = networkType;
    this.pbChangePwd = pbChangePwd;
    this.toolbar = toolbar;
    this.txtApp = txtApp;
    this.txtDeleteDownloads = txtDeleteDownloads;
    this.txtFree = txtFree;
    this.txtHeading = txtHeading;
    this.txtUsed = txtUsed;
    this.videoPreference = videoPreference;
    this.videoStatus = videoStatus;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so that the inflater only uses parent for
    // layout params. Attaching happens in the next step, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // The lookups run once, at bind time. Holding on to the returned binding avoids walking the
    // view tree again for each of the twenty children.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.delete_downloads;
      RelativeLayout deleteDownloads = ViewBindings.findChildViewById(rootView, id);
      if (deleteDownloads == null) {
        break missingId;
      }

      id = R.id.delete_progress_bar;
      ProgressBar deleteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deleteProgressBar == null) {
        break missingId;
      }

      id = R.id.header_download;
      TextView headerDownload = ViewBindings.findChildViewById(rootView, id);
      if (headerDownload == null) {
        break missingId;
      }

      id = R.id.indicator;
      ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.network_preference;
      RelativeLayout networkPreference = ViewBindings.findChildViewById(rootView, id);
      if (networkPreference == null) {
        break missingId;
      }

      id = R.id.network_status;
      TextView networkStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }

      id = R.id.network_toggle;
      // The switch is found by id like the other views. Its type is set only by the variable's
      // declared type, so a view of another type with this id surfaces as a ClassCastException
      // rather than as a null check failure.
      SwitchCompat networkToggle = ViewBindings.findChildViewById(rootView, id);
      if (networkToggle == null) {
        break missingId;
      }

      id = R.id.network_type;
      TextView networkType = ViewBindings.findChildViewById(rootView, id);
      if (networkType == null) {
        break missingId;
      }

      id = R.id.pb_change_pwd;
      ProgressBar pbChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (pbChangePwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_app;
      TextView txtApp = ViewBindings.findChildViewById(rootView, id);
      if (txtApp == null) {
        break missingId;
      }

      id = R.id.txt_delete_downloads;
      TextView txtDeleteDownloads = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteDownloads == null) {
        break missingId;
      }

      id = R.id.txt_free;
      TextView txtFree = ViewBindings.findChildViewById(rootView, id);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_used;
      TextView txtUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtUsed == null) {
        break missingId;
      }

      id = R.id.video_preference;
      RelativeLayout videoPreference = ViewBindings.findChildViewById(rootView, id);
      if (videoPreference == null) {
        break missingId;
      }

      id = R.id.video_status;
      TextView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      id = R.id.video_type;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is reached only when none of the twenty lookups has broken out
      // of the block.
      return new FragmentDownloadSettingsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, deleteDownloads, deleteProgressBar, headerDownload, indicator,
          networkPreference, networkStatus, networkToggle, networkType, pbChangePwd, toolbar, txtApp,
          txtDeleteDownloads, txtFree, txtHeading, txtUsed, videoPreference, videoStatus,
          videoType);
    }
    // With the alphabetical order, if txt_free and video_type are both missing, the break at
    // txt_free comes first, so id holds R.id.txt_free, and that name is the only one in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
