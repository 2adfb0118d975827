/*
 * Collects typed references for the downloads screen: app bar, toolbar, an image view and the
 * included downloads content. bind resolves the four IDs one after another and wraps
 * content_mydownloads in ContentMydownloadsBinding as soon as it is found. It throws a
 * NullPointerException with the resource name of the first ID that has no matching descendant.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Handles for fragment_my_downloads. The list and its empty state are in the nested binding of
 * the included content_mydownloads.
 */
public final class FragmentMyDownloadsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Nested binding; its own fields give access to the children of the included content.
   */
  @NonNull
  public final ContentMydownloadsBinding contentMydownloads;

  /**
   * A plain ImageView found under R.id.iv_axis_logo.
   */
  @NonNull
  public final ImageView ivAxisLogo;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMyDownloadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ContentMydownloadsBinding contentMydownloads,
      @NonNull ImageView ivAxisLogo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.contentMydownloads = contentMydownloads;
    this.ivAxisLogo = ivAxisLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_downloads, parent, false);
    if (attachToParent) {
      // Appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDownloadsBinding bind(@NonNull View rootView) {
    // Set before every lookup and read only after the labeled block, where it identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content_mydownloads;
      View contentMydownloads = ViewBindings.findChildViewById(rootView, id);
      if (contentMydownloads == null) {
        break missingId;
      }
      ContentMydownloadsBinding binding_contentMydownloads = ContentMydownloadsBinding.bind(contentMydownloads);

      id = R.id.iv_axis_logo;
      // The lookup is typed by the declared local. A view of another class under this ID would
      // raise ClassCastException at this assignment rather than the missing-ID error.
      ImageView ivAxisLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAxisLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentMyDownloadsBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_contentMydownloads, ivAxisLogo, toolbar);
    }
    // Example: if iv_axis_logo is missing, the break fires with id equal to R.id.iv_axis_logo and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
