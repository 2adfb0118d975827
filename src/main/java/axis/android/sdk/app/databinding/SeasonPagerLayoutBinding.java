/*
 * Binds the season_pager_layout layout, whose whole tree is a single CustomViewPager root. bind
 * does no id lookups: it checks the view for null and casts it. Both getRoot() and
 * seasonContainerViewPager therefore return the same pager.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.CustomViewPager;

public final class SeasonPagerLayoutBinding implements ViewBinding {
@NonNull
private final CustomViewPager rootView;

@NonNull
public final CustomViewPager seasonContainerViewPager;

private SeasonPagerLayoutBinding(@NonNull CustomViewPager rootView,
                                 @NonNull CustomViewPager seasonContainerViewPager) {
    this.rootView = rootView;
    this.seasonContainerViewPager = seasonContainerViewPager;
}

@Override
@NonNull
public CustomViewPager getRoot() {
    return rootView;
}

@NonNull
public static SeasonPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the pager's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
}

@NonNull
public static SeasonPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. The addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.season_pager_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SeasonPagerLayoutBinding bind(@NonNull View rootView) {
    // This is the only NullPointerException path, since nothing is searched for by id.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a CustomViewPager.
    CustomViewPager seasonContainerViewPager = (CustomViewPager) rootView;
    return new SeasonPagerLayoutBinding((CustomViewPager) rootView, seasonContainerViewPager);
}
}
