/*
 * Holds direct references to the two buttons of the content_item_detail_overlay_buttons layout.
 * Both inflate overloads lead into bind, which finds each button under the root and only then
 * builds the object. Every public field is therefore non-null once an instance exists. A missing
 * button stops bind with a NullPointerException that names its ID.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * {@link ViewBinding} implementation for the content_item_detail_overlay_buttons layout.
 */
public final class ContentItemDetailOverlayButtonsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button moreDetailsButton;

  @NonNull
  public final Button watchNowButton;

  private ContentItemDetailOverlayButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button moreDetailsButton, @NonNull Button watchNowButton) {
    this.rootView = rootView;
    this.moreDetailsButton = moreDetailsButton;
    this.watchNowButton = watchNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemDetailOverlayButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemDetailOverlayButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated view itself, which bind
    // needs, while parent still supplies the layout params. Attaching is then done by addView, so
    // attachToParent true requires a non-null parent.
    View view = inflater.inflate(R.layout.content_item_detail_overlay_buttons, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentItemDetailOverlayButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moreDetailsButton;
      Button moreDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsButton == null) {
        break missingId;
      }

      id = R.id.watchNowButton;
      Button watchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (watchNowButton == null) {
        break missingId;
      }

      return new ContentItemDetailOverlayButtonsBinding((LinearLayout) rootView, moreDetailsButton,
          watchNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
