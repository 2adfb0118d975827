/*
 * Binds the a5_pin_layout layout: a LinearLayout root holding cancel and create buttons, a
 * progress bar and a PinEntryEditText. inflate creates the view tree, and bind looks up the four
 * children by id, returning a binding only when all of them are found. A5ViewHolderBinding calls
 * bind on its nested layout_pin view, so bind must keep working on a subtree that was not inflated
 * through this class.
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

public final class A5PinLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPin;

  @NonNull
  public final Button btnCreatePin;

  @NonNull
  public final ProgressBar progressBarBtn;

  @NonNull
  public final PinEntryEditText txtPinEntry;

  private A5PinLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelPin,
      @NonNull Button btnCreatePin, @NonNull ProgressBar progressBarBtn,
      @NonNull PinEntryEditText txtPinEntry) {
    this.rootView = rootView;
    this.btnCancelPin = btnCancelPin;
    this.btnCreatePin = btnCreatePin;
    this.progressBarBtn = progressBarBtn;
    this.txtPinEntry = txtPinEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A5PinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A5PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.a5_pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A5PinLayoutBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    missingId: {
      // Checks run in the order btnCancelPin, btnCreatePin, progressBarBtn, txtPinEntry. The first
      // null saves its id and jumps past the return.
      Button btnCancelPin = ViewBindings.findChildViewById(rootView, R.id.btn_cancel_pin);
      if (btnCancelPin == null) {
        id = R.id.btn_cancel_pin;
        break missingId;
      }

      Button btnCreatePin = ViewBindings.findChildViewById(rootView, R.id.btn_create_pin);
      if (btnCreatePin == null) {
        id = R.id.btn_create_pin;
        break missingId;
      }

      ProgressBar progressBarBtn = ViewBindings.findChildViewById(rootView, R.id.progress_bar_btn);
      if (progressBarBtn == null) {
        id = R.id.progress_bar_btn;
        break missingId;
      }

      PinEntryEditText txtPinEntry = ViewBindings.findChildViewById(rootView, R.id.txt_pin_entry);
      if (txtPinEntry == null) {
        id = R.id.txt_pin_entry;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new A5PinLayoutBinding((LinearLayout) rootView, btnCancelPin, btnCreatePin,
          progressBarBtn, txtPinEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
