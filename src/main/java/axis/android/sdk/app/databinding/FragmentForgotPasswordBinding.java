/*
 * Binds the fragment_forgot_password layout: an email field inside its TextInputLayout, reset-link
 * and sign-in-page buttons, a logo, headings, and a progress bar, all under a RelativeLayout root.
 * inflate builds the tree and hands the root to bind. bind checks the eight children one after
 * another and stops at the first absent id with a NullPointerException naming it. A returned
 * binding is therefore complete, and all its fields are final.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetLink;

  @NonNull
  public final Button btnSignInPage;

  /**
   * The editable email field. Its TextInputLayout wrapper is bound separately in txtinpEmail, so
   * text is read here and hints or errors are shown on the wrapper.
   */
  @NonNull
  public final TextInputEditText etxtEmail;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar pbLoadForgotPwd;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtSubHeading;

  /**
   * Looked up last. The layout must contain both this wrapper and the edit text as separate ids,
   * or bind fails even if the other seven exist.
   */
  @NonNull
  public final TextInputLayout txtinpEmail;

  /**
   * Private, so the only way to get an instance is bind. Callers can never pass a null view.
   */
  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetLink, @NonNull Button btnSignInPage,
      @NonNull TextInputEditText etxtEmail, @NonNull ImageView imgLogo,
      @NonNull ProgressBar pbLoadForgotPwd, @NonNull TextView txtHeading,
      @NonNull TextView txtSubHeading, @NonNull TextInputLayout txtinpEmail) {
    this.rootView = rootView;
    this.btnResetLink = btnResetLink;
    this.btnSignInPage = btnSignInPage;
    this.etxtEmail = etxtEmail;
    this.imgLogo = imgLogo;
    this.pbLoadForgotPwd = pbLoadForgotPwd;
    this.txtHeading = txtHeading;
    this.txtSubHeading = txtSubHeading;
    this.txtinpEmail = txtinpEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout params come only from the layout's own root
    // attributes until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. Passing true would return
    // the parent, and the lookups in bind would run on the wrong tree.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null sets id and breaks out, so later views are not
    // searched and only one missing id is ever reported.
    missingId: {
      Button btnResetLink = ViewBindings.findChildViewById(rootView, R.id.btn_reset_link);
      if (btnResetLink == null) {
        id = R.id.btn_reset_link;
        break missingId;
      }

      Button btnSignInPage = ViewBindings.findChildViewById(rootView, R.id.btn_sign_in_page);
      if (btnSignInPage == null) {
        id = R.id.btn_sign_in_page;
        break missingId;
      }

      TextInputEditText etxtEmail = ViewBindings.findChildViewById(rootView, R.id.etxt_email);
      if (etxtEmail == null) {
        id = R.id.etxt_email;
        break missingId;
      }

      ImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.img_logo);
      if (imgLogo == null) {
        id = R.id.img_logo;
        break missingId;
      }

      ProgressBar pbLoadForgotPwd = ViewBindings.findChildViewById(rootView, R.id.pb_load_forgot_pwd);
      if (pbLoadForgotPwd == null) {
        id = R.id.pb_load_forgot_pwd;
        break missingId;
      }

      TextView txtHeading = ViewBindings.findChildViewById(rootView, R.id.txt_heading);
      if (txtHeading == null) {
        id = R.id.txt_heading;
        break missingId;
      }

      TextView txtSubHeading = ViewBindings.findChildViewById(rootView, R.id.txt_sub_heading);
      if (txtSubHeading == null) {
        id = R.id.txt_sub_heading;
        break missingId;
      }

      TextInputLayout txtinpEmail = ViewBindings.findChildViewById(rootView, R.id.txtinp_email);
      if (txtinpEmail == null) {
        id = R.id.txtinp_email;
        break missingId;
      }

      // Casts the root to RelativeLayout. A layout whose root element is a different type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, btnResetLink,
          btnSignInPage, etxtEmail, imgLogo, pbLoadForgotPwd, txtHeading, txtSubHeading,
          txtinpEmail);
    }
    // getResourceName gives the package:type/entry form. For example, a missing email wrapper
    // produces a message ending in id/txtinp_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
