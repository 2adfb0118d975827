/*
 * Binds the my_downloads_more_episodes layout, a RelativeLayout root holding one required
 * AppCompatButton. inflate builds the view and hands it to bind, which finds the button by id and
 * throws with its resource name if it is missing. Callers set click handling through
 * btnMoreEpisodes and place the row through getRoot.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class MyDownloadsMoreEpisodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnMoreEpisodes;

  private MyDownloadsMoreEpisodesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnMoreEpisodes) {
    this.rootView = rootView;
    this.btnMoreEpisodes = btnMoreEpisodes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDownloadsMoreEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadsMoreEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by hand when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.my_downloads_more_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadsMoreEpisodesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_more_episodes;
      // A view with this id that is not an AppCompatButton throws ClassCastException here instead
      // of reaching the missing-view branch.
      AppCompatButton btnMoreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreEpisodes == null) {
        break missingId;
      }

      // Only the button is looked up, so the root cast to RelativeLayout is the sole other check.
      return new MyDownloadsMoreEpisodesBinding((RelativeLayout) rootView, btnMoreEpisodes);
    }
    // With a single lookup, id can only be btn_more_episodes when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
