/*
 * Binds the video_preference layout's views to typed fields, so callers reach its two text views
 * without searching the view tree. Both inflate overloads build the layout and hand its root to
 * bind. bind looks up each child by id, throws on the first one it cannot find, and otherwise
 * wraps the views in an instance whose fields are all final.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class VideoPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same RelativeLayout object as the root, because bind casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout videoPreference;

  @NonNull
  public final TextView videoStatus;

  @NonNull
  public final TextView videoType;

  private VideoPreferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoPreference, @NonNull TextView videoStatus,
      @NonNull TextView videoType) {
    this.rootView = rootView;
    this.videoPreference = videoPreference;
    this.videoStatus = videoStatus;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attachment
    // happens below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block leaves id holding the lookup that failed. For example, if only
    // video_type is absent, id equals R.id.video_type when the message is built.
    missingId: {
      RelativeLayout videoPreference = (RelativeLayout) rootView;

      id = R.id.video_status;
      TextView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      id = R.id.video_type;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      return new VideoPreferenceBinding((RelativeLayout) rootView, videoPreference, videoStatus,
          videoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
