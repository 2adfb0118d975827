/*
 * Binds the ed5_view_holder layout: a LinearLayout root with one AppCompatButton and an included
 * row header bound through StandardRowHeaderLayoutBinding. The inflate overloads create the view
 * tree and hand it to bind, which must find both the button and the header root before the holder
 * is built.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class Ed5ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnEd5;

  @NonNull
  public final LinearLayout rowEntryContainer;

  /**
   * Nested binding whose header views are resolved by StandardRowHeaderLayoutBinding.bind.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding rowLayout;

  private Ed5ViewHolderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnEd5,
      @NonNull LinearLayout rowEntryContainer, @NonNull StandardRowHeaderLayoutBinding rowLayout) {
    this.rootView = rootView;
    this.btnEd5 = btnEd5;
    this.rowEntryContainer = rowEntryContainer;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed5ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed5ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The root is attached by addView below when
    // attachToParent is true, so the method returns the inflated root in both cases.
    View root = inflater.inflate(R.layout.ed5_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed5ViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn_ed5;
      AppCompatButton btnEd5 = ViewBindings.findChildViewById(rootView, id);
      if (btnEd5 == null) {
        break missingId;
      }

      // The container is the root itself, so it is reused by cast with no lookup or null check.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.row_layout;
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }
      // Called only once the header root is known to be non-null; the nested bind then resolves
      // the header's own children.
      StandardRowHeaderLayoutBinding binding_rowLayout = StandardRowHeaderLayoutBinding.bind(rowLayout);

      return new Ed5ViewHolderBinding((LinearLayout) rootView, btnEd5, rowEntryContainer,
          binding_rowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
