/*
 * Binds the dialog_fragment_confirm_pin layout to its PinEntryEditText, a third-party pin entry
 * view, under a LinearLayout root. inflate builds the tree and delegates to bind, which requires
 * that single child.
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

import com.alimuzaffar.lib.pin.PinEntryEditText;

public final class DialogFragmentConfirmPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinEntryEditText txtPinEntry;

  private DialogFragmentConfirmPinBinding(@NonNull LinearLayout rootView,
      @NonNull PinEntryEditText txtPinEntry) {
    this.rootView = rootView;
    this.txtPinEntry = txtPinEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true adds the root afterwards, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmPinBinding bind(@NonNull View rootView) {
    // Holds the ID being sought so the exception after the block can name it. With one lookup, it
    // can only be txt_pin_entry.
    int id;
    missingId: {
      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtPinEntry == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a missing pin field is reported before a wrong root
      // type.
      return new DialogFragmentConfirmPinBinding((LinearLayout) rootView, txtPinEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
