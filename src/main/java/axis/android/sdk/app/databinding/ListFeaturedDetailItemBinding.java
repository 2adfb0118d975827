/*
 * Binds the list_featured_detail_item layout, a RelativeLayout holding an ImageContainer and a
 * title TextView. inflate builds the view and passes it to bind, which finds both children by id
 * and throws if either is missing, so a returned binding always carries both. Callers fill the
 * image and title through the public fields and place the row through getRoot.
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

public final class ListFeaturedDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final TextView txtTitle;

  private ListFeaturedDetailItemBinding(@NonNull RelativeLayout rootView,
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
  public static ListFeaturedDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes do not become LayoutParams and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFeaturedDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching happens by hand when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_featured_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFeaturedDetailItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_container;
      // img_container is looked up first, so when both children are missing the exception names
      // img_container.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout is checked only after both lookups succeed.
      return new ListFeaturedDetailItemBinding((RelativeLayout) rootView, imgContainer, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the failed id, read from rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
