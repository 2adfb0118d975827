/*
 * Turns the fragment_search layout into typed view fields, including a nested binding for the
 * included search content. inflate inflates the layout and passes the root to bind. bind resolves
 * each required view by ID, binds the included layout's root through
 * ContentSearchLegacyBinding.bind, and hands everything to the private constructor. If any view is
 * absent, construction is abandoned, so a created binding holds every view.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * Handles for fragment_search. Results, recent searches and the offline page are in the nested
 * binding of the included content_search_legacy.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view. Callers reach the results, recent searches and offline
   * page through its fields, and its root is the view found under content_search_layout.
   */
  @NonNull
  public final ContentSearchLegacyBinding contentSearchLayout;

  @NonNull
  public final ImageButton ibVoiceSearch;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final SearchView svMain;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ContentSearchLegacyBinding contentSearchLayout, @NonNull ImageButton ibVoiceSearch,
      @NonNull ProgressBar searchProgress, @NonNull SearchView svMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentSearchLayout = contentSearchLayout;
    this.ibVoiceSearch = ibVoiceSearch;
    this.searchProgress = searchProgress;
    this.svMain = svMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every missing view to one error path. id holds the ID of the last
    // lookup, so the message names the view that failed. content_search_layout is checked first,
    // then the voice button, progress bar, search view and toolbar.
    missingId: {
      id = R.id.content_search_layout;
      View contentSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchLayout == null) {
        break missingId;
      }
      // Here the included view is found by its include ID. ContentSearchLegacyBinding.bind then
      // resolves its children before any of this layout's remaining views are looked up.
      ContentSearchLegacyBinding binding_contentSearchLayout = ContentSearchLegacyBinding.bind(contentSearchLayout);

      id = R.id.ib_voice_search;
      ImageButton ibVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibVoiceSearch == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.sv_main;
      SearchView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_contentSearchLayout,
          ibVoiceSearch, searchProgress, svMain, toolbar);
    }
    // Reached only through a break. The resource name of the failed ID is used in the message
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
