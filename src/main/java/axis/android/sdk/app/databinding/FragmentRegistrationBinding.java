/*
 * Holds typed references to the registration screen's progress bar and scroll view. bind checks
 * the two IDs in order and throws a NullPointerException naming the first one missing. Otherwise
 * it wraps the RelativeLayout root.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * Handles for fragment_registration. The registration form is added to scrollView at run time.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Progress bar found under R.id.pb_load_registration.
   */
  @NonNull
  public final ProgressBar pbLoadRegistration;

  /**
   * The ScrollView container; this binding has no handle to anything placed in it later.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoadRegistration, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.pbLoadRegistration = pbLoadRegistration;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      // Appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the code after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.pb_load_registration;
      ProgressBar pbLoadRegistration = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadRegistration == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentRegistrationBinding((RelativeLayout) rootView, pbLoadRegistration,
          scrollView);
    }
    // Example: if scroll_view is absent, id is R.id.scroll_view here and getResourceName gives the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
