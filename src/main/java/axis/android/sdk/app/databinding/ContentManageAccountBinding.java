/*
 * Exposes the progress bar and scroll view of the content_manage_account layout, whose root is a
 * FrameLayout. Instances are built through bind, which can be called directly or through either
 * inflate overload. bind checks each view in turn before building the object and throws a
 * NullPointerException with the resource name of the first view it cannot find.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * {@link ViewBinding} implementation for the content_manage_account layout.
 */
public final class ContentManageAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbManageAccount;

  @NonNull
  public final ScrollView scrollView;

  private ContentManageAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbManageAccount, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.pbManageAccount = pbManageAccount;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.content_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentManageAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, progress bar first. If both views are absent, the message
      // names pb_manage_account, because the break happens before scroll_view is searched.
      id = R.id.pb_manage_account;
      ProgressBar pbManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (pbManageAccount == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the FrameLayout cast fails with
      // ClassCastException if bind is handed a view of another type.
      return new ContentManageAccountBinding((FrameLayout) rootView, pbManageAccount, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
