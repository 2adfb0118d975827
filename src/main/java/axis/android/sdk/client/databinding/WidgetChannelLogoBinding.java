/*
 * Binds the channel logo widget layout to typed fields for the logo image container, the
 * short-code container, its text and the view behind that text. inflate adds the layout to a given
 * parent and binds that parent, while bind works on any view that already holds the children. The
 * lookups run in a fixed order and stop at the first missing view. That view's id name goes into a
 * NullPointerException, so a binding is only built when all four views are present.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;

public final class WidgetChannelLogoBinding implements ViewBinding {
  /**
   * The root handed back by getRoot. It is the view passed to bind, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GravityImageContainer channelLogoImage;

  @NonNull
  public final ConstraintLayout shortCodeLogoContainer;

  @NonNull
  public final TextView shortCodeText;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View shortCodeTextBackground;

  private WidgetChannelLogoBinding(@NonNull View rootView,
      @NonNull GravityImageContainer channelLogoImage,
      @NonNull ConstraintLayout shortCodeLogoContainer, @NonNull TextView shortCodeText,
      @NonNull View shortCodeTextBackground) {
    this.rootView = rootView;
    this.channelLogoImage = channelLogoImage;
    this.shortCodeLogoContainer = shortCodeLogoContainer;
    this.shortCodeText = shortCodeText;
    this.shortCodeTextBackground = shortCodeTextBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChannelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is still checked explicitly because the annotation alone does not stop a null argument
    // at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the inflated children are attached to parent, parent is the view searched by bind
    // and stored as the root.
    inflater.inflate(R.layout.widget_channel_logo, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetChannelLogoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The lookup order is channelLogoImage, shortCodeLogoContainer, shortCodeText,
      // shortCodeTextBackground. When several are missing, only the first in this order is
      // reported. For example, if both text views are absent, the error names shortCodeText.
      id = R.id.channelLogoImage;
      GravityImageContainer channelLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoImage == null) {
        break missingId;
      }

      id = R.id.shortCodeLogoContainer;
      ConstraintLayout shortCodeLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeLogoContainer == null) {
        break missingId;
      }

      id = R.id.shortCodeText;
      TextView shortCodeText = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeText == null) {
        break missingId;
      }

      id = R.id.shortCodeTextBackground;
      View shortCodeTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeTextBackground == null) {
        break missingId;
      }

      return new WidgetChannelLogoBinding(rootView, channelLogoImage, shortCodeLogoContainer,
          shortCodeText, shortCodeTextBackground);
    }
    // Reached only through a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
