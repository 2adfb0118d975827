/*
 * Binds the view_native_sign_in layout's ten child views to public final fields: four Buttons, two
 * TextInputEditTexts, two TextInputLayouts, an ImageView and a plain View. Both inflate overloads
 * end in bind, which also serves a view already inflated elsewhere. bind resolves every child id
 * in a fixed order and throws on the first one it cannot find, so an instance never holds a null
 * field.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewNativeSignInBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to FrameLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnFacebookSignIn;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final TextInputEditText etxtEmail;

  @NonNull
  public final TextInputEditText etxtPassword;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final View singleLineView;

  @NonNull
  public final Button txtCreateNewAccount;

  @NonNull
  public final Button txtForgotPassword;

  @NonNull
  public final TextInputLayout txtinpEmail;

  @NonNull
  public final TextInputLayout txtinpPassword;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewNativeSignInBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnFacebookSignIn, @NonNull Button btnSignIn,
      @NonNull TextInputEditText etxtEmail, @NonNull TextInputEditText etxtPassword,
      @NonNull ImageView imgLogo, @NonNull View singleLineView,
      @NonNull Button txtCreateNewAccount, @NonNull Button txtForgotPassword,
      @NonNull TextInputLayout txtinpEmail, @NonNull TextInputLayout txtinpPassword) {
    this.rootView = rootView;
    this.btnFacebookSignIn = btnFacebookSignIn;
    this.btnSignIn = btnSignIn;
    this.etxtEmail = etxtEmail;
    this.etxtPassword = etxtPassword;
    this.imgLogo = imgLogo;
    this.singleLineView = singleLineView;
    this.txtCreateNewAccount = txtCreateNewAccount;
    this.txtForgotPassword = txtForgotPassword;
    this.txtinpEmail = txtinpEmail;
    this.txtinpPassword = txtinpPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root element
   * are not applied.
   */
  @NonNull
  public static ViewNativeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A given parent still supplies
    // layout params, and the attach step below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_native_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. Each one assigns id before searching,
    // so if etxt_email is absent the break leaves id equal to R.id.etxt_email and the later ids
    // are never checked.
    missingId: {
      id = R.id.btn_facebook_sign_in;
      // findChildViewById searches rootView's descendants, and its result is cast to the declared
      // type. A view with the right id but an incompatible class therefore throws
      // ClassCastException rather than the missing-view message.
      Button btnFacebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etxt_email;
      TextInputEditText etxtEmail = ViewBindings.findChildViewById(rootView, id);
      if (etxtEmail == null) {
        break missingId;
      }

      id = R.id.etxt_password;
      TextInputEditText etxtPassword = ViewBindings.findChildViewById(rootView, id);
      if (etxtPassword == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.single_line_view;
      View singleLineView = ViewBindings.findChildViewById(rootView, id);
      if (singleLineView == null) {
        break missingId;
      }

      id = R.id.txt_create_new_account;
      Button txtCreateNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateNewAccount == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      Button txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtinp_email;
      TextInputLayout txtinpEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtinpEmail == null) {
        break missingId;
      }

      id = R.id.txtinp_password;
      TextInputLayout txtinpPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtinpPassword == null) {
        break missingId;
      }

      return new ViewNativeSignInBinding((FrameLayout) rootView, btnFacebookSignIn, btnSignIn,
          etxtEmail, etxtPassword, imgLogo, singleLineView, txtCreateNewAccount, txtForgotPassword,
          txtinpEmail, txtinpPassword);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
