/*
 * Wraps the inflated detail overlay layout and hands out typed references to its views, so callers
 * avoid repeated findViewById lookups. Both inflate overloads end in bind. bind resolves the seven
 * required IDs in a fixed order and wraps the two included subtrees in their own binding objects.
 * It fails with a NullPointerException naming the first ID it cannot find. Every handle is final
 * and set once in the private constructor, so a binding only describes the one view tree it was
 * built from.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;

/**
 * Handles for fragment_item_detail_overlay. The action buttons and the metadata texts are nested
 * bindings of included layouts.
 */
public final class FragmentItemDetailOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentItemDetailOverlayButtonsBinding actionsContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageContainer itemImageView;

  @NonNull
  public final ContentItemDetailOverlayMetadataBinding itemMetadata;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentItemDetailOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ContentItemDetailOverlayButtonsBinding actionsContainer,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView descriptionTextView, @NonNull ImageContainer itemImageView,
      @NonNull ContentItemDetailOverlayMetadataBinding itemMetadata,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.descriptionTextView = descriptionTextView;
    this.itemImageView = itemImageView;
    this.itemMetadata = itemMetadata;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and no layout params are generated from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_detail_overlay, parent, false);
    if (attachToParent) {
      // addView(View) appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailOverlayBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is assigned before each search so that, when a break leaves
    // the block, it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.actionsContainer;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the ID is absent.
      View actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }
      // The nested bind runs before closeButton is looked up; anything it throws propagates from
      // here and the remaining IDs are never checked.
      ContentItemDetailOverlayButtonsBinding binding_actionsContainer = ContentItemDetailOverlayButtonsBinding.bind(actionsContainer);

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageContainer itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemMetadata;
      View itemMetadata = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadata == null) {
        break missingId;
      }
      ContentItemDetailOverlayMetadataBinding binding_itemMetadata = ContentItemDetailOverlayMetadataBinding.bind(itemMetadata);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentItemDetailOverlayBinding((FrameLayout) rootView, binding_actionsContainer,
          closeButton, contentContainer, descriptionTextView, itemImageView, binding_itemMetadata,
          progressBar);
    }
    // Reached only through a break. Example: if descriptionTextView is absent, id still equals
    // R.id.descriptionTextView, getResourceName turns it into its package:id/name form, and that
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
