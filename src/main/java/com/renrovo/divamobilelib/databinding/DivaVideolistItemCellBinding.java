/*
 * Binds the views of the video list item cell layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind, which looks up twelve child views by ID and builds the binding through the private
 * constructor. bind can also be called directly on a view that is already inflated. The root must
 * be a LinearLayout and every listed child must exist, or bind throws.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.DivaBadgeView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DivaVideolistItemCellBinding implements ViewBinding {
  /**
   * Root of the inflated cell, returned by getRoot; it stays private while the child views are
   * public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View clSpacer;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final DivaBadgeView divaBadge;

  @NonNull
  public final Guideline divaGuideline;

  @NonNull
  public final CircularProgressIndicator divaVideoCountdownProgress;

  @NonNull
  public final TextView divaVideoCountdownText;

  @NonNull
  public final CardView flImageContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline multistreamCellGuideline;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final FontTextView title;

  /**
   * Private so that instances only come from bind, which has already checked that each argument
   * was found in the tree.
   */
  private DivaVideolistItemCellBinding(@NonNull LinearLayout rootView, @NonNull View clSpacer,
      @NonNull FontTextView description, @NonNull DivaBadgeView divaBadge,
      @NonNull Guideline divaGuideline, @NonNull CircularProgressIndicator divaVideoCountdownProgress,
      @NonNull TextView divaVideoCountdownText, @NonNull CardView flImageContainer,
      @NonNull ImageView image, @NonNull Guideline multistreamCellGuideline,
      @NonNull View separator, @NonNull LinearLayout textContainer, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.clSpacer = clSpacer;
    this.description = description;
    this.divaBadge = divaBadge;
    this.divaGuideline = divaGuideline;
    this.divaVideoCountdownProgress = divaVideoCountdownProgress;
    this.divaVideoCountdownText = divaVideoCountdownText;
    this.flImageContainer = flImageContainer;
    this.image = image;
    this.multistreamCellGuideline = multistreamCellGuideline;
    this.separator = separator;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaVideolistItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaVideolistItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the cell root. The root is added by hand below, so bind always receives
    // the cell itself, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.diva_videolist_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaVideolistItemCellBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the labeled block is left with
    // id still set to that view, so the exception below names exactly the first missing child.
    int id;
    missingId: {
      id = R.id.cl_spacer;
      // Lookups run in a fixed order and stop at the first null; if description is absent, for
      // example, the later IDs are never searched.
      View clSpacer = ViewBindings.findChildViewById(rootView, id);
      if (clSpacer == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.diva_badge;
      DivaBadgeView divaBadge = ViewBindings.findChildViewById(rootView, id);
      if (divaBadge == null) {
        break missingId;
      }

      id = R.id.diva_guideline;
      Guideline divaGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divaGuideline == null) {
        break missingId;
      }

      id = R.id.diva_video_countdown_progress;
      CircularProgressIndicator divaVideoCountdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (divaVideoCountdownProgress == null) {
        break missingId;
      }

      id = R.id.diva_video_countdown_text;
      TextView divaVideoCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (divaVideoCountdownText == null) {
        break missingId;
      }

      id = R.id.fl_image_container;
      CardView flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.multistream_cell_guideline;
      Guideline multistreamCellGuideline = ViewBindings.findChildViewById(rootView, id);
      if (multistreamCellGuideline == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException rather than the missing-ID error.
      return new DivaVideolistItemCellBinding((LinearLayout) rootView, clSpacer, description,
          divaBadge, divaGuideline, divaVideoCountdownProgress, divaVideoCountdownText,
          flImageContainer, image, multistreamCellGuideline, separator, textContainer, title);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
