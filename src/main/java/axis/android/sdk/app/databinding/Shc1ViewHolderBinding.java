/*
 * Connects the views of the shc1_view_holder layout to typed fields. Both inflate overloads build
 * the view tree from that layout and hand its root to bind. bind looks up nine required views by
 * id beneath the root and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Callers can inflate a fresh tree or call bind on a tree they already hold; both
 * paths end in bind, so the same lookups and the same failure rule apply. A missing view stops
 * construction with a NullPointerException naming the first absent id in lookup order.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class Shc1ViewHolderBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. Every public field is a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final GravityImageContainer logoContainer;

  @NonNull
  public final ConstraintLayout metadata;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tagline;

  @NonNull
  public final Flow tags;

  @NonNull
  public final TextView title;

  private Shc1ViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull TextView description, @NonNull ImageContainer imgContainer,
      @NonNull GravityImageContainer logoContainer, @NonNull ConstraintLayout metadata,
      @NonNull TextView share, @NonNull TextView tagline, @NonNull Flow tags,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.description = description;
    this.imgContainer = imgContainer;
    this.logoContainer = logoContainer;
    this.metadata = metadata;
    this.share = share;
    this.tagline = tagline;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Shc1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied; a caller that adds the root to a container later must
    // supply its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Shc1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent is used only to build the root's
    // layout params; attaching happens below through addView, and only when asked. attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shc1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Shc1ViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the view that was not
    // found, and the first missing view in this order ends the block. Example: if badge and
    // description exist but imgContainer does not, id equals R.id.imgContainer and the message
    // reads "Missing required view with ID: " followed by a resource name ending in
    // id/imgContainer.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      GravityImageContainer logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.metadata;
      ConstraintLayout metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tagline;
      TextView tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.tags;
      Flow tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new Shc1ViewHolderBinding((ConstraintLayout) rootView, badge, description,
          imgContainer, logoContainer, metadata, share, tagline, tags, title);
    }
    // getResourceName turns the numeric id into package:type/entry text, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
