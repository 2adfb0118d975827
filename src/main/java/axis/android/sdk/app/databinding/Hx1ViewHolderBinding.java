/*
 * Binds the hx1_view_holder layout, a ConstraintLayout root, to its tab layout and custom view
 * pager. Both inflate overloads end in bind, which requires both children and throws a
 * NullPointerException naming the first id that is not found.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.CustomViewPager;

import com.google.android.material.tabs.TabLayout;

public final class Hx1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout heroTabLayout;

  @NonNull
  public final CustomViewPager heroViewPager;

  private Hx1ViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout heroTabLayout, @NonNull CustomViewPager heroViewPager) {
    this.rootView = rootView;
    this.heroTabLayout = heroTabLayout;
    this.heroViewPager = heroViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Hx1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hx1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, because with attach set the inflater returns the parent
    // instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.hx1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hx1ViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // hero_tab_layout is checked before hero_view_pager, so when both are absent only the tab
    // layout's id is reported.
    missingId: {
      id = R.id.hero_tab_layout;
      TabLayout heroTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroTabLayout == null) {
        break missingId;
      }

      id = R.id.hero_view_pager;
      CustomViewPager heroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (heroViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new Hx1ViewHolderBinding((ConstraintLayout) rootView, heroTabLayout, heroViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
