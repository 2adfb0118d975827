/*
 * Binds the dh_main_actions layout, a TableRow root holding an included watch call-to-action
 * layout, bound through DhWatchCtaBinding, and a DownloadCtaWidget. Dh169HeroLayoutBinding also
 * calls bind on its included dh_main_actions view, so an id missing here makes binding the hero
 * layout fail with this class's message.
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

public final class DhMainActionsBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final DhWatchCtaBinding dhWatchCta;

  /**
   * Typed as DownloadCtaWidget, so the view found under download_layout_component must be of that
   * class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DownloadCtaWidget downloadLayoutComponent;

  private DhMainActionsBinding(@NonNull TableRow rootView, @NonNull DhWatchCtaBinding dhWatchCta,
      @NonNull DownloadCtaWidget downloadLayoutComponent) {
    this.rootView = rootView;
    this.dhWatchCta = dhWatchCta;
    this.downloadLayoutComponent = downloadLayoutComponent;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DhMainActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhMainActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the inflater does not attach and
    // addView does.
    View root = inflater.inflate(R.layout.dh_main_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhMainActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dh_watch_cta;
      View dhWatchCta = ViewBindings.findChildViewById(rootView, id);
      if (dhWatchCta == null) {
        break missingId;
      }
      // The included view is bound before download_layout_component is checked, so a failure
      // inside DhWatchCtaBinding.bind comes first.
      DhWatchCtaBinding binding_dhWatchCta = DhWatchCtaBinding.bind(dhWatchCta);

      id = R.id.download_layout_component;
      DownloadCtaWidget downloadLayoutComponent = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutComponent == null) {
        break missingId;
      }

      // The cast requires the root to be a TableRow.
      return new DhMainActionsBinding((TableRow) rootView, binding_dhWatchCta,
          downloadLayoutComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
