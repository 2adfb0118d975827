/*
 * Gives typed access to the a5_view_holder layout, a RelativeLayout row. It holds a lock switch
 * with its description, a classification spinner inside layoutSpinner, a progress bar, a success
 * image and an embedded PIN entry area. Both inflate methods lead into bind, which resolves the
 * eight children by id in a set order and builds a full A5PinLayoutBinding for layout_pin. A
 * missing child stops binding with a NullPointerException naming that id, and the root doubles as
 * rowEntryContainer.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class A5ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSuccessSelection;

  /**
   * This nested binding covers the layout_pin child, and its own views are found within that
   * subtree, not within this root.
   */
  @NonNull
  public final A5PinLayoutBinding layoutPin;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as rootView, exposed under the row container name.
   */
  @NonNull
  public final RelativeLayout rowEntryContainer;

  @NonNull
  public final AppCompatSpinner spnClassificationSelector;

  @NonNull
  public final Switch switchLock;

  @NonNull
  public final TextView txtLockDescription;

  @NonNull
  public final TextView txtRowTitle;

  private A5ViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSuccessSelection, @NonNull A5PinLayoutBinding layoutPin,
      @NonNull RelativeLayout layoutSpinner, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rowEntryContainer, @NonNull AppCompatSpinner spnClassificationSelector,
      @NonNull Switch switchLock, @NonNull TextView txtLockDescription,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.imgSuccessSelection = imgSuccessSelection;
    this.layoutPin = layoutPin;
    this.layoutSpinner = layoutSpinner;
    this.progressBar = progressBar;
    this.rowEntryContainer = rowEntryContainer;
    this.spnClassificationSelector = spnClassificationSelector;
    this.switchLock = switchLock;
    this.txtLockDescription = txtLockDescription;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A5ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A5ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's own root, which
    // bind expects. The optional attach follows right after.
    View root = inflater.inflate(R.layout.a5_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A5ViewHolderBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    missingId: {
      ImageView imgSuccessSelection = ViewBindings.findChildViewById(rootView, R.id.img_success_selection);
      if (imgSuccessSelection == null) {
        id = R.id.img_success_selection;
        break missingId;
      }

      View layoutPin = ViewBindings.findChildViewById(rootView, R.id.layout_pin);
      if (layoutPin == null) {
        id = R.id.layout_pin;
        break missingId;
      }
      // The nested layout is bound before the remaining checks. If layout_pin lacks one of its own
      // children, A5PinLayoutBinding.bind throws first with that inner id, even when views further
      // down this list are also missing.
      A5PinLayoutBinding binding_layoutPin = A5PinLayoutBinding.bind(layoutPin);

      RelativeLayout layoutSpinner = ViewBindings.findChildViewById(rootView, R.id.layout_spinner);
      if (layoutSpinner == null) {
        id = R.id.layout_spinner;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // The row container needs no lookup because it is the root view, and the cast assumes the
      // layout root is a RelativeLayout.
      RelativeLayout rowEntryContainer = (RelativeLayout) rootView;

      AppCompatSpinner spnClassificationSelector = ViewBindings.findChildViewById(rootView, R.id.spn_classification_selector);
      if (spnClassificationSelector == null) {
        id = R.id.spn_classification_selector;
        break missingId;
      }

      Switch switchLock = ViewBindings.findChildViewById(rootView, R.id.switch_lock);
      if (switchLock == null) {
        id = R.id.switch_lock;
        break missingId;
      }

      TextView txtLockDescription = ViewBindings.findChildViewById(rootView, R.id.txt_lock_description);
      if (txtLockDescription == null) {
        id = R.id.txt_lock_description;
        break missingId;
      }

      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, R.id.txt_row_title);
      if (txtRowTitle == null) {
        id = R.id.txt_row_title;
        break missingId;
      }

      return new A5ViewHolderBinding((RelativeLayout) rootView, imgSuccessSelection,
          binding_layoutPin, layoutSpinner, progressBar, rowEntryContainer,
          spnClassificationSelector, switchLock, txtLockDescription, txtRowTitle);
    }
    // getResourceName turns the saved id into its package:type/name form for the message. This
    // lookup runs only on the failure path, so a complete layout never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
