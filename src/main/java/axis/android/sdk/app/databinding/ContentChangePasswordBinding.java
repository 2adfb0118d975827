/*
 * Binds the content_change_password layout: a RelativeLayout root holding a save button, two text
 * input layouts with their edit texts, and two text views. inflate creates the tree and passes it
 * to bind. bind resolves each id below the root in order and builds the holder only when all seven
 * are found. Every public field is final and set once, so the instance only keeps references into
 * the view tree; reading the text or wiring the button is left to callers.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSavePwd;

  /**
   * The edit text and its TextInputLayout wrapper are separate fields, each looked up by its own
   * id, so both must exist in the layout.
   */
  @NonNull
  public final TextInputEditText etTxtNewPassword;

  @NonNull
  public final TextInputEditText etTxtPassword;

  @NonNull
  public final TextView txtChangePassword;

  @NonNull
  public final TextInputLayout txtInpNewPassword;

  @NonNull
  public final TextInputLayout txtInpPassword;

  @NonNull
  public final TextView txtPasswordLength;

  /**
   * Private, so instances only come out of bind after every reference has been checked.
   */
  private ContentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSavePwd, @NonNull TextInputEditText etTxtNewPassword,
      @NonNull TextInputEditText etTxtPassword, @NonNull TextView txtChangePassword,
      @NonNull TextInputLayout txtInpNewPassword, @NonNull TextInputLayout txtInpPassword,
      @NonNull TextView txtPasswordLength) {
    this.rootView = rootView;
    this.btnSavePwd = btnSavePwd;
    this.etTxtNewPassword = etTxtNewPassword;
    this.etTxtPassword = etTxtPassword;
    this.txtChangePassword = txtChangePassword;
    this.txtInpNewPassword = txtInpNewPassword;
    this.txtInpPassword = txtInpPassword;
    this.txtPasswordLength = txtPasswordLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for layout params. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order; when several ids are absent, only the first in this
      // order is reported.
      id = R.id.btn_save_pwd;
      Button btnSavePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePwd == null) {
        break missingId;
      }

      id = R.id.et_txt_new_password;
      // The result is cast to TextInputEditText on assignment, so a view of another class under
      // this id throws ClassCastException instead.
      TextInputEditText etTxtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etTxtNewPassword == null) {
        break missingId;
      }

      id = R.id.et_txt_password;
      TextInputEditText etTxtPassword = ViewBindings.findChildViewById(rootView, id);
      if (etTxtPassword == null) {
        break missingId;
      }

      id = R.id.txt_change_password;
      TextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.txt_inp_new_password;
      TextInputLayout txtInpNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtInpNewPassword == null) {
        break missingId;
      }

      id = R.id.txt_inp_password;
      TextInputLayout txtInpPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtInpPassword == null) {
        break missingId;
      }

      id = R.id.txt_password_length;
      TextView txtPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordLength == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after the lookups. A root of the wrong class that is
      // still a ViewGroup therefore passes every lookup and then throws ClassCastException here.
      return new ContentChangePasswordBinding((RelativeLayout) rootView, btnSavePwd,
          etTxtNewPassword, etTxtPassword, txtChangePassword, txtInpNewPassword, txtInpPassword,
          txtPasswordLength);
    }
    // e.g. if txt_password_length is absent, id still holds it and the message ends with
    // package:id/txt_password_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
