/*
 * Gives typed, non-null access to the views of the fragment_enhanced_search layout, so callers
 * skip their own id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required child by id, wraps the included search content in its own
 * ContentSearchBinding, and builds an instance only when all six children exist. The root must be
 * a RelativeLayout, and if a child is missing, binding stops with a NullPointerException that
 * names that child's resource.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class FragmentEnhancedSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for the included content layout rather than a raw view, so that layout's
   * children are reached through this object's fields.
   */
  @NonNull
  public final ContentSearchBinding contentSearchLayout;

  @NonNull
  public final ImageButton imageButtonVoiceSearch;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentEnhancedSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentSearchBinding contentSearchLayout,
      @NonNull ImageButton imageButtonVoiceSearch, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull ProgressBar searchProgress, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentSearchLayout = contentSearchLayout;
    this.imageButtonVoiceSearch = imageButtonVoiceSearch;
    this.mediaRouteButton = mediaRouteButton;
    this.searchProgress = searchProgress;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnhancedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnhancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. With attachToRoot true,
    // inflate would return the parent instead of the new root, and bind would then search the
    // wrong view. If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_enhanced_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnhancedSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out to the throw after this labeled block.
    // Lookups run in a fixed order, so only the first missing id is reported.
    missingId: {
      View content_search_layout = ViewBindings.findChildViewById(rootView, R.id.content_search_layout);
      if (content_search_layout == null) {
        id = R.id.content_search_layout;
        break missingId;
      }
      // Binds the included layout right away, so a view missing inside it fails there, with that
      // binding's own error, before the checks below run.
      ContentSearchBinding contentSearchBinding = ContentSearchBinding.bind(content_search_layout);
      ImageButton imageButtonVoiceSearch = ViewBindings.findChildViewById(rootView, R.id.image_button_voice_search);
      if (imageButtonVoiceSearch == null) {
        id = R.id.image_button_voice_search;
        break missingId;
      }

      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, R.id.media_route_button);
      if (mediaRouteButton == null) {
        id = R.id.media_route_button;
        break missingId;
      }

      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, R.id.search_progress);
      if (searchProgress == null) {
        id = R.id.search_progress;
        break missingId;
      }

      SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.search_view);
      if (searchView == null) {
        id = R.id.search_view;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new FragmentEnhancedSearchBinding((RelativeLayout) rootView, contentSearchBinding,
          imageButtonVoiceSearch, mediaRouteButton, searchProgress, searchView, toolbar);
    }
    // Example: if only the toolbar is absent, id holds R.id.toolbar and the message ends with the
    // name from getResourceName, in package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
