/*
 * Gives typed access to the linear player layout's channel logo, player surface and progress bar.
 * inflate always funnels into bind, which checks the three IDs in declaration order and stops at
 * the first one missing with a NullPointerException carrying that ID's resource name. Otherwise
 * bind builds the binding around the FrameLayout root.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ChannelLogoWidget;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Handles for fragment_linear_player. The controls and the image overlay are bound from the same
 * root by their own bindings.
 */
public final class FragmentLinearPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChannelLogoWidget channelLogoWidget;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLinearPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ChannelLogoWidget channelLogoWidget, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.channelLogoWidget = channelLogoWidget;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinearPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equivalent to inflate(inflater, null, false), so the caller must add
    // the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinearPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_linear_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinearPlayerBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it still holds the ID that failed. For
    // example, it is R.id.player_view when channel_logo_widget was found but player_view was not.
    int id;
    missingId: {
      id = R.id.channel_logo_widget;
      ChannelLogoWidget channelLogoWidget = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoWidget == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentLinearPlayerBinding((FrameLayout) rootView, channelLogoWidget, playerView,
          progressBar);
    }
    // Resolves the failing ID to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
