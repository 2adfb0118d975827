/*
 * Holds typed references to the views of the a1_view_holder layout, whose root is a TableLayout.
 * Both inflate overloads inflate the layout and then hand the root to bind. bind looks up each
 * required child by id, wraps the nested change_account_details view in its own
 * ChangeAccountDetailsBinding, and throws if a child is absent. rowEntryContainer and getRoot
 * return the same TableLayout object.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class A1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ChangeAccountDetailsBinding changeAccountDetails;

  @NonNull
  public final TableLayout rowEntryContainer;

  @NonNull
  public final TextView txtRowTitle;

  private A1ViewHolderBinding(@NonNull TableLayout rootView,
      @NonNull ChangeAccountDetailsBinding changeAccountDetails,
      @NonNull TableLayout rowEntryContainer, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.changeAccountDetails = changeAccountDetails;
    this.rowEntryContainer = rowEntryContainer;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params. Attaching happens
    // separately through addView, and with attachToParent true a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.a1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A1ViewHolderBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    missingId: {
      View changeAccountDetails = ViewBindings.findChildViewById(rootView, R.id.change_account_details);
      if (changeAccountDetails == null) {
        id = R.id.change_account_details;
        break missingId;
      }
      ChangeAccountDetailsBinding binding_changeAccountDetails = ChangeAccountDetailsBinding.bind(changeAccountDetails);
      // The root itself is the row container, so this cast throws ClassCastException if the passed
      // view is not a TableLayout.
      TableLayout rowEntryContainer = (TableLayout) rootView;

      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, R.id.txt_row_title);
      if (txtRowTitle == null) {
        id = R.id.txt_row_title;
        break missingId;
      }

      return new A1ViewHolderBinding((TableLayout) rootView, binding_changeAccountDetails,
          rowEntryContainer, txtRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
