/*
 * Wraps the content_registration layout without exposing any child views; the binding carries only
 * the root, which may be any View type.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

/**
 * {@link ViewBinding} implementation for the content_registration layout.
 */
public final class ContentRegistrationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentRegistrationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view for bind; attachToParent true requires a
    // non-null parent.
    View view = inflater.inflate(R.layout.content_registration, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentRegistrationBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missingId path, so this explicit check is the only
    // validation. A null rootView throws here instead of producing a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentRegistrationBinding(rootView);
  }
}
