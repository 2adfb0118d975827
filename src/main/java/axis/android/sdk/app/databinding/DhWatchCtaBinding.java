/*
 * Binds the dh_watch_cta layout, whose ConstraintLayout root holds a ProgressBar and an
 * AppCompatTextView, to final fields. inflate builds the tree and passes it to bind, which casts
 * the root, finds the two children and throws, naming the first one missing.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class DhWatchCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, so this field and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clItemDetailWatch;

  @NonNull
  public final ProgressBar pbInWatchButton;

  @NonNull
  public final AppCompatTextView txtItemDetailWatch;

  private DhWatchCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemDetailWatch, @NonNull ProgressBar pbInWatchButton,
      @NonNull AppCompatTextView txtItemDetailWatch) {
    this.rootView = rootView;
    this.clItemDetailWatch = clItemDetailWatch;
    this.pbInWatchButton = pbInWatchButton;
    this.txtItemDetailWatch = txtItemDetailWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhWatchCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhWatchCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dh_watch_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhWatchCtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast happens first, so a root of any other type fails with ClassCastException
      // before either child is looked up.
      ConstraintLayout clItemDetailWatch = (ConstraintLayout) rootView;

      // id holds the ID being sought, so after a break it names the missing view. For example, it
      // names txt_item_detail_watch when only the progress bar is present.
      id = R.id.pb_in_watch_button;
      ProgressBar pbInWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (pbInWatchButton == null) {
        break missingId;
      }

      id = R.id.txt_item_detail_watch;
      AppCompatTextView txtItemDetailWatch = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDetailWatch == null) {
        break missingId;
      }

      return new DhWatchCtaBinding((ConstraintLayout) rootView, clItemDetailWatch, pbInWatchButton,
          txtItemDetailWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
