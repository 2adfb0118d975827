/*
 * Binds the ed4_view_holder layout: a LinearLayout root with a hero ImageContainer and a text
 * container holding a custom title and description. It has no included row header, so bind makes
 * only direct lookups and takes the root itself as the row entry container. Either inflate
 * overload ends in bind, which throws naming the first missing view.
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
import axis.android.sdk.client.ui.widget.ImageContainer;

public final class Ed4ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageContainer imgHero;

  @NonNull
  public final LinearLayout rowEntryContainer;

  /**
   * Parent of the title and description views; the two text fields are found separately by id from
   * the root rather than through this container.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView txtCustomDescription;

  @NonNull
  public final TextView txtCustomTitle;

  private Ed4ViewHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageContainer imgHero,
      @NonNull LinearLayout rowEntryContainer, @NonNull LinearLayout textContainer,
      @NonNull TextView txtCustomDescription, @NonNull TextView txtCustomTitle) {
    this.rootView = rootView;
    this.imgHero = imgHero;
    this.rowEntryContainer = rowEntryContainer;
    this.textContainer = textContainer;
    this.txtCustomDescription = txtCustomDescription;
    this.txtCustomTitle = txtCustomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed4ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed4ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; the optional parent only shapes
    // its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.ed4_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed4ViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.img_hero;
      ImageContainer imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      // No lookup for the container: it is the root view itself, so the cast cannot miss a child
      // and no id is recorded for it.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.txt_custom_description;
      TextView txtCustomDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomDescription == null) {
        break missingId;
      }

      id = R.id.txt_custom_title;
      TextView txtCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomTitle == null) {
        break missingId;
      }

      // All four lookups succeeded at this point; casting rootView assumes the layout root is a
      // LinearLayout.
      return new Ed4ViewHolderBinding((LinearLayout) rootView, imgHero, rowEntryContainer,
          textContainer, txtCustomDescription, txtCustomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
