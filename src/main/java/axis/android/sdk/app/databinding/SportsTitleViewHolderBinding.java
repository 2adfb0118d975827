/*
 * Binds the sports_title_view_holder layout: a LinearLayout root with two TextViews. inflate
 * creates the tree and passes it to bind. bind looks up both text views by id and casts the root;
 * it throws a NullPointerException naming the first missing view.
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

public final class SportsTitleViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtRowCustomTagLine;

  @NonNull
  public final TextView txtRowTitle;

  private SportsTitleViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtRowCustomTagLine, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.txtRowCustomTagLine = txtRowCustomTagLine;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, since the inflater never attaches. attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.sports_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsTitleViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. If only txt_row_title is missing, id ends on
    // R.id.txt_row_title and the message ends in id/txt_row_title.
    missingId: {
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

      // Reached only when both text views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SportsTitleViewHolderBinding((LinearLayout) rootView, txtRowCustomTagLine,
          txtRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
