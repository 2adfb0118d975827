/*
 * Binds the dialog_fragment_language_selector layout, whose root is a single CheckedTextView with
 * no children to look up. inflate builds it and passes it to bind, which checks for null and wraps
 * it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

public final class DialogFragmentLanguageSelectorBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final CheckedTextView text1;

  private DialogFragmentLanguageSelectorBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLanguageSelectorBinding bind(@NonNull View rootView) {
    // Casting null succeeds and the constructor would accept it, so without this check a binding
    // with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CheckedTextView view = (CheckedTextView) rootView;
    return new DialogFragmentLanguageSelectorBinding((CheckedTextView) rootView, view);
  }
}
