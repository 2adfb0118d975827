/*
 * Holds typed references to the views of the h5_view_holder layout: a RelativeLayout root that
 * also acts as the container layout, a RecyclerView and a CustomViewPager. Both inflate overloads
 * end in bind. bind looks up each child by ID and builds the binding only when all of them are
 * found. Otherwise it throws, naming the first missing ID.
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
import axis.android.sdk.client.ui.widget.CustomViewPager;

/**
 * ViewBinding for {@code h5_view_holder.xml} layout.
 */
public final class H5ViewHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns this same object to h5ContainerLayout as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout h5ContainerLayout;

  @NonNull
  public final RecyclerView h5ThumbnailRv;

  @NonNull
  public final CustomViewPager heroViewPager;

  private H5ViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout h5ContainerLayout, @NonNull RecyclerView h5ThumbnailRv,
      @NonNull CustomViewPager heroViewPager) {
    this.rootView = rootView;
    this.h5ContainerLayout = h5ContainerLayout;
    this.h5ThumbnailRv = h5ThumbnailRv;
    this.heroViewPager = heroViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be built for that container, while
    // attaching is left to the step below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.h5_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5ViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so this step has no lookup that can fail. A root that is
      // not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout h5ContainerLayout = (RelativeLayout) rootView;

      id = R.id.h5_thumbnail_rv;
      RecyclerView h5ThumbnailRv = ViewBindings.findChildViewById(rootView, id);
      if (h5ThumbnailRv == null) {
        break missingId;
      }

      id = R.id.hero_view_pager;
      CustomViewPager heroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (heroViewPager == null) {
        break missingId;
      }

      return new H5ViewHolderBinding((RelativeLayout) rootView, h5ContainerLayout, h5ThumbnailRv,
          heroViewPager);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, it
    // is hero_view_pager when the RecyclerView was found but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
