/*
 * Binds the embedded_player layout: a RelativeLayout root holding an ExoPlayer PlayerView and an
 * included action overlay, bound through Ch1ActionOverlayBinding. The view tree is inflated
 * detached, optionally added to a parent, then resolved child by child in bind, which throws
 * naming the first missing view.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.databinding.Ch1ActionOverlayBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class EmbeddedPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the overlay include; its own views are reached through this object.
   */
  @NonNull
  public final Ch1ActionOverlayBinding actionOverlay;

  @NonNull
  public final PlayerView playerView;

  private EmbeddedPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull Ch1ActionOverlayBinding actionOverlay, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.actionOverlay = actionOverlay;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.embedded_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.actionOverlay;
      // Found as a plain View since it is the include's root, then passed to
      // Ch1ActionOverlayBinding.bind so that class resolves the overlay's children.
      View actionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (actionOverlay == null) {
        break missingId;
      }
      Ch1ActionOverlayBinding binding_actionOverlay = Ch1ActionOverlayBinding.bind(actionOverlay);

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new EmbeddedPlayerBinding((RelativeLayout) rootView, binding_actionOverlay,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
