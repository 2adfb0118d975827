/*
 * Binds the list_item_double_row layout, a RelativeLayout root with an ImageContainer and a title
 * TextView. Its fields and lookups match those of ListItemBinding, but inflate always uses
 * list_item_double_row, so the two bindings differ only in which layout file they create. bind
 * finds both children by id and throws on the first missing one, so a returned binding never holds
 * null views.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class ListItemDoubleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final TextView txtTitle;

  private ListItemDoubleRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContainer imgContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDoubleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout attributes are not applied as LayoutParams and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDoubleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split: the parent supplies LayoutParams here and the view is
    // added below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_double_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDoubleRowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_container;
      // Checked before txt_title, so a missing image container is reported even when the title is
      // also absent.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Both views exist at this point; the root must still be a RelativeLayout for the cast to
      // pass.
      return new ListItemDoubleRowBinding((RelativeLayout) rootView, imgContainer, txtTitle);
    }
    // getResourceName turns the failed id into its full name, such as package:id/txt_title when
    // the title lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
