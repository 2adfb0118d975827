/*
 * Binds the branded_title_list_metadata_layout, a LinearLayout holding a branded cover image plus
 * title and tag-line texts, to typed fields. inflate creates the tree and hands its root to bind,
 * which looks up the three children in order and throws as soon as one is missing. bind can also
 * wrap a view obtained elsewhere, provided its root is a LinearLayout, since bind casts it.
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
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class BrandedTitleListMetadataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageContainer imgBrandedCover;

  @NonNull
  public final TextView txtItemListTagLine;

  @NonNull
  public final TextView txtItemListTitle;

  private BrandedTitleListMetadataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageContainer imgBrandedCover, @NonNull TextView txtItemListTagLine,
      @NonNull TextView txtItemListTitle) {
    this.rootView = rootView;
    this.imgBrandedCover = imgBrandedCover;
    this.txtItemListTagLine = txtItemListTagLine;
    this.txtItemListTitle = txtItemListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedTitleListMetadataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedTitleListMetadataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only shapes the layout params, and the
    // view joins the parent only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.branded_title_list_metadata_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedTitleListMetadataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each required child is checked in turn; the first null breaks out with id still set to that
    // child's identifier, so the thrown message names the first absent view, not every absent one.
    missingId: {
      id = R.id.img_branded_cover;
      ImageContainer imgBrandedCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedCover == null) {
        break missingId;
      }

      id = R.id.txt_item_list_tag_line;
      TextView txtItemListTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtItemListTagLine == null) {
        break missingId;
      }

      id = R.id.txt_item_list_title;
      TextView txtItemListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemListTitle == null) {
        break missingId;
      }

      return new BrandedTitleListMetadataLayoutBinding((LinearLayout) rootView, imgBrandedCover,
          txtItemListTagLine, txtItemListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
