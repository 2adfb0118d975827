/*
 * Binds the fragment_epg layout to typed fields: the app bar and its collapsing toolbar, two
 * RecyclerViews, the date picker text, the calendar frame, the schedule list widget, and an
 * offline view wrapped in its own OfflinePageLayoutBinding. inflate produces the view tree and
 * passes its root to bind. bind looks up all fourteen children in a fixed order and throws on the
 * first one missing, so a returned instance never holds a null field. The root is cast to
 * CoordinatorLayout, and getRoot returns it with that type.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.page.epg.BaseEpgScheduleListWidget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView axisLogo;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView datePickerTextView;

  @NonNull
  public final RecyclerView datesRecyclerView;

  /**
   * Holds a nested binding for the included offline page, not the raw view, so its inner widgets
   * are reached through that binding's fields.
   */
  @NonNull
  public final OfflinePageLayoutBinding epgOfflineView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final LinearLayout headerEntriesContainer;

  @NonNull
  public final FrameLayout layoutCalendar;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar pageProgress;

  /**
   * Uses a custom widget type, so the view with this id in the layout must be a
   * BaseEpgScheduleListWidget, or the assignment in bind fails at runtime.
   */
  @NonNull
  public final BaseEpgScheduleListWidget scheduleListWidget;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and reached only from bind, after every lookup has succeeded. The parameter order must
   * match the order of the constructor call in bind.
   */
  private FragmentEpgBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView axisLogo,
      @NonNull RecyclerView channelsRecyclerView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView datePickerTextView,
      @NonNull RecyclerView datesRecyclerView, @NonNull OfflinePageLayoutBinding epgOfflineView,
      @NonNull View gradientView, @NonNull LinearLayout headerEntriesContainer,
      @NonNull FrameLayout layoutCalendar, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull ProgressBar pageProgress, @NonNull BaseEpgScheduleListWidget scheduleListWidget,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.axisLogo = axisLogo;
    this.channelsRecyclerView = channelsRecyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.datePickerTextView = datePickerTextView;
    this.datesRecyclerView = datesRecyclerView;
    this.epgOfflineView = epgOfflineView;
    this.gradientView = gradientView;
    this.headerEntriesContainer = headerEntriesContainer;
    this.layoutCalendar = layoutCalendar;
    this.mediaRouteButton = mediaRouteButton;
    this.pageProgress = pageProgress;
    this.scheduleListWidget = scheduleListWidget;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither sizes the root against a parent nor attaches it. The
    // caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching
    // here would make inflate return the parent, so attaching is done by addView below, and bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, so callers that attach must supply
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and jumps past the return to the throw. Falling
    // through to the return means every required view was found.
    missingId: {
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
      if (appbarLayout == null) {
        id = R.id.appbar_layout;
        break missingId;
      }

      // Ids here mix camelCase and snake_case. Each lookup must use exactly the id name declared
      // in the layout resource.
      ImageView axisLogo = ViewBindings.findChildViewById(rootView, R.id.axisLogo);
      if (axisLogo == null) {
        id = R.id.axisLogo;
        break missingId;
      }

      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.channelsRecyclerView);
      if (channelsRecyclerView == null) {
        id = R.id.channelsRecyclerView;
        break missingId;
      }

      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        id = R.id.collapsing_toolbar;
        break missingId;
      }

      TextView datePickerTextView = ViewBindings.findChildViewById(rootView, R.id.datePickerTextView);
      if (datePickerTextView == null) {
        id = R.id.datePickerTextView;
        break missingId;
      }

      RecyclerView datesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.datesRecyclerView);
      if (datesRecyclerView == null) {
        id = R.id.datesRecyclerView;
        break missingId;
      }

      View epgOfflineView = ViewBindings.findChildViewById(rootView, R.id.epgOfflineView);
      if (epgOfflineView == null) {
        id = R.id.epgOfflineView;
        break missingId;
      }
      // Runs only after the null check above, and before the later lookups. A view missing inside
      // the offline layout therefore fails with that binding's error even when a later view here
      // is also missing.
      OfflinePageLayoutBinding binding_epgOfflineView = OfflinePageLayoutBinding.bind(epgOfflineView);

      View gradientView = ViewBindings.findChildViewById(rootView, R.id.gradient_view);
      if (gradientView == null) {
        id = R.id.gradient_view;
        break missingId;
      }

      LinearLayout headerEntriesContainer = ViewBindings.findChildViewById(rootView, R.id.headerEntriesContainer);
      if (headerEntriesContainer == null) {
        id = R.id.headerEntriesContainer;
        break missingId;
      }

      FrameLayout layoutCalendar = ViewBindings.findChildViewById(rootView, R.id.layoutCalendar);
      if (layoutCalendar == null) {
        id = R.id.layoutCalendar;
        break missingId;
      }

      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, R.id.media_route_button);
      if (mediaRouteButton == null) {
        id = R.id.media_route_button;
        break missingId;
      }

      ProgressBar pageProgress = ViewBindings.findChildViewById(rootView, R.id.pageProgress);
      if (pageProgress == null) {
        id = R.id.pageProgress;
        break missingId;
      }

      // The generic findChildViewById infers the target type from this assignment, so a view of
      // another class under this id throws ClassCastException, not the missing-view exception.
      BaseEpgScheduleListWidget scheduleListWidget = ViewBindings.findChildViewById(rootView, R.id.scheduleListWidget);
      if (scheduleListWidget == null) {
        id = R.id.scheduleListWidget;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout, matching the type
      // that getRoot returns.
      return new FragmentEpgBinding((CoordinatorLayout) rootView, appbarLayout, axisLogo,
          channelsRecyclerView, collapsingToolbar, datePickerTextView, datesRecyclerView,
          binding_epgOfflineView, gradientView, headerEntriesContainer, layoutCalendar,
          mediaRouteButton, pageProgress, scheduleListWidget, toolbar);
    }
    // Turns the numeric id into its resource name for the message. For example, if
    // datesRecyclerView is absent but every view before it exists, the message ends with
    // id/datesRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
