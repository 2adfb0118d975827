/*
 * Binds the h7_list_item layout, a GridLayout root with three numbered slots. Each slot is made of
 * a ConstraintLayout, a gradient View, an ImageContainer and a TextView. inflate creates the tree
 * and passes it to bind, which resolves the twelve children by ID in a fixed order. It builds the
 * binding only when every child is present; a missing child stops the search there and raises a
 * NullPointerException naming its ID. All fields are final, so a binding keeps referring to the
 * views found at bind time.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * ViewBinding for {@code h7_list_item.xml} layout.
 */
public final class H7ListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike some other layouts' bindings, no child field here refers to the
   * root.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final ConstraintLayout gridItem1;

  @NonNull
  public final ConstraintLayout gridItem2;

  @NonNull
  public final ConstraintLayout gridItem3;

  /**
   * Declared as plain View, so bind accepts a view of any class under each gradient ID.
   */
  @NonNull
  public final View imgGradient1;

  @NonNull
  public final View imgGradient2;

  @NonNull
  public final View imgGradient3;

  /**
   * The digit in each field name matches the digit in its ID; for example, imgItem2 comes from
   * img_item_2.
   */
  @NonNull
  public final ImageContainer imgItem1;

  @NonNull
  public final ImageContainer imgItem2;

  @NonNull
  public final ImageContainer imgItem3;

  /**
   * The text IDs have no underscore before the digit, unlike the other slot IDs: txt_grid_item1
   * versus grid_item_1. Keep this in mind when renaming or adding IDs.
   */
  @NonNull
  public final TextView txtGridItem1;

  @NonNull
  public final TextView txtGridItem2;

  @NonNull
  public final TextView txtGridItem3;

  private H7ListItemBinding(@NonNull GridLayout rootView,
      @NonNull ConstraintLayout gridItem1, @NonNull ConstraintLayout gridItem2,
      @NonNull ConstraintLayout gridItem3, @NonNull View imgGradient1, @NonNull View imgGradient2,
      @NonNull View imgGradient3, @NonNull ImageContainer imgItem1, @NonNull ImageContainer imgItem2,
      @NonNull ImageContainer imgItem3, @NonNull TextView txtGridItem1,
      @NonNull TextView txtGridItem2, @NonNull TextView txtGridItem3) {
    this.rootView = rootView;
    this.gridItem1 = gridItem1;
    this.gridItem2 = gridItem2;
    this.gridItem3 = gridItem3;
    this.imgGradient1 = imgGradient1;
    this.imgGradient2 = imgGradient2;
    this.imgGradient3 = imgGradient3;
    this.imgItem1 = imgItem1;
    this.imgItem2 = imgItem2;
    this.imgItem3 = imgItem3;
    this.txtGridItem1 = txtGridItem1;
    this.txtGridItem2 = txtGridItem2;
    this.txtGridItem3 = txtGridItem3;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H7ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H7ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflate would otherwise
    // return the parent and bind would run on the wrong view. The manual addView then attaches the
    // root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.h7_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H7ListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order containers, gradients, images, texts, and only the first missing
      // ID is reported. For example, if grid_item_3 and txt_grid_item1 are both absent, the
      // message names grid_item_3.
      id = R.id.grid_item_1;
      ConstraintLayout gridItem1 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem1 == null) {
        break missingId;
      }

      id = R.id.grid_item_2;
      ConstraintLayout gridItem2 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem2 == null) {
        break missingId;
      }

      id = R.id.grid_item_3;
      ConstraintLayout gridItem3 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem3 == null) {
        break missingId;
      }

      id = R.id.img_gradient_1;
      View imgGradient1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient1 == null) {
        break missingId;
      }

      id = R.id.img_gradient_2;
      View imgGradient2 = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient2 == null) {
        break missingId;
      }

      id = R.id.img_gradient_3;
      View imgGradient3 = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient3 == null) {
        break missingId;
      }

      id = R.id.img_item_1;
      // The found view is cast to ImageContainer on assignment. A child of another class under
      // this ID throws ClassCastException rather than the missing-view exception.
      ImageContainer imgItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem1 == null) {
        break missingId;
      }

      id = R.id.img_item_2;
      ImageContainer imgItem2 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem2 == null) {
        break missingId;
      }

      id = R.id.img_item_3;
      ImageContainer imgItem3 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem3 == null) {
        break missingId;
      }

      id = R.id.txt_grid_item1;
      TextView txtGridItem1 = ViewBindings.findChildViewById(rootView, id);
      if (txtGridItem1 == null) {
        break missingId;
      }

      id = R.id.txt_grid_item2;
      TextView txtGridItem2 = ViewBindings.findChildViewById(rootView, id);
      if (txtGridItem2 == null) {
        break missingId;
      }

      id = R.id.txt_grid_item3;
      TextView txtGridItem3 = ViewBindings.findChildViewById(rootView, id);
      if (txtGridItem3 == null) {
        break missingId;
      }

      // The root's type is checked only here, after all twelve lookups succeeded. A root that is
      // not a GridLayout throws ClassCastException.
      return new H7ListItemBinding((GridLayout) rootView, gridItem1, gridItem2, gridItem3,
          imgGradient1, imgGradient2, imgGradient3, imgItem1, imgItem2, imgItem3, txtGridItem1,
          txtGridItem2, txtGridItem3);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    // getResourceName turns it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
