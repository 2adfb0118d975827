/*
 * Turns the fragment_sign_in layout into typed fields for its progress bar and scroll view.
 * inflate inflates the layout and passes the root to bind. bind finds both children by ID and
 * builds the binding through the private constructor, and it throws if either child is absent.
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
 * Handles for fragment_sign_in. The sign-in form is added to scrollView at run time.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoadSignIn;

  /**
   * The container that the sign-in form is added to. The binding only holds a reference to it, so
   * anything added later is not tracked here.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentSignInBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoadSignIn,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.pbLoadSignIn = pbLoadSignIn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends either failed lookup to one error path. id holds the last ID tried,
    // so pb_load_sign_in is reported even if scroll_view is also missing.
    missingId: {
      id = R.id.pb_load_sign_in;
      ProgressBar pbLoadSignIn = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadSignIn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentSignInBinding((RelativeLayout) rootView, pbLoadSignIn, scrollView);
    }
    // Reached only through a break. The resource name of the failed ID goes into the message
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
