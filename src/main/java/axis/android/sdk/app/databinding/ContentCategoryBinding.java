/*
 * Binds the content_category layout: a ConstraintLayout root holding an embedded player, a
 * gradient view, a page-load progress bar, a RecyclerView and an offline layout. inflate builds
 * the tree and passes the root to bind. bind finds each child by id in order and wraps the two
 * included layouts in their own binding classes before building the holder. Any absent id ends
 * bind with an exception naming it, so each field of a returned instance is set.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ContentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; bind casts rootView instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding for an included layout; that layout's children are reached through its fields,
   * not through this class.
   */
  @NonNull
  public final EmbeddedPlayerBinding embeddedPlayer;

  /**
   * Typed only as View, so callers get View methods without a cast.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ProgressBar pbPageLoad;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final OfflinePageLayoutBinding viewOffline;

  private ContentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EmbeddedPlayerBinding embeddedPlayer,
      @NonNull View gradientView, @NonNull ProgressBar pbPageLoad, @NonNull RecyclerView rvList,
      @NonNull OfflinePageLayoutBinding viewOffline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.embeddedPlayer = embeddedPlayer;
    this.gradientView = gradientView;
    this.pbPageLoad = pbPageLoad;
    this.rvList = rvList;
    this.viewOffline = viewOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for the
    // container without adding the view. The addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.content_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException here rather than with a missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.embedded_player;
      View embeddedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedPlayer == null) {
        break missingId;
      }
      // Bound right after its lookup, so a failure inside the nested bind surfaces before the
      // later ids are checked.
      EmbeddedPlayerBinding binding_embeddedPlayer = EmbeddedPlayerBinding.bind(embeddedPlayer);

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.pb_page_load;
      ProgressBar pbPageLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbPageLoad == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.view_offline;
      View viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }
      // As with the player, the included offline layout is bound by its own class, which checks
      // its own children.
      OfflinePageLayoutBinding binding_viewOffline = OfflinePageLayoutBinding.bind(viewOffline);

      return new ContentCategoryBinding((ConstraintLayout) rootView, contentLayout,
          binding_embeddedPlayer, gradientView, pbPageLoad, rvList, binding_viewOffline);
    }
    // id holds whichever lookup failed; e.g. an absent rv_list yields a message ending in
    // package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
