/*
 * Binds a relative-layout row that contains an included details table and exposes its views, plus
 * a nested D10DetailsBinding, as final fields. inflate builds the row and calls bind. bind looks
 * up each child by id, binds the included table through D10DetailsBinding.bind and then calls the
 * private constructor. Only the thumbnail may be absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class D10RowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout classificationContainer;

  /**
   * A nested binding rather than a View, so the table's texts are reached as details.txtGenres and
   * the like, and the table itself through details.getRoot().
   */
  @NonNull
  public final D10DetailsBinding details;

  @NonNull
  public final ImageContainer imgClassification;

  /**
   * The one field that may be null, because bind stores the thumbnail lookup without checking it;
   * callers must test it before use.
   */
  @Nullable
  public final ImageContainer imgThumbnail;

  @NonNull
  public final TextView txtClassification;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtRowTitle;

  private D10RowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout classificationContainer, @NonNull D10DetailsBinding details,
      @NonNull ImageContainer imgClassification, @Nullable ImageContainer imgThumbnail,
      @NonNull TextView txtClassification, @NonNull TextView txtCopyright,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.classificationContainer = classificationContainer;
    this.details = details;
    this.imgClassification = imgClassification;
    this.imgThumbnail = imgThumbnail;
    this.txtClassification = txtClassification;
    this.txtCopyright = txtCopyright;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D10RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static D10RowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d10_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D10RowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.classification_container;
      LinearLayout classificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (classificationContainer == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Runs before the row's remaining lookups. A view missing inside the table is therefore
      // reported by D10DetailsBinding.bind with that table's id, even when a row view is also
      // missing. details must also be a TableLayout, or that call's cast fails.
      D10DetailsBinding detailsBinding = D10DetailsBinding.bind(details);

      id = R.id.img_classification;
      ImageContainer imgClassification = ViewBindings.findChildViewById(rootView, id);
      if (imgClassification == null) {
        break missingId;
      }

      // The thumbnail is optional and may be absent from the layout.
      ImageContainer imgThumbnail = ViewBindings.findChildViewById(rootView, R.id.img_thumbnail);

      id = R.id.txt_classification;
      TextView txtClassification = ViewBindings.findChildViewById(rootView, id);
      if (txtClassification == null) {
        break missingId;
      }

      id = R.id.txt_copyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      return new D10RowLayoutBinding((RelativeLayout) rootView, classificationContainer,
          detailsBinding, imgClassification, imgThumbnail, txtClassification, txtCopyright,
          txtRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
