/*
 * Binds the ed2_view_holder layout to typed fields: name and email texts inside a nested
 * LinearLayout, a text field for markdown content, an account management text and an included row
 * header bound through StandardRowHeaderLayoutBinding. inflate creates the view tree and delegates
 * to bind, which checks each required child in a fixed order before building the holder, so a
 * returned binding always has every field set.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class Ed2ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView markdownView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameemailLayout;

  @NonNull
  public final LinearLayout rowEntryContainer;

  /**
   * Nested binding for the included header; its views are resolved by
   * StandardRowHeaderLayoutBinding.bind, not by this class.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding rowLayout;

  @NonNull
  public final TextView txtAccountManagement;

  private Ed2ViewHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull TextView markdownView, @NonNull TextView name,
      @NonNull LinearLayout nameemailLayout, @NonNull LinearLayout rowEntryContainer,
      @NonNull StandardRowHeaderLayoutBinding rowLayout,
      @NonNull TextView txtAccountManagement) {
    this.rootView = rootView;
    this.email = email;
    this.markdownView = markdownView;
    this.name = name;
    this.nameemailLayout = nameemailLayout;
    this.rowEntryContainer = rowEntryContainer;
    this.rowLayout = rowLayout;
    this.txtAccountManagement = txtAccountManagement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed2ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed2ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ed2_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed2ViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The order of lookups fixes which id is reported when several views are absent. For example,
    // with both email and name missing, id still holds the email id when the block is left.
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.markdown_view;
      TextView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameemail_layout;
      LinearLayout nameemailLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameemailLayout == null) {
        break missingId;
      }

      // The row entry container is the layout root itself; it is reused with a cast, and the same
      // object is stored in both rootView and rowEntryContainer.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.row_layout;
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }
      // Runs only after the header root was found, so the nested bind always receives a non-null
      // view.
      StandardRowHeaderLayoutBinding binding_rowLayout = StandardRowHeaderLayoutBinding.bind(rowLayout);

      id = R.id.txt_account_management;
      TextView txtAccountManagement = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountManagement == null) {
        break missingId;
      }

      return new Ed2ViewHolderBinding((LinearLayout) rootView, email, markdownView, name,
          nameemailLayout, rowEntryContainer, binding_rowLayout, txtAccountManagement);
    }
    // Converts the stored id into its resource name for the message; the failure surfaces as a
    // NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
