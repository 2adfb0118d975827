/*
 * Wraps the diva_additional_info_webview_content layout, whose root must be a ConstraintLayout
 * that holds a CustomWebView found by id. inflate builds the tree detached, adds it to a parent
 * only on request, and then hands it to bind. If the web view is not found, bind throws with the
 * view's resource name.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.CustomWebView;

public final class DivaAdditionalInfoWebviewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomWebView customWebView;

  private DivaAdditionalInfoWebviewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomWebView customWebView) {
    this.rootView = rootView;
    this.customWebView = customWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaAdditionalInfoWebviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaAdditionalInfoWebviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching the root;
    // attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.diva_additional_info_webview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaAdditionalInfoWebviewContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customWebView;
      CustomWebView customWebView = ViewBindings.findChildViewById(rootView, id);
      if (customWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new DivaAdditionalInfoWebviewContentBinding((ConstraintLayout) rootView, customWebView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
