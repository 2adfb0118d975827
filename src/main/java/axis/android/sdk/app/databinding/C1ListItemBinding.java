/*
 * Binds the c1_list_item layout, whose root is a ConstraintLayout, into typed fields for a badge,
 * an image container, a logo container with its title text, a title and a year. Both inflate
 * overloads create the view tree and pass its root to bind, which resolves all six children in
 * order and throws when any one is missing. A constructed instance therefore has every field
 * non-null, and bind also accepts a view inflated elsewhere as long as its root is a
 * ConstraintLayout.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class C1ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final TextView logoTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private C1ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageContainer imgContainer, @NonNull FrameLayout logoContainer,
      @NonNull TextView logoTitle, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.badge = badge;
    this.imgContainer = imgContainer;
    this.logoContainer = logoContainer;
    this.logoTitle = logoTitle;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C1ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C1ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only place the view joins its parent; a
    // non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.c1_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C1ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so that a break leaves the missing view's identifier
      // behind; with badge found but imgContainer absent, the message reads "Missing required view
      // with ID: <package>:id/imgContainer".
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoTitle;
      TextView logoTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // every child lookup has succeeded.
      return new C1ListItemBinding((ConstraintLayout) rootView, badge, imgContainer, logoContainer,
          logoTitle, title, year);
    }
    // Reached only via break missingId, so id is always the identifier of the first child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
