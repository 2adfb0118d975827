/*
 * Wraps the branded_cover_double_row_list_item layout so callers get typed references to its image
 * container and title text instead of repeated view lookups. Both inflate overloads build the view
 * tree and hand its root to bind, which resolves the two children and fails fast if either is
 * absent. bind can also be called directly on a view inflated elsewhere, but that view must be a
 * RelativeLayout because bind casts it.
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

public final class BrandedCoverDoubleRowListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final TextView txtTitle;

  private BrandedCoverDoubleRowListItemBinding(@NonNull RelativeLayout rootView,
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
  public static BrandedCoverDoubleRowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedCoverDoubleRowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so a non-null parent only supplies
    // layout params and attaching happens separately below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.branded_cover_double_row_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedCoverDoubleRowListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing child jump straight to the shared error path, with id
    // still holding the identifier that was being searched.
    missingId: {
      id = R.id.img_container;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BrandedCoverDoubleRowListItemBinding((RelativeLayout) rootView, imgContainer,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
