/*
 * Binds the d3_list_row_item layout to typed fields: a RelativeLayout root holding an included
 * entitlement-options layout, a gradient view, an image container, a watch progress bar and three
 * episode text views. Both inflate overloads end in bind, and callers that already hold a view
 * inflated from this layout can call bind directly. Every field is set once in the private
 * constructor and none is null, because bind throws before constructing if any required child is
 * absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class D3ListRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for the included sub-layout, so its children are reached through this field
   * and are not looked up again here.
   */
  @NonNull
  public final EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayout;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final TextView txtEpisodeDescription;

  @NonNull
  public final TextView txtEpisodeNumber;

  @NonNull
  public final TextView txtEpisodeTitle;

  private D3ListRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EpisodeEntitlementOptionsLayoutBinding episodeEntitlementOptionsLayout,
      @NonNull View gradientView, @NonNull ImageContainer imgContainer,
      @NonNull ProgressBar pbWatchProgress, @NonNull TextView txtEpisodeDescription,
      @NonNull TextView txtEpisodeNumber, @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.episodeEntitlementOptionsLayout = episodeEntitlementOptionsLayout;
    this.gradientView = gradientView;
    this.imgContainer = imgContainer;
    this.pbWatchProgress = pbWatchProgress;
    this.txtEpisodeDescription = txtEpisodeDescription;
    this.txtEpisodeNumber = txtEpisodeNumber;
    this.txtEpisodeTitle = txtEpisodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D3ListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D3ListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and attaching happens in the step below; a true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.d3_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D3ListRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // child in this order; with gradient_view and txt_episode_title both absent, the message names
    // gradient_view.
    missingId: {
      id = R.id.episode_entitlement_options_layout;
      View episodeEntitlementOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeEntitlementOptionsLayout == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so a failure inside its own bind
      // surfaces before gradient_view is checked.
      EpisodeEntitlementOptionsLayoutBinding binding_episodeEntitlementOptionsLayout = EpisodeEntitlementOptionsLayoutBinding.bind(episodeEntitlementOptionsLayout);

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.img_container;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.txt_episode_description;
      TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.txt_episode_number;
      TextView txtEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.txt_episode_title;
      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; any other view type
      // fails here with a ClassCastException.
      return new D3ListRowItemBinding((RelativeLayout) rootView,
          binding_episodeEntitlementOptionsLayout, gradientView, imgContainer, pbWatchProgress,
          txtEpisodeDescription, txtEpisodeNumber, txtEpisodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
