/*
 * Binds the hero_layout layout: a LinearLayout root containing a TabLayout and a CustomViewPager.
 * The inflate overloads create the tree and pass it to bind. bind looks up hero_tab_layout and
 * then hero_view_pager and builds the binding only when both are present. Otherwise it throws with
 * the first missing ID's resource name.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.CustomViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for {@code hero_layout.xml} layout.
 */
public final class HeroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout heroTabLayout;

  @NonNull
  public final CustomViewPager heroViewPager;

  private HeroLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout heroTabLayout,
      @NonNull CustomViewPager heroViewPager) {
    this.rootView = rootView;
    this.heroTabLayout = heroTabLayout;
    this.heroViewPager = heroViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. The later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hero_tab_layout;
      TabLayout heroTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroTabLayout == null) {
        break missingId;
      }

      // H5ViewHolderBinding uses this ID as well. Each bind searches only under the root it is
      // given, so the two lookups are independent.
      id = R.id.hero_view_pager;
      CustomViewPager heroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (heroViewPager == null) {
        break missingId;
      }

      // Both children are found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new HeroLayoutBinding((LinearLayout) rootView, heroTabLayout, heroViewPager);
    }
    // id names the lookup that failed; for example, it is hero_tab_layout when the tab layout is
    // absent, whether or not the pager exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
