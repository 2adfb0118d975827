/*
 * Binds the ed1_view_holder layout: a LinearLayout root with a hero ImageContainer, a caption text
 * and an included row header whose own views are held by a nested StandardRowHeaderLayoutBinding.
 * Both inflate methods funnel into bind, which resolves the children in order and fails with the
 * id of the first one it cannot find.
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

public final class Ed1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageContainer imgHero;

  @NonNull
  public final LinearLayout rowEntryContainer;

  /**
   * Wraps the included header, so callers reach its views through this nested binding rather than
   * through fields here.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding rowLayout;

  @NonNull
  public final TextView txtCaption;

  private Ed1ViewHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageContainer imgHero,
      @NonNull LinearLayout rowEntryContainer, @NonNull StandardRowHeaderLayoutBinding rowLayout,
      @NonNull TextView txtCaption) {
    this.rootView = rootView;
    this.imgHero = imgHero;
    this.rowEntryContainer = rowEntryContainer;
    this.rowLayout = rowLayout;
    this.txtCaption = txtCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated root as the return value. The parent,
    // when given, only supplies layout params, and addView attaches the root afterwards if
    // requested.
    View root = inflater.inflate(R.layout.ed1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed1ViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.img_hero;
      ImageContainer imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched and needs no null
      // check; it and rootView refer to the same object.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.row_layout;
      // Looked up as a plain View because it is the root of the included layout, then handed to
      // that layout's own bind to resolve its children.
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }
      StandardRowHeaderLayoutBinding binding_rowLayout = StandardRowHeaderLayoutBinding.bind(rowLayout);

      id = R.id.txt_caption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      return new Ed1ViewHolderBinding((LinearLayout) rootView, imgHero, rowEntryContainer,
          binding_rowLayout, txtCaption);
    }
    // Only reached by breaking out of the block; id then holds the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
