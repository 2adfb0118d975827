/*
 * Exposes typed handles for the manage profile screen: app bar, toolbar, and the included profile
 * content as its own binding. inflate delegates to bind, which walks the three IDs in order and
 * throws a NullPointerException naming the first one absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Handles for fragment_manage_profile. The profile form is the nested binding of the included
 * content_manage_profile.
 */
public final class FragmentManageProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Nested binding produced by ContentManageProfileBinding.bind from the view found under
   * R.id.content_manage_profile.
   */
  @NonNull
  public final ContentManageProfileBinding contentManageProfile;

  @NonNull
  public final Toolbar toolbar;

  private FragmentManageProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ContentManageProfileBinding contentManageProfile,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.contentManageProfile = contentManageProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    if (attachToParent) {
      // Appends the root after any children the parent already has.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    // Tracks which ID is being checked, so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content_manage_profile;
      View contentManageProfile = ViewBindings.findChildViewById(rootView, id);
      if (contentManageProfile == null) {
        break missingId;
      }
      // Built right after its container is found and before the toolbar lookup; a failure inside
      // the nested bind stops binding here.
      ContentManageProfileBinding binding_contentManageProfile = ContentManageProfileBinding.bind(contentManageProfile);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentManageProfileBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_contentManageProfile, toolbar);
    }
    // Example: with appbar_layout and content_manage_profile present but no toolbar, id is
    // R.id.toolbar here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
