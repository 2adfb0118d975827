/*
 * Binds the xh1_view_holder layout, a LinearLayout root with one CustomWebView child, to typed
 * fields. inflate builds the layout and passes the root to bind. bind searches only for web_view
 * and throws, naming that id, when it is absent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.uicomponents.widget.CustomWebView;

public final class Xh1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself rather than a child, so it and getRoot refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rowEntryContainer;

  @NonNull
  public final CustomWebView webView;

  private Xh1ViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowEntryContainer, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.rowEntryContainer = rowEntryContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Xh1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Xh1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.xh1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Xh1ViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast throws ClassCastException before any lookup if the view passed to bind is not a
      // LinearLayout.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new Xh1ViewHolderBinding((LinearLayout) rootView, rowEntryContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
