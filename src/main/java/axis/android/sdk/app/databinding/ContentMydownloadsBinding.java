/*
 * Binds nine views of the content_mydownloads layout under a FrameLayout root: a RecyclerView, two
 * layouts, three buttons, two text views and a plain View. inflate produces the root, and bind
 * resolves the nine IDs in order, building the binding only when all of them are found. The class
 * sets no visibility or content itself; callers work through the public fields.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * {@link ViewBinding} implementation for the content_mydownloads layout.
 */
public final class ContentMydownloadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as plain View, so any widget class under gradient_view satisfies the lookup.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final FrameLayout noContentLayout;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * spotOptions and spotOptionsNoContent are distinct views with distinct IDs. Both must be
   * present in the layout for bind to succeed, whatever their visibility, since visibility does
   * not affect the lookup.
   */
  @NonNull
  public final Button spotOptions;

  @NonNull
  public final Button spotOptionsNoContent;

  /**
   * AppCompatTextView is a TextView subclass. Declaring the narrower type means a plain TextView
   * under txt_browse_offline would fail the assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtBrowseOffline;

  private ContentMydownloadsBinding(@NonNull FrameLayout rootView, @NonNull Button btnBrowse,
      @NonNull RelativeLayout contentLayout, @NonNull View gradientView,
      @NonNull FrameLayout noContentLayout, @NonNull TextView pageTitle,
      @NonNull RecyclerView rvList, @NonNull Button spotOptions,
      @NonNull Button spotOptionsNoContent, @NonNull AppCompatTextView txtBrowseOffline) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.contentLayout = contentLayout;
    this.gradientView = gradientView;
    this.noContentLayout = noContentLayout;
    this.pageTitle = pageTitle;
    this.rvList = rvList;
    this.spotOptions = spotOptions;
    this.spotOptionsNoContent = spotOptionsNoContent;
    this.txtBrowseOffline = txtBrowseOffline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMydownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMydownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the inflated FrameLayout, not parent, is
    // returned. addView attaches it only when attachToParent is true, which needs a non-null
    // parent.
    View view = inflater.inflate(R.layout.content_mydownloads, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentMydownloadsBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way; on a null result, the break skips construction and the code
    // after the block reports that id. Example: a layout lacking rv_list passes the first five
    // lookups and fails with a name ending in id/rv_list, and the last three views are never
    // searched.
    int id;
    missingId: {
      id = R.id.btn_browse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.no_content_layout;
      FrameLayout noContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentLayout == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.spot_options;
      Button spotOptions = ViewBindings.findChildViewById(rootView, id);
      if (spotOptions == null) {
        break missingId;
      }

      id = R.id.spot_options_no_content;
      Button spotOptionsNoContent = ViewBindings.findChildViewById(rootView, id);
      if (spotOptionsNoContent == null) {
        break missingId;
      }

      id = R.id.txt_browse_offline;
      AppCompatTextView txtBrowseOffline = ViewBindings.findChildViewById(rootView, id);
      if (txtBrowseOffline == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root itself; the nine lookups above examine
      // only views under it.
      return new ContentMydownloadsBinding((FrameLayout) rootView, btnBrowse, contentLayout,
          gradientView, noContentLayout, pageTitle, rvList, spotOptions, spotOptionsNoContent,
          txtBrowseOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
