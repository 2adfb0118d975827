/*
 * Binds the h10_viewholder_layout layout, a RelativeLayout root with a plain background View, a
 * RelativeLayout metadata container, and heading and subheading TextViews. Instances come only
 * from bind, which is reached directly or through inflate. bind resolves the four children in
 * order and throws on the first absent one, so every public field is non-null once the binding is
 * built.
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

public final class H10ViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backgroundView;

  /**
   * The id meta_data_content is typed RelativeLayout here but LinearLayout in
   * H1CarouselItemBinding; each binding's field type follows its own layout.
   */
  @NonNull
  public final RelativeLayout metaDataContent;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtSubHeading;

  private H10ViewholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull RelativeLayout metaDataContent,
      @NonNull TextView txtHeading, @NonNull TextView txtSubHeading) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.metaDataContent = metaDataContent;
    this.txtHeading = txtHeading;
    this.txtSubHeading = txtSubHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H10ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H10ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the layout root for bind. Attaching happens only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.h10_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H10ViewholderLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Lookups follow field order. For example, with both meta_data_content and txt_heading
    // missing, only meta_data_content is reported.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.meta_data_content;
      // The generic lookup takes its type from this variable, so a view of another class under
      // meta_data_content would fail with ClassCastException at this assignment.
      RelativeLayout metaDataContent = ViewBindings.findChildViewById(rootView, id);
      if (metaDataContent == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_sub_heading;
      TextView txtSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSubHeading == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other type throws ClassCastException.
      return new H10ViewholderLayoutBinding((RelativeLayout) rootView, backgroundView,
          metaDataContent, txtHeading, txtSubHeading);
    }
    // Resolves the integer id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
