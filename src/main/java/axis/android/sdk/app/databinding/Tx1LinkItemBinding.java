/*
 * Wraps the tx1_link_item layout: a FrameLayout root that is also exposed as rowEntryContainer,
 * holding one required AppCompatButton. bind finds the button first and then casts the root,
 * throwing with the button's ID if it is absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class Tx1LinkItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAssetLink;

  @NonNull
  public final FrameLayout rowEntryContainer;

  private Tx1LinkItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnAssetLink,
      @NonNull FrameLayout rowEntryContainer) {
    this.rootView = rootView;
    this.btnAssetLink = btnAssetLink;
    this.rowEntryContainer = rowEntryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tx1LinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tx1LinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tx1_link_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tx1LinkItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_asset_link;
      // Returns null when no view under the root carries btn_asset_link, which sends control to
      // the error path.
      AppCompatButton btnAssetLink = ViewBindings.findChildViewById(rootView, id);
      if (btnAssetLink == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing button is reported before a wrong root type can
      // raise ClassCastException; rowEntryContainer and getRoot() are the same object.
      FrameLayout rowEntryContainer = (FrameLayout) rootView;

      return new Tx1LinkItemBinding((FrameLayout) rootView, btnAssetLink, rowEntryContainer);
    }
    // Only one ID is ever assigned, so the message always names btn_asset_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
