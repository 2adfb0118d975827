/*
 * Binds the two views that diva_custom_web_view inflates straight into a caller-supplied parent,
 * so the parent itself becomes the binding's root. inflate adds the layout's views to parent and
 * then runs bind on parent. bind requires both children and throws a NullPointerException naming
 * the first missing id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.ExtendedWebView;

public final class DivaCustomWebViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever parent inflate received, or whatever view was
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ExtendedWebView webView;

  @NonNull
  public final ProgressBar webViewLoader;

  private DivaCustomWebViewBinding(@NonNull View rootView, @NonNull ExtendedWebView webView,
      @NonNull ProgressBar webViewLoader) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewLoader = webViewLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated, because
    // both inflation and binding use parent as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the new views to parent.
    // That is why bind receives parent rather than the inflater's return value.
    inflater.inflate(R.layout.diva_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaCustomWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webView;
      ExtendedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_loader;
      ProgressBar webViewLoader = ViewBindings.findChildViewById(rootView, id);
      if (webViewLoader == null) {
        break missingId;
      }

      return new DivaCustomWebViewBinding(rootView, webView, webViewLoader);
    }
    // Reached only after a break. The id that failed is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
