/*
 * Binds the change_account_details layout, whose root is a TableLayout, to typed fields for its
 * image buttons, table rows and text views. inflate builds the tree and hands the root to bind.
 * bind looks up each required id in a fixed order and builds an instance through the private
 * constructor only when all of them are found. Because the lookups stop at the first absent id, a
 * layout that lacks several of them reports only the earliest one in that order.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ChangeAccountDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot typed as TableLayout, so callers can use table
   * methods without casting.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * The image fields, like every other public field, refer to views inside rootView; each is set
   * once in bind and never reassigned.
   */
  @NonNull
  public final ImageView btnChangePassword;

  @NonNull
  public final ImageView btnDeleteAccount;

  @NonNull
  public final ImageView btnManageAccount;

  @NonNull
  public final ImageView btnResetPin;

  /**
   * Table row fields hold TableRow views. bind looks up every id on its own from the root, so each
   * row and each view beneath it is required independently.
   */
  @NonNull
  public final TableRow rowChangePassword;

  @NonNull
  public final TableRow rowChangePin;

  @NonNull
  public final TableRow rowDeleteAccount;

  @NonNull
  public final TableRow rowEmail;

  @NonNull
  public final TableRow rowManageAccount;

  @NonNull
  public final TableRow rowName;

  @NonNull
  public final TableRow rowSubscriptionExpiration;

  @NonNull
  public final TableRow rowSubscriptionHeader;

  @NonNull
  public final TableRow rowSubscriptionName;

  /**
   * The text view fields follow; like the rest, each must exist under the root or bind throws.
   */
  @NonNull
  public final TextView txtChangePassword;

  @NonNull
  public final TextView txtDeleteAccount;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtManageAccount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtResetPin;

  @NonNull
  public final TextView txtRowTitle;

  @NonNull
  public final TextView txtSubscriptionExpiration;

  @NonNull
  public final TextView txtSubscriptionHeader;

  @NonNull
  public final TextView txtSubscriptionName;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ChangeAccountDetailsBinding(@NonNull TableLayout rootView,
      @NonNull ImageView btnChangePassword, @NonNull ImageView btnDeleteAccount,
      @NonNull ImageView btnManageAccount, @NonNull ImageView btnResetPin,
      @NonNull TableRow rowChangePassword, @NonNull TableRow rowChangePin,
      @NonNull TableRow rowDeleteAccount, @NonNull TableRow rowEmail,
      @NonNull TableRow rowManageAccount, @NonNull TableRow rowName,
      @NonNull TableRow rowSubscriptionExpiration, @NonNull TableRow rowSubscriptionHeader,
      @NonNull TableRow rowSubscriptionName, @NonNull TextView txtChangePassword,
      @NonNull TextView txtDeleteAccount, @NonNull TextView txtEmail,
      @NonNull TextView txtManageAccount, @NonNull TextView txtName, @NonNull TextView txtResetPin,
      @NonNull TextView txtRowTitle, @NonNull TextView txtSubscriptionExpiration,
      @NonNull TextView txtSubscriptionHeader, @NonNull TextView txtSubscriptionName) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnManageAccount = btnManageAccount;
    this.btnResetPin = btnResetPin;
    this.rowChangePassword = rowChangePassword;
    this.rowChangePin = rowChangePin;
    this.rowDeleteAccount = rowDeleteAccount;
    this.rowEmail = rowEmail;
    this.rowManageAccount = rowManageAccount;
    this.rowName = rowName;
    this.rowSubscriptionExpiration = rowSubscriptionExpiration;
    this.rowSubscriptionHeader = rowSubscriptionHeader;
    this.rowSubscriptionName = rowSubscriptionName;
    this.txtChangePassword = txtChangePassword;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtEmail = txtEmail;
    this.txtManageAccount = txtManageAccount;
    this.txtName = txtName;
    this.txtResetPin = txtResetPin;
    this.txtRowTitle = txtRowTitle;
    this.txtSubscriptionExpiration = txtSubscriptionExpiration;
    this.txtSubscriptionHeader = txtSubscriptionHeader;
    this.txtSubscriptionName = txtSubscriptionName;
  }

  /**
   * Returns the same TableLayout that bind received, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so no layout params are derived and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, and the view is added by hand below. parent
    // is still passed so the inflater can derive layout params, and it must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.change_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAccountDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each lookup first stores its id in the outer variable so the error path can name it.
      // findChildViewById searches below rootView and returns null when no view has that id.
      id = R.id.btn_change_password;
      // The generic lookup is cast to the declared type at this assignment. A view with this id
      // but of another class therefore fails with ClassCastException rather than with the
      // missing-view exception.
      ImageView btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      ImageView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_manage_account;
      ImageView btnManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnManageAccount == null) {
        break missingId;
      }

      id = R.id.btn_reset_pin;
      ImageView btnResetPin = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPin == null) {
        break missingId;
      }

      // Row lookups come after all the image lookups; e.g. if both btn_reset_pin and row_name were
      // absent, bind would stop at btn_reset_pin and only that name would be reported.
      id = R.id.row_change_password;
      TableRow rowChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rowChangePassword == null) {
        break missingId;
      }

      id = R.id.row_change_pin;
      TableRow rowChangePin = ViewBindings.findChildViewById(rootView, id);
      if (rowChangePin == null) {
        break missingId;
      }

      id = R.id.row_delete_account;
      TableRow rowDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowDeleteAccount == null) {
        break missingId;
      }

      id = R.id.row_email;
      TableRow rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.row_manage_account;
      TableRow rowManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowManageAccount == null) {
        break missingId;
      }

      id = R.id.row_name;
      TableRow rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.id.row_subscription_expiration;
      TableRow rowSubscriptionExpiration = ViewBindings.findChildViewById(rootView, id);
      if (rowSubscriptionExpiration == null) {
        break missingId;
      }

      id = R.id.row_subscription_header;
      TableRow rowSubscriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowSubscriptionHeader == null) {
        break missingId;
      }

      id = R.id.row_subscription_name;
      TableRow rowSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (rowSubscriptionName == null) {
        break missingId;
      }

      // Text view lookups run last, in alphabetical id order like the groups before them.
      // Reordering them changes only which name is reported when several ids are absent.
      id = R.id.txt_change_password;
      TextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.txt_delete_account;
      TextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_manage_account;
      TextView txtManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtManageAccount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_reset_pin;
      TextView txtResetPin = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPin == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      id = R.id.txt_subscription_expiration;
      TextView txtSubscriptionExpiration = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionExpiration == null) {
        break missingId;
      }

      id = R.id.txt_subscription_header;
      TextView txtSubscriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionHeader == null) {
        break missingId;
      }

      id = R.id.txt_subscription_name;
      TextView txtSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionName == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root is cast to TableLayout here, so a
      // root that is a ViewGroup of another class throws ClassCastException.
      return new ChangeAccountDetailsBinding((TableLayout) rootView, btnChangePassword,
          btnDeleteAccount, btnManageAccount, btnResetPin, rowChangePassword, rowChangePin,
          rowDeleteAccount, rowEmail, rowManageAccount, rowName, rowSubscriptionExpiration,
          rowSubscriptionHeader, rowSubscriptionName, txtChangePassword, txtDeleteAccount, txtEmail,
          txtManageAccount, txtName, txtResetPin, txtRowTitle, txtSubscriptionExpiration,
          txtSubscriptionHeader, txtSubscriptionName);
    }
    // getResourceName turns the numeric id into its package:id/name form, e.g.
    // package:id/txt_email when that lookup failed, so the message names the layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
