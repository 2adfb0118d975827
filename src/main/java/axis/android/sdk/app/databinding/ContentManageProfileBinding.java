/*
 * Gives typed access to fourteen views of the content_manage_profile layout under a RelativeLayout
 * root: two Buttons, a TextInputEditText and a TextInputLayout, a PinEntryEditText, a
 * LinearLayout, a ProgressBar, a TableRow and six TextViews. Both inflate overloads end in bind,
 * which resolves the fourteen IDs in a fixed order. bind calls the private constructor only after
 * every ID is found. Because the fields are final and assigned once, an instance always refers to
 * the views it was bound to.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * {@link ViewBinding} implementation for the content_manage_profile layout.
 */
public final class ContentManageProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteProfile;

  @NonNull
  public final Button btnSaveProfile;

  /**
   * etxtProfileName and txtInpProfileName are looked up separately by their own IDs. Nothing here
   * ties one to the other, so each must exist under the root on its own.
   */
  @NonNull
  public final TextInputEditText etxtProfileName;

  @NonNull
  public final LinearLayout layoutPin;

  @NonNull
  public final ProgressBar pgProfileUpdate;

  @NonNull
  public final TableRow tbrCreateProfileActions;

  @NonNull
  public final TextInputLayout txtInpProfileName;

  @NonNull
  public final TextView txtPinDesc;

  /**
   * The lookup result is assigned to this field's type, so a different widget class under
   * txt_pin_entry fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final PinEntryEditText txtPinEntry;

  @NonNull
  public final TextView txtPinTitle;

  @NonNull
  public final TextView txtProfileKids;

  @NonNull
  public final TextView txtProfileRestricted;

  @NonNull
  public final TextView txtProfileStandard;

  @NonNull
  public final TextView txtUserMsg;

  private ContentManageProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleteProfile, @NonNull Button btnSaveProfile,
      @NonNull TextInputEditText etxtProfileName, @NonNull LinearLayout layoutPin,
      @NonNull ProgressBar pgProfileUpdate, @NonNull TableRow tbrCreateProfileActions,
      @NonNull TextInputLayout txtInpProfileName, @NonNull TextView txtPinDesc,
      @NonNull PinEntryEditText txtPinEntry, @NonNull TextView txtPinTitle,
      @NonNull TextView txtProfileKids, @NonNull TextView txtProfileRestricted,
      @NonNull TextView txtProfileStandard, @NonNull TextView txtUserMsg) {
    this.rootView = rootView;
    this.btnDeleteProfile = btnDeleteProfile;
    this.btnSaveProfile = btnSaveProfile;
    this.etxtProfileName = etxtProfileName;
    this.layoutPin = layoutPin;
    this.pgProfileUpdate = pgProfileUpdate;
    this.tbrCreateProfileActions = tbrCreateProfileActions;
    this.txtInpProfileName = txtInpProfileName;
    this.txtPinDesc = txtPinDesc;
    this.txtPinEntry = txtPinEntry;
    this.txtPinTitle = txtPinTitle;
    this.txtProfileKids = txtProfileKids;
    this.txtProfileRestricted = txtProfileRestricted;
    this.txtProfileStandard = txtProfileStandard;
    this.txtUserMsg = txtUserMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument keeps the return value as the inflated root rather than
    // parent, which bind depends on. Attachment happens next through addView, only when
    // attachToParent is true, and then parent must not be null.
    View view = inflater.inflate(R.layout.content_manage_profile, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentManageProfileBinding bind(@NonNull View rootView) {
    // The labeled block takes the place of fourteen nested ifs. Each lookup sets id first, and any
    // null result breaks out with id still set, so the exception below reports exactly the view
    // that stopped the scan.
    int id;
    missingId: {
      // Order matters only for the error message. If both btn_delete_profile and txt_user_msg are
      // absent, the scan stops at the first and never searches for txt_user_msg, so only
      // btn_delete_profile is reported.
      id = R.id.btn_delete_profile;
      Button btnDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteProfile == null) {
        break missingId;
      }

      id = R.id.btn_save_profile;
      Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.etxt_profile_name;
      TextInputEditText etxtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etxtProfileName == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.pg_profile_update;
      ProgressBar pgProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pgProfileUpdate == null) {
        break missingId;
      }

      id = R.id.tbr_create_profile_actions;
      TableRow tbrCreateProfileActions = ViewBindings.findChildViewById(rootView, id);
      if (tbrCreateProfileActions == null) {
        break missingId;
      }

      id = R.id.txt_inp_profile_name;
      TextInputLayout txtInpProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtInpProfileName == null) {
        break missingId;
      }

      id = R.id.txt_pin_desc;
      TextView txtPinDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPinDesc == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      id = R.id.txt_pin_title;
      TextView txtPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPinTitle == null) {
        break missingId;
      }

      id = R.id.txt_profile_kids;
      TextView txtProfileKids = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileKids == null) {
        break missingId;
      }

      id = R.id.txt_profile_restricted;
      TextView txtProfileRestricted = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileRestricted == null) {
        break missingId;
      }

      id = R.id.txt_profile_standard;
      TextView txtProfileStandard = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileStandard == null) {
        break missingId;
      }

      id = R.id.txt_user_msg;
      TextView txtUserMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMsg == null) {
        break missingId;
      }

      // All fourteen lookups returned non-null by this point; the RelativeLayout cast still
      // requires the bound root itself to be a RelativeLayout.
      return new ContentManageProfileBinding((RelativeLayout) rootView, btnDeleteProfile,
          btnSaveProfile, etxtProfileName, layoutPin, pgProfileUpdate, tbrCreateProfileActions,
          txtInpProfileName, txtPinDesc, txtPinEntry, txtPinTitle, txtProfileKids,
          txtProfileRestricted, txtProfileStandard, txtUserMsg);
    }
    // Failure path: the numeric ID from the last assignment is converted to its full resource
    // name, so the message shows a name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
