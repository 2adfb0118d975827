/*
 * Binds the dialog_fragment_confirm_password_layout layout to a Material TextInputEditText and its
 * TextInputLayout under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * looks up both views and throws with the resource name of the first one absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFragmentConfirmPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etTxtPassword;

  @NonNull
  public final TextInputLayout txtInpPassword;

  private DialogFragmentConfirmPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etTxtPassword, @NonNull TextInputLayout txtInpPassword) {
    this.rootView = rootView;
    this.etTxtPassword = etTxtPassword;
    this.txtInpPassword = txtInpPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmPasswordLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmPasswordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. attachToParent true adds the root to
    // parent afterwards, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmPasswordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The edit text is sought before its input layout, so if both are absent the message names
      // et_txt_password.
      id = R.id.et_txt_password;
      TextInputEditText etTxtPassword = ViewBindings.findChildViewById(rootView, id);
      if (etTxtPassword == null) {
        break missingId;
      }

      id = R.id.txt_inp_password;
      TextInputLayout txtInpPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtInpPassword == null) {
        break missingId;
      }

      // The root cast comes after the lookups. A root that is not a LinearLayout passes the search
      // and then fails here with ClassCastException.
      return new DialogFragmentConfirmPasswordLayoutBinding((LinearLayout) rootView, etTxtPassword,
          txtInpPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the missing view's resource name, for example the
    // name of txt_inp_password when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
