/*
 * Gives typed access to one track row: the selection mark and the track label. inflate creates the
 * row unattached, adds it to the parent when asked, and bind finds both children, failing if
 * either is missing.
 */
package axis.android.sdk.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.player.R;

/**
 * View binding for the track_list_item.xml layout file: one row of the audio or subtitle list.
 */
public final class TrackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView trackSelected;

  @NonNull
  public final TextView trackText;

  private TrackListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView trackSelected,
      @NonNull TextView trackText) {
    this.rootView = rootView;
    this.trackSelected = trackSelected;
    this.trackText = trackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row rather than the parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.track_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup leaves this labeled block with id set to the view not found.
    missingId: {
      id = R.id.track_selected;
      ImageView trackSelected = ViewBindings.findChildViewById(rootView, id);
      if (trackSelected == null) {
        break missingId;
      }

      id = R.id.track_text;
      // Checked after the mark, so a row missing both views reports only track_selected.
      TextView trackText = ViewBindings.findChildViewById(rootView, id);
      if (trackText == null) {
        break missingId;
      }

      return new TrackListItemBinding((LinearLayout) rootView, trackSelected, trackText);
    }
    // The exception names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
