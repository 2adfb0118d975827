/*
 * Wraps the change-password screen, whose root is a CoordinatorLayout, in an object that holds its
 * app bar, collapsing toolbar, progress bar, toolbar and a nested ContentChangePasswordBinding.
 * The inflate methods build the view tree and pass it to bind; bind can also be called on a tree
 * that already exists. The private constructor is reached only from bind, and bind either finds
 * every view or throws, so a returned binding never holds a null field.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ContentChangePasswordBinding contentChangePassword;

  @NonNull
  public final ProgressBar pbChangePwd;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContentChangePasswordBinding contentChangePassword, @NonNull ProgressBar pbChangePwd,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentChangePassword = contentChangePassword;
    this.pbChangePwd = pbChangePwd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is forced
    // to false so that adding the view happens only in the step below. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // Each step stores the id before it searches. When a lookup returns null and breaks out of
    // this labeled block, id still names the view that failed.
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

      id = R.id.content_change_password;
      View contentChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (contentChangePassword == null) {
        break missingId;
      }
      // The included view is handed to ContentChangePasswordBinding.bind, and the field keeps that
      // binding rather than the raw view.
      ContentChangePasswordBinding binding_contentChangePassword = ContentChangePasswordBinding.bind(contentChangePassword);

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

      // The cast runs only after all five lookups succeed, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new FragmentChangePasswordBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, binding_contentChangePassword, pbChangePwd, toolbar);
    }
    // For example, if the toolbar is absent, id holds R.id.toolbar and the message ends with a
    // resource name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
