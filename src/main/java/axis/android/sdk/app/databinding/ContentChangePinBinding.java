/*
 * Binds the content_change_pin layout: a LinearLayout root with a button, a progress bar and a
 * PinEntryEditText from an external library. inflate creates the tree and hands its root to bind.
 * bind finds the three children by id and either returns a holder with non-null references or
 * throws, naming the first absent id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public final class ContentChangePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePin;

  @NonNull
  public final ProgressBar pbChangePin;

  /**
   * Typed as the library's PinEntryEditText, so the lookup's cast requires that class and rejects
   * a plain EditText under this id.
   */
  @NonNull
  public final PinEntryEditText txtPinEntry;

  private ContentChangePinBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangePin,
      @NonNull ProgressBar pbChangePin, @NonNull PinEntryEditText txtPinEntry) {
    this.rootView = rootView;
    this.btnChangePin = btnChangePin;
    this.pbChangePin = pbChangePin;
    this.txtPinEntry = txtPinEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by addView rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.content_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btn_change_pin;
      Button btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      // Checked before txt_pin_entry, so this id is the one reported if both are absent.
      id = R.id.pb_change_pin;
      ProgressBar pbChangePin = ViewBindings.findChildViewById(rootView, id);
      if (pbChangePin == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      return new ContentChangePinBinding((LinearLayout) rootView, btnChangePin, pbChangePin,
          txtPinEntry);
    }
    // e.g. with pb_change_pin absent, bind stops before txt_pin_entry is looked up, and the
    // message names pb_change_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
