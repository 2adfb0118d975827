/*
 * Binds the layout_hx_tertiary_cta layout, whose root is a LinearLayout, to its bookmark and
 * more-info text views. Both inflate overloads end in bind; Hx1CarouselItemBinding also calls it
 * on its tertiary_cta view. A missing child causes a NullPointerException naming its id.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class LayoutHxTertiaryCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookmark;

  /**
   * The root itself, identical to what getRoot() returns.
   */
  @NonNull
  public final LinearLayout hxTertiaryCta;

  @NonNull
  public final TextView moreInfo;

  private LayoutHxTertiaryCtaBinding(@NonNull LinearLayout rootView, @NonNull TextView bookmark,
      @NonNull LinearLayout hxTertiaryCta, @NonNull TextView moreInfo) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.hxTertiaryCta = hxTertiaryCta;
    this.moreInfo = moreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHxTertiaryCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHxTertiaryCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hx_tertiary_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHxTertiaryCtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bookmark;
      TextView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      // The cast runs after the bookmark check, so a missing bookmark is reported before a wrongly
      // typed root raises ClassCastException.
      LinearLayout hxTertiaryCta = (LinearLayout) rootView;

      id = R.id.more_Info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      // The root fills both rootView and hxTertiaryCta.
      return new LayoutHxTertiaryCtaBinding((LinearLayout) rootView, bookmark, hxTertiaryCta,
          moreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
