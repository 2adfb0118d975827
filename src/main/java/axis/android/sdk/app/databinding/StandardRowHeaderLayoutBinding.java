/*
 * Wraps the standard_row_header_layout, whose LinearLayout root also serves as rowLayout, plus two
 * required TextViews for a tag line and a title. bind casts the root first, then looks up the tag
 * line and the title in that order, building the binding only when both exist and otherwise
 * throwing with the ID that failed.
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

public final class StandardRowHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView txtRowCustomTagLine;

  @NonNull
  public final TextView txtRowTitle;

  private StandardRowHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowLayout, @NonNull TextView txtRowCustomTagLine,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.txtRowCustomTagLine = txtRowCustomTagLine;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardRowHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardRowHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.standard_row_header_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardRowHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException without checking either child; rowLayout and getRoot() end up as the
      // same object.
      LinearLayout rowLayout = (LinearLayout) rootView;

      id = R.id.txt_row_custom_tag_line;
      TextView txtRowCustomTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtRowCustomTagLine == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      return new StandardRowHeaderLayoutBinding((LinearLayout) rootView, rowLayout,
          txtRowCustomTagLine, txtRowTitle);
    }
    // Each break comes after id is set, so the message names the failing child; with both
    // TextViews absent it names txt_row_custom_tag_line, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
