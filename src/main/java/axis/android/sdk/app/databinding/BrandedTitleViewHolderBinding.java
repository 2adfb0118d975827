/*
 * Exposes the branded_title_view_holder layout as typed fields: a horizontal RecyclerView,
 * background and main layouts, a metadata LinearLayout, a branded cover image, title and tag-line
 * texts, and a nested row header binding. inflate builds the tree and calls bind, which resolves
 * each child in a fixed order and throws on the first missing one, so every field of a constructed
 * instance is non-null. The root must be a RelativeLayout and is stored both as rootView and as
 * listEntryContainer.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class BrandedTitleViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * Kept as a plain LinearLayout, not a nested binding; the cover image and texts are looked up on
   * their own below and exposed as flat fields of this class.
   */
  @NonNull
  public final LinearLayout brandedTitleListMetadataLayout;

  @NonNull
  public final ImageContainer imgBrandedCover;

  @NonNull
  public final RelativeLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A separate binding over the included header view, so header children are accessed through
   * rowLayout.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding rowLayout;

  @NonNull
  public final TextView txtItemListTagLine;

  @NonNull
  public final TextView txtItemListTitle;

  private BrandedTitleViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull LinearLayout brandedTitleListMetadataLayout,
      @NonNull ImageContainer imgBrandedCover, @NonNull RelativeLayout listEntryContainer,
      @NonNull RecyclerView listViewHorizontal, @NonNull RelativeLayout mainLayout,
      @NonNull StandardRowHeaderLayoutBinding rowLayout, @NonNull TextView txtItemListTagLine,
      @NonNull TextView txtItemListTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.brandedTitleListMetadataLayout = brandedTitleListMetadataLayout;
    this.imgBrandedCover = imgBrandedCover;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.mainLayout = mainLayout;
    this.rowLayout = rowLayout;
    this.txtItemListTagLine = txtItemListTagLine;
    this.txtItemListTitle = txtItemListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is done by the addView
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.branded_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedTitleViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view currently being searched so the shared error path can name it; if, say,
      // main_layout is absent, the message ends in ":id/main_layout" and the later lookups never
      // run.
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.branded_title_list_metadata_layout;
      LinearLayout brandedTitleListMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandedTitleListMetadataLayout == null) {
        break missingId;
      }

      id = R.id.img_branded_cover;
      // findChildViewById searches below each child of the root, so views nested inside the
      // metadata layout are still found from rootView.
      ImageContainer imgBrandedCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedCover == null) {
        break missingId;
      }

      // listEntryContainer is the root view itself, obtained by cast rather than by lookup, so it
      // can never be the cause of a missing-view error.
      RelativeLayout listEntryContainer = (RelativeLayout) rootView;

      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.row_layout;
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }
      // Reached only when row_layout exists, so the nested header binding is built over a non-null
      // view.
      StandardRowHeaderLayoutBinding rowLayout1 = StandardRowHeaderLayoutBinding.bind(rowLayout);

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

      return new BrandedTitleViewHolderBinding((RelativeLayout) rootView, backgroundView,
          brandedTitleListMetadataLayout, imgBrandedCover, listEntryContainer, listViewHorizontal,
          mainLayout, rowLayout1, txtItemListTagLine, txtItemListTitle);
    }
    // getResourceName turns the last assigned id into a "package:type/entry" string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
