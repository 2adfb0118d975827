/*
 * Turns the placeholder page layout into typed view handles: inflate loads the layout and passes
 * its root to bind, which looks up the toolbar and the template name text by ID and stops with the
 * resource name of the first view it cannot find.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * Handles for fragment_place_holder_page: a toolbar and the name of the template that has no
 * screen yet.
 */
public final class FragmentPlaceHolderPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot so the fragment can show it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTemplateName;

  private FragmentPlaceHolderPageBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView txtTemplateName) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtTemplateName = txtTemplateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceHolderPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the XML root's layout params are not applied and the caller
    // must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceHolderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_place_holder_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceHolderPageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id before it checks the result, so a break leaves id naming
    // the first view not found; a missing txt_template_name reports that ID, not toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_template_name;
      TextView txtTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (txtTemplateName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentPlaceHolderPageBinding((RelativeLayout) rootView, toolbar,
          txtTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
