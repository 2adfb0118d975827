/*
 * Binds the episode_entitlement_options_layout layout, whose root is a TableRow, to its single
 * DownloadCtaWidget child. inflate builds the row and delegates to bind, which throws with the
 * widget's resource name if the lookup fails, so callers get either a complete holder or an
 * exception.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.app.downloads.ui.DownloadCtaWidget;

public final class EpisodeEntitlementOptionsLayoutBinding implements ViewBinding {
  /**
   * Typed as TableRow so getRoot returns the row without a cast; bind's cast throws
   * ClassCastException if the root is anything else.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final DownloadCtaWidget downloadLayoutComponent;

  private EpisodeEntitlementOptionsLayoutBinding(@NonNull TableRow rootView,
      @NonNull DownloadCtaWidget downloadLayoutComponent) {
    this.rootView = rootView;
    this.downloadLayoutComponent = downloadLayoutComponent;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeEntitlementOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeEntitlementOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.episode_entitlement_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeEntitlementOptionsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The single required child; with only one lookup, a failure always reports this id.
      id = R.id.download_layout_component;
      DownloadCtaWidget downloadLayoutComponent = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutComponent == null) {
        break missingId;
      }

      return new EpisodeEntitlementOptionsLayoutBinding((TableRow) rootView,
          downloadLayoutComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
