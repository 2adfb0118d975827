/*
 * Wraps the spinner_item_st3 layout, whose root is itself a single TextView. inflate creates that
 * view and bind only casts it, with no child lookups, so the binding cannot fail for a missing id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;

/**
 * A view binding class for the layout file spinner_item_st3.xml.
 */
public final class SpinnerItemSt3Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.TextView rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView text1;

  private SpinnerItemSt3Binding(@androidx.annotation.NonNull android.widget.TextView rootView,
      @androidx.annotation.NonNull android.widget.TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SpinnerItemSt3Binding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SpinnerItemSt3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException. The parent
    // otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.spinner_item_st3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SpinnerItemSt3Binding bind(@androidx.annotation.NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time. Without this check, a null
    // root would pass through both casts and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView refer to the same TextView object. The cast throws ClassCastException if
    // the bound view is anything else.
    android.widget.TextView text1 = (android.widget.TextView) rootView;
    return new SpinnerItemSt3Binding((android.widget.TextView) rootView, text1);
  }
}
