/*
 * Binds the ch1_view_holder layout, a LinearLayout root, into typed fields for a full-schedule
 * button, a channel logo widget, two schedule blocks (time, title and episode meta text for each),
 * a description for the first block, and the schedule container views. inflate builds the tree and
 * calls bind, which looks up each child in a fixed order and throws on the first required one
 * missing. Only scheduleContainer2 may be absent and is then stored as null. The root is stored
 * both as rootView and as rootCh1, so those two fields refer to the same object.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ChannelLogoWidget;

public final class Ch1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFullSchedule;

  @NonNull
  public final ChannelLogoWidget channelLogoWidget;

  @NonNull
  public final TextView descriptionTextView1;

  @NonNull
  public final TextView episodeMetaTextView1;

  @NonNull
  public final TextView episodeMetaTextView2;

  /**
   * Same object as rootView, exposed under a second name; it is taken from the root by cast, never
   * by lookup.
   */
  @NonNull
  public final LinearLayout rootCh1;

  @NonNull
  public final ConstraintLayout scheduleContainer1;

  /**
   * May be null; code that shows or hides the second schedule block through this container must
   * check it first, while the second block's time, title and meta texts are still required and
   * never null.
   */
  @Nullable
  public final ConstraintLayout scheduleContainer2;

  @NonNull
  public final TextView scheduleTimeTextView1;

  @NonNull
  public final TextView scheduleTimeTextView2;

  @NonNull
  public final TextView titleTextView1;

  @NonNull
  public final TextView titleTextView2;

  private Ch1ViewHolderBinding(@NonNull LinearLayout rootView, @NonNull Button btnFullSchedule,
      @NonNull ChannelLogoWidget channelLogoWidget, @NonNull TextView descriptionTextView1,
      @NonNull TextView episodeMetaTextView1, @NonNull TextView episodeMetaTextView2,
      @NonNull LinearLayout rootCh1, @NonNull ConstraintLayout scheduleContainer1,
      @Nullable ConstraintLayout scheduleContainer2, @NonNull TextView scheduleTimeTextView1,
      @NonNull TextView scheduleTimeTextView2, @NonNull TextView titleTextView1,
      @NonNull TextView titleTextView2) {
    this.rootView = rootView;
    this.btnFullSchedule = btnFullSchedule;
    this.channelLogoWidget = channelLogoWidget;
    this.descriptionTextView1 = descriptionTextView1;
    this.episodeMetaTextView1 = episodeMetaTextView1;
    this.episodeMetaTextView2 = episodeMetaTextView2;
    this.rootCh1 = rootCh1;
    this.scheduleContainer1 = scheduleContainer1;
    this.scheduleContainer2 = scheduleContainer2;
    this.scheduleTimeTextView1 = scheduleTimeTextView1;
    this.scheduleTimeTextView2 = scheduleTimeTextView2;
    this.titleTextView1 = titleTextView1;
    this.titleTextView2 = titleTextView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ch1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ch1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is left to the addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ch1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ch1ViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the error path can name the missing view; if
      // channelLogoWidget is absent, the exception reads "Missing required view with ID:
      // <package>:id/channelLogoWidget" and no further lookups run.
      id = R.id.btnFullSchedule;
      Button btnFullSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnFullSchedule == null) {
        break missingId;
      }

      id = R.id.channelLogoWidget;
      ChannelLogoWidget channelLogoWidget = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoWidget == null) {
        break missingId;
      }

      id = R.id.descriptionTextView1;
      TextView descriptionTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView1 == null) {
        break missingId;
      }

      id = R.id.episodeMetaTextView1;
      TextView episodeMetaTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (episodeMetaTextView1 == null) {
        break missingId;
      }

      id = R.id.episodeMetaTextView2;
      TextView episodeMetaTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (episodeMetaTextView2 == null) {
        break missingId;
      }

      // The root is cast here as well as in the constructor call, so a root that is not a
      // LinearLayout fails with ClassCastException rather than a missing-view error.
      LinearLayout rootCh1 = (LinearLayout) rootView;

      id = R.id.scheduleContainer1;
      ConstraintLayout scheduleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer1 == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants.
      id = R.id.scheduleContainer2;
      // With no break after it, a null result flows to the constructor, and the id set here is
      // replaced by the next lookup before any error could report it.
      ConstraintLayout scheduleContainer2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scheduleTimeTextView1;
      TextView scheduleTimeTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTextView1 == null) {
        break missingId;
      }

      id = R.id.scheduleTimeTextView2;
      TextView scheduleTimeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTextView2 == null) {
        break missingId;
      }

      id = R.id.titleTextView1;
      TextView titleTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView1 == null) {
        break missingId;
      }

      id = R.id.titleTextView2;
      TextView titleTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView2 == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, with rootView passed twice in effect,
      // once as the root and once as rootCh1.
      return new Ch1ViewHolderBinding((LinearLayout) rootView, btnFullSchedule, channelLogoWidget,
          descriptionTextView1, episodeMetaTextView1, episodeMetaTextView2, rootCh1,
          scheduleContainer1, scheduleContainer2, scheduleTimeTextView1, scheduleTimeTextView2,
          titleTextView1, titleTextView2);
    }
    // getResourceName converts the last assigned id into a "package:type/entry" name so the
    // message identifies the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
