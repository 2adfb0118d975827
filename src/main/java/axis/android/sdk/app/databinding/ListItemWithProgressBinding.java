/*
 * Binds the list_item_with_progress layout, a RelativeLayout holding an ImageContainer, a
 * ProgressBar and a title TextView. inflate builds the row and passes it to bind, which looks the
 * three children up in order and throws on the first missing one. Callers set the image, title and
 * progress through the public fields once a binding exists, since every field is non-null.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class ListItemWithProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final TextView txtTitle;

  private ListItemWithProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContainer imgContainer, @NonNull ProgressBar pbWatchProgress,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.pbWatchProgress = pbWatchProgress;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout attributes are not turned into LayoutParams and it is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; the view is added to parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWithProgressBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_container;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      // The lookup is typed as ProgressBar, so a view with this id of another class throws
      // ClassCastException at this assignment.
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.txt_title;
      // The title is checked last: when pb_watch_progress is missing, the exception names it and
      // txt_title is never searched.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All three views were found; the root must be a RelativeLayout for this cast.
      return new ListItemWithProgressBinding((RelativeLayout) rootView, imgContainer,
          pbWatchProgress, txtTitle);
    }
    // id holds whichever of img_container, pb_watch_progress or txt_title broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
