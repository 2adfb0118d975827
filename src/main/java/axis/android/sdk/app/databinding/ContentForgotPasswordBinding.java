/*
 * Wraps the root of the content_forgot_password layout as a binding with no child fields; inflate
 * builds the view and bind stores it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class ContentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentForgotPasswordBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForgotPasswordBinding bind(@NonNull View rootView) {
    // The only check bind makes. With no children to look up, a null rootView would otherwise
    // reach the constructor and be stored, so it fails here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view is accepted, because no cast or id lookup is performed.
    return new ContentForgotPasswordBinding(rootView);
  }
}
