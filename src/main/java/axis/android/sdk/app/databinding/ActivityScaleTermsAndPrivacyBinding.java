/*
 * Binds activity_scale_terms_and_privacy, a FrameLayout root with one CoordinatorLayout page
 * container, to typed fields. The inflate overloads inflate the layout detached, attach it to the
 * parent only if asked, and pass the root to bind. bind finds the page container by id and throws
 * a NullPointerException naming it if it is absent, so a returned binding always has the container
 * set.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ActivityScaleTermsAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout pageContainer;

  private ActivityScaleTermsAndPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout pageContainer) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToParent is false here. The
    // parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.activity_scale_terms_and_privacy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleTermsAndPrivacyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // With a single child to find, any break here means page_container was not found under the
    // root.
    missingId: {
      id = R.id.page_container;
      CoordinatorLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityScaleTermsAndPrivacyBinding((FrameLayout) rootView, pageContainer);
    }
    // Turns the int id into its package:id/name form so the message names page_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
