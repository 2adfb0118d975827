/*
 * Wraps the lh_view_holder layout by turning its RelativeLayout root into an object whose final
 * fields hold the required child views, one of them as a nested
 * ListDetailLhTitleContainerLayoutBinding. Both inflate overloads end in bind, so every instance
 * comes from the same lookup and only holds non-null references. bind checks the views in a fixed
 * order and throws on the first one that is absent, so a layout edit that drops or renames an id
 * fails when binding rather than later on first use.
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

public final class LhViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lhDescriptionGradientView;

  @NonNull
  public final ListDetailLhTitleContainerLayoutBinding titleContainerLayout;

  @NonNull
  public final TextView txtLhSynopsis;

  @NonNull
  public final TextView txtLhTagLine;

  private LhViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View lhDescriptionGradientView,
      @NonNull ListDetailLhTitleContainerLayoutBinding titleContainerLayout,
      @NonNull TextView txtLhSynopsis, @NonNull TextView txtLhTagLine) {
    this.rootView = rootView;
    this.lhDescriptionGradientView = lhDescriptionGradientView;
    this.titleContainerLayout = titleContainerLayout;
    this.txtLhSynopsis = txtLhSynopsis;
    this.txtLhTagLine = txtLhTagLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LhViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LhViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root gets
    // LayoutParams suited to it, and attaching is done by hand below. A true attachToParent
    // therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.lh_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LhViewHolderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.lh_description_gradient_view;
      View lhDescriptionGradientView = ViewBindings.findChildViewById(rootView, id);
      if (lhDescriptionGradientView == null) {
        break missingId;
      }

      id = R.id.title_container_layout;
      View titleContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerLayout == null) {
        break missingId;
      }
      // The included title container is bound at once, so a view missing inside it makes that
      // nested bind throw with its own id before txt_lh_synopsis and txt_lh_tag_line are checked.
      ListDetailLhTitleContainerLayoutBinding binding_titleContainerLayout = ListDetailLhTitleContainerLayoutBinding.bind(titleContainerLayout);

      id = R.id.txt_lh_synopsis;
      TextView txtLhSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtLhSynopsis == null) {
        break missingId;
      }

      id = R.id.txt_lh_tag_line;
      TextView txtLhTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtLhTagLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new LhViewHolderBinding((RelativeLayout) rootView, lhDescriptionGradientView,
          binding_titleContainerLayout, txtLhSynopsis, txtLhTagLine);
    }
    // Reached only through a break, with id still holding the failed lookup: if txt_lh_synopsis is
    // absent, the message ends with its full resource name in the form package:id/txt_lh_synopsis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
