/*
 * Maps the shp1_view_holder layout onto thirteen typed fields, one of them optional. inflate
 * creates the tree and passes its root to bind. bind looks up the children by id, treats
 * description as optional, and builds the binding with the root cast to ConstraintLayout. An
 * absent required child ends bind with a NullPointerException naming the first one missing in
 * lookup order. A missing description only leaves its field null.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * A view binding class for the layout file shp1_view_holder.xml.
 */
public final class Shp1ViewHolderBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. The other fields are views found beneath it.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView badge;

  /**
   * The two Barrier helpers are ordinary views in the tree, so bind finds and checks them like any
   * other required child.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier bottomBarrier;

  /**
   * The only field that may be null. bind stores whatever the lookup returns without a check, so
   * code reading description must test it for null first.
   */
  @androidx.annotation.Nullable
  public final android.widget.TextView description;

  @androidx.annotation.NonNull
  public final android.widget.TextView follow;

  @androidx.annotation.NonNull
  public final axis.android.sdk.client.ui.widget.ImageContainer imgContainer;

  @androidx.annotation.NonNull
  public final axis.android.sdk.client.ui.widget.GravityImageContainer logo;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout logoContainer;

  /**
   * metadata, shadow and spanner are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @androidx.annotation.NonNull
  public final android.view.View metadata;

  @androidx.annotation.NonNull
  public final android.view.View shadow;

  @androidx.annotation.NonNull
  public final android.view.View spanner;

  /**
   * The lookup result is assigned straight to ExpandableFlow. A view of another class under
   * R.id.tags makes bind throw ClassCastException instead of returning a binding.
   */
  @androidx.annotation.NonNull
  public final axis.android.sdk.app.ui.widget.ExpandableFlow tags;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier topBarrier;

  private Shp1ViewHolderBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView badge,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier bottomBarrier,
      @androidx.annotation.Nullable android.widget.TextView description,
      @androidx.annotation.NonNull android.widget.TextView follow,
      @androidx.annotation.NonNull axis.android.sdk.client.ui.widget.ImageContainer imgContainer,
      @androidx.annotation.NonNull axis.android.sdk.client.ui.widget.GravityImageContainer logo,
      @androidx.annotation.NonNull android.widget.FrameLayout logoContainer,
      @androidx.annotation.NonNull android.view.View metadata,
      @androidx.annotation.NonNull android.view.View shadow,
      @androidx.annotation.NonNull android.view.View spanner,
      @androidx.annotation.NonNull axis.android.sdk.app.ui.widget.ExpandableFlow tags,
      @androidx.annotation.NonNull android.widget.TextView title,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier topBarrier) {
    this.rootView = rootView;
    this.badge = badge;
    this.bottomBarrier = bottomBarrier;
    this.description = description;
    this.follow = follow;
    this.imgContainer = imgContainer;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.metadata = metadata;
    this.shadow = shadow;
    this.spanner = spanner;
    this.tags = tags;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static Shp1ViewHolderBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static Shp1ViewHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, since the inflater never attaches. attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.shp1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static Shp1ViewHolderBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each required lookup, so after a break it names the missing view.
    // description is the one lookup kept outside this pattern.
    missingId: {
      id = R.id.badge;
      android.widget.TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      androidx.constraintlayout.widget.Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // Looked up directly by R.id.description, without assigning id and without a break. Its
      // absence neither stops binding nor changes which id a later failure reports. Example: if
      // description and follow are both missing, bind fails with the message for follow; a tree
      // missing only description yields a binding whose description is null.
      android.widget.TextView description = ViewBindings.findChildViewById(rootView, R.id.description);

      id = R.id.follow;
      android.widget.TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      axis.android.sdk.client.ui.widget.ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      axis.android.sdk.client.ui.widget.GravityImageContainer logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      android.widget.FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.metadata;
      android.view.View metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.shadow;
      android.view.View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.spanner;
      android.view.View spanner = ViewBindings.findChildViewById(rootView, id);
      if (spanner == null) {
        break missingId;
      }

      id = R.id.tags;
      axis.android.sdk.app.ui.widget.ExpandableFlow tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      androidx.constraintlayout.widget.Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when all twelve required lookups succeeded. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new Shp1ViewHolderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          badge, bottomBarrier, description, follow, imgContainer, logo, logoContainer, metadata,
          shadow, spanner, tags, title, topBarrier);
    }
    // The message carries the full resource name of the first missing required view, for example
    // one ending in id/logo when only logo is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
