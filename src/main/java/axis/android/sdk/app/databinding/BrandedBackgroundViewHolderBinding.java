/*
 * Gives typed access to branded_background_view_holder. Its RelativeLayout root holds plain child
 * views plus two included layouts, which are exposed as nested bindings rather than raw views.
 * bind finds every child by id in field order. For the two included views it then calls the
 * matching binding's own bind, which checks their inner children in turn. Either the outer lookups
 * or a nested bind can throw a NullPointerException naming the id that is absent. A returned
 * instance has every field and nested binding filled.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class BrandedBackgroundViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Nested binding over the included image layout. Its views are reached as
   * imgBrandedBackgroundLayout.imgBrandedBackground and similar, not as fields of this class.
   */
  @NonNull
  public final BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout;

  /**
   * The same object as the root view, assigned by casting the root rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout listEntryContainer;

  @NonNull
  public final RecyclerView listViewHorizontal;

  /**
   * Nested binding over the included row header layout, built from the view found under the
   * row_layout id.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding rowLayout;

  private BrandedBackgroundViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull RelativeLayout containerLayout,
      @NonNull BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout,
      @NonNull RelativeLayout listEntryContainer, @NonNull RecyclerView listViewHorizontal,
      @NonNull StandardRowHeaderLayoutBinding rowLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.containerLayout = containerLayout;
    this.imgBrandedBackgroundLayout = imgBrandedBackgroundLayout;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedBackgroundViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedBackgroundViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs. The parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.branded_background_view_holder, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedBackgroundViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // Lookups and nested binds run in field order, so if container_layout and row_layout are both
    // absent, only container_layout is reported.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.img_branded_background_layout;
      // Held as a plain View first, because only the nested binding knows the included layout's
      // inner structure.
      View imgBrandedBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedBackgroundLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. If one of them is absent, it
      // throws with that inner id instead of breaking out of this block, so the outer id variable
      // is not the one reported.
      BrandedBackgroundImageLayoutBinding binding_imgBrandedBackgroundLayout = BrandedBackgroundImageLayoutBinding.bind(imgBrandedBackgroundLayout);

      // The root doubles as this container with no id check; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout listEntryContainer = (RelativeLayout) rootView;

      id = R.id.list_view_horizontal;
      RecyclerView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      id = R.id.row_layout;
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }
      // Runs only after the row_layout view was found, so a failure from here names an id inside
      // the included header layout, not row_layout.
      StandardRowHeaderLayoutBinding binding_rowLayout = StandardRowHeaderLayoutBinding.bind(rowLayout);

      // Stores the nested bindings, not the raw included views, so callers reach header and image
      // views through rowLayout and imgBrandedBackgroundLayout.
      return new BrandedBackgroundViewHolderBinding((RelativeLayout) rootView, backgroundView,
          containerLayout, binding_imgBrandedBackgroundLayout, listEntryContainer, listViewHorizontal,
          binding_rowLayout);
    }
    // Reached only by a break from an outer lookup. Failures inside the nested binds throw from
    // those binds and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
