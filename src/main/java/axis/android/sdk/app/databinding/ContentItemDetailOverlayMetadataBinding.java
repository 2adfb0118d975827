/*
 * Gives typed access to the five text views of the content_item_detail_overlay_metadata layout,
 * whose root is a LinearLayout. inflate loads the layout unattached, optionally adds it to a
 * parent, and passes it to bind. bind looks the text views up one by one and constructs the
 * binding only after all five are found, so callers can read the fields without null checks.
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

/**
 * {@link ViewBinding} implementation for the content_item_detail_overlay_metadata layout.
 */
public final class ContentItemDetailOverlayMetadataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classificationTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView episodeTextView;

  @NonNull
  public final TextView genreListTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentItemDetailOverlayMetadataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classificationTextView, @NonNull TextView durationTextView,
      @NonNull TextView episodeTextView, @NonNull TextView genreListTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.classificationTextView = classificationTextView;
    this.durationTextView = durationTextView;
    this.episodeTextView = episodeTextView;
    this.genreListTextView = genreListTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemDetailOverlayMetadataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemDetailOverlayMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.content_item_detail_overlay_metadata, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentItemDetailOverlayMetadataBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so when a break leaves the labeled block
    // the error names the first view that was not found. For example, if the first three views
    // exist but genreListTextView does not, the message ends in id/genreListTextView and
    // titleTextView is never searched.
    missingId: {
      id = R.id.classificationTextView;
      TextView classificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (classificationTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.episodeTextView;
      TextView episodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeTextView == null) {
        break missingId;
      }

      id = R.id.genreListTextView;
      TextView genreListTextView = ViewBindings.findChildViewById(rootView, id);
      if (genreListTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other root type throws
      // ClassCastException even when all five children are present.
      return new ContentItemDetailOverlayMetadataBinding((LinearLayout) rootView,
          classificationTextView, durationTextView, episodeTextView, genreListTextView,
          titleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
