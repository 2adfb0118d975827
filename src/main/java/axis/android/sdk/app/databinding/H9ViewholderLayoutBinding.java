/*
 * Binds the h9_viewholder_layout layout: a RelativeLayout root holding an ImageContainer and a
 * TextView. inflate turns the layout into a view tree, and bind resolves both children by ID,
 * img_hero first and txt_image_text second. The binding is returned only if both exist. Otherwise
 * bind throws a NullPointerException carrying the resource name of the first ID not found.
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
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * ViewBinding for {@code h9_viewholder_layout.xml} layout.
 */
public final class H9ViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContainer imgHero;

  @NonNull
  public final TextView txtImageText;

  private H9ViewholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContainer imgHero, @NonNull TextView txtImageText) {
    this.rootView = rootView;
    this.imgHero = imgHero;
    this.txtImageText = txtImageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H9ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H9ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the new root. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.h9_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H9ViewholderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // If img_hero and txt_image_text are both missing, only img_hero is reported, because it is
      // checked first.
      id = R.id.img_hero;
      ImageContainer imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      id = R.id.txt_image_text;
      TextView txtImageText = ViewBindings.findChildViewById(rootView, id);
      if (txtImageText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here; another root type throws ClassCastException.
      return new H9ViewholderLayoutBinding((RelativeLayout) rootView, imgHero, txtImageText);
    }
    // id holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
