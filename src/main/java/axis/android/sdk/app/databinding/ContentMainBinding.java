/*
 * Binds the content_main layout: a FrameLayout root holding a ViewPager2 and an included offline
 * page layout. bind finds the pager, then finds the root view of the included layout and wraps it
 * in its own OfflinePageLayoutBinding. Callers reach the nested views through offlineMainLayout
 * rather than through fields on this class.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import axis.android.sdk.app.R;

/**
 * {@link ViewBinding} implementation for the content_main layout.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 homePager;

  /**
   * A nested binding, not a View; it is built from the view found under offline_main_layout.
   */
  @NonNull
  public final OfflinePageLayoutBinding offlineMainLayout;

  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 homePager,
      @NonNull OfflinePageLayoutBinding offlineMainLayout) {
    this.rootView = rootView;
    this.homePager = homePager;
    this.offlineMainLayout = offlineMainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated FrameLayout itself comes back for bind. addView
    // then attaches it when asked, which needs a non-null parent.
    View view = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_pager;
      ViewPager2 homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.offline_main_layout;
      View offlineMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineMainLayout == null) {
        break missingId;
      }
      // Only a null lookup in this method reaches the missingId message below; anything
      // OfflinePageLayoutBinding.bind throws for its own views propagates from here directly.
      OfflinePageLayoutBinding binding_offlineMainLayout = OfflinePageLayoutBinding.bind(offlineMainLayout);

      return new ContentMainBinding((FrameLayout) rootView, homePager, binding_offlineMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
