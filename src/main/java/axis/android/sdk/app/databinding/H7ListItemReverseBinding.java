/*
 * Binds the h7_list_item_reverse layout, a GridLayout root with three numbered slots. Each slot
 * has a ConstraintLayout, a gradient View, an ImageContainer and a TextView. The field set and IDs
 * are the same as in H7ListItemBinding; only the inflated layout resource differs, so code can
 * fill either binding the same way. bind checks all twelve children in a fixed order and returns a
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent ID.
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
 * ViewBinding for {@code h7_list_item_reverse.xml} layout.
 */
public final class H7ListItemReverseBinding implements ViewBinding {
  /**
   * Returned by getRoot. None of the slot fields point at the root itself.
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
   * Typed as View, so the gradient lookups succeed for any view class carrying these IDs.
   */
  @NonNull
  public final View imgGradient1;

  @NonNull
  public final View imgGradient2;

  @NonNull
  public final View imgGradient3;

  /**
   * Slot digits in field names follow the digits in the IDs; for example, imgItem3 is found under
   * img_item_3.
   */
  @NonNull
  public final ImageContainer imgItem1;

  @NonNull
  public final ImageContainer imgItem2;

  @NonNull
  public final ImageContainer imgItem3;

  /**
   * These IDs are written txt_grid_item1 to txt_grid_item3, without the underscore before the
   * digit that the other slot IDs use.
   */
  @NonNull
  public final TextView txtGridItem1;

  @NonNull
  public final TextView txtGridItem2;

  @NonNull
  public final TextView txtGridItem3;

  private H7ListItemReverseBinding(@NonNull GridLayout rootView,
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
  public static H7ListItemReverseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H7ListItemReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.h7_list_item_reverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H7ListItemReverseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these twelve lookups decides which ID is reported. For example, with
      // img_gradient_2 and img_item_1 both missing, the exception names img_gradient_2.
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
      // The cast to ImageContainer happens on assignment. A view of another class under this ID
      // raises ClassCastException, not the missing-view error.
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

      // Only after every lookup succeeds is the root cast to GridLayout. A different root type
      // throws ClassCastException here.
      return new H7ListItemReverseBinding((GridLayout) rootView, gridItem1, gridItem2, gridItem3,
          imgGradient1, imgGradient2, imgGradient3, imgItem1, imgItem2, imgItem3, txtGridItem1,
          txtGridItem2, txtGridItem3);
    }
    // Reached only by a break, so id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
