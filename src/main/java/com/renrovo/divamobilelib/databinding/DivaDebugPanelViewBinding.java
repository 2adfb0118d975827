/*
 * Wraps one inflated instance of the diva_debug_panel_view layout and holds its root plus 30 child
 * views as public final fields, so callers reach each widget directly without searching the tree
 * again. Control runs from either inflate overload to bind and then to the private constructor.
 * inflate builds the view tree from the layout resource. bind resolves each child by id in a fixed
 * order and calls the constructor only once every lookup has succeeded. A binding therefore either
 * has every field set or is never created, because the first missing id ends in a
 * NullPointerException that names it. Instances share no state; each one only holds references
 * into the single view tree it was bound to.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaDebugPanelViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root has another type fails with ClassCastException before
   * any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debugPanelAbsPositionTv;

  @NonNull
  public final Button debugPanelBackBtn;

  @NonNull
  public final TextView debugPanelBufferTv;

  @NonNull
  public final RadioGroup debugPanelCommandsRb;

  @NonNull
  public final Button debugPanelForwardBtn;

  @NonNull
  public final RadioButton debugPanelGetterBtn;

  @NonNull
  public final LinearLayout debugPanelGetterLl;

  @NonNull
  public final EditText debugPanelIconsThreshold;

  @NonNull
  public final Button debugPanelIconsThresholdSet;

  @NonNull
  public final LinearLayout debugPanelMediaControlLl;

  @NonNull
  public final Button debugPanelMuteBtn;

  @NonNull
  public final Button debugPanelPauseBtn;

  @NonNull
  public final Button debugPanelPlayBtn;

  @NonNull
  public final TextView debugPanelPositionTv;

  @NonNull
  public final SeekBar debugPanelRateSb;

  @NonNull
  public final LinearLayout debugPanelRateSbLl;

  @NonNull
  public final TextView debugPanelRateSbTv;

  @NonNull
  public final TextView debugPanelRateTv;

  /**
   * Holds an EditText even though the name ends in Btn; code that uses this field should go by the
   * EditText type, not the name.
   */
  @NonNull
  public final EditText debugPanelRelGoBtn;

  @NonNull
  public final Button debugPanelSeekAbsBtn;

  @NonNull
  public final Button debugPanelSeekRelBtn;

  @NonNull
  public final RadioButton debugPanelSetterBtn;

  @NonNull
  public final LinearLayout debugPanelSetterLl;

  @NonNull
  public final TextView debugPanelStateTv;

  @NonNull
  public final RadioButton debugPanelUiBtn;

  @NonNull
  public final LinearLayout debugPanelUiLl;

  @NonNull
  public final TextView debugPanelVideoIdTv;

  @NonNull
  public final SeekBar debugPanelVolumeSb;

  @NonNull
  public final LinearLayout debugPanelVolumeSbLl;

  @NonNull
  public final TextView debugPanelVolumeSbTv;

  /**
   * Private, so instances come only from bind, which passes every child already checked for null.
   * The constructor itself checks nothing and only stores the references.
   */
  private DivaDebugPanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debugPanelAbsPositionTv, @NonNull Button debugPanelBackBtn,
      @NonNull TextView debugPanelBufferTv, @NonNull RadioGroup debugPanelCommandsRb,
      @NonNull Button debugPanelForwardBtn, @NonNull RadioButton debugPanelGetterBtn,
      @NonNull LinearLayout debugPanelGetterLl, @NonNull EditText debugPanelIconsThreshold,
      @NonNull Button debugPanelIconsThresholdSet,
      @NonNull LinearLayout debugPanelMediaControlLl, @NonNull Button debugPanelMuteBtn,
      @NonNull Button debugPanelPauseBtn, @NonNull Button debugPanelPlayBtn,
      @NonNull TextView debugPanelPositionTv, @NonNull SeekBar debugPanelRateSb,
      @NonNull LinearLayout debugPanelRateSbLl, @NonNull TextView debugPanelRateSbTv,
      @NonNull TextView debugPanelRateTv, @NonNull EditText debugPanelRelGoBtn,
      @NonNull Button debugPanelSeekAbsBtn, @NonNull Button debugPanelSeekRelBtn,
      @NonNull RadioButton debugPanelSetterBtn, @NonNull LinearLayout debugPanelSetterLl,
      @NonNull TextView debugPanelStateTv, @NonNull RadioButton debugPanelUiBtn,
      @NonNull LinearLayout debugPanelUiLl, @NonNull TextView debugPanelVideoIdTv,
      @NonNull SeekBar debugPanelVolumeSb, @NonNull LinearLayout debugPanelVolumeSbLl,
      @NonNull TextView debugPanelVolumeSbTv) {
    this.rootView = rootView;
    this.debugPanelAbsPositionTv = debugPanelAbsPositionTv;
    this.debugPanelBackBtn = debugPanelBackBtn;
    this.debugPanelBufferTv = debugPanelBufferTv;
    this.debugPanelCommandsRb = debugPanelCommandsRb;
    this.debugPanelForwardBtn = debugPanelForwardBtn;
    this.debugPanelGetterBtn = debugPanelGetterBtn;
    this.debugPanelGetterLl = debugPanelGetterLl;
    this.debugPanelIconsThreshold = debugPanelIconsThreshold;
    this.debugPanelIconsThresholdSet = debugPanelIconsThresholdSet;
    this.debugPanelMediaControlLl = debugPanelMediaControlLl;
    this.debugPanelMuteBtn = debugPanelMuteBtn;
    this.debugPanelPauseBtn = debugPanelPauseBtn;
    this.debugPanelPlayBtn = debugPanelPlayBtn;
    this.debugPanelPositionTv = debugPanelPositionTv;
    this.debugPanelRateSb = debugPanelRateSb;
    this.debugPanelRateSbLl = debugPanelRateSbLl;
    this.debugPanelRateSbTv = debugPanelRateSbTv;
    this.debugPanelRateTv = debugPanelRateTv;
    this.debugPanelRelGoBtn = debugPanelRelGoBtn;
    this.debugPanelSeekAbsBtn = debugPanelSeekAbsBtn;
    this.debugPanelSeekRelBtn = debugPanelSeekRelBtn;
    this.debugPanelSetterBtn = debugPanelSetterBtn;
    this.debugPanelSetterLl = debugPanelSetterLl;
    this.debugPanelStateTv = debugPanelStateTv;
    this.debugPanelUiBtn = debugPanelUiBtn;
    this.debugPanelUiLl = debugPanelUiLl;
    this.debugPanelVideoIdTv = debugPanelVideoIdTv;
    this.debugPanelVolumeSb = debugPanelVolumeSb;
    this.debugPanelVolumeSbLl = debugPanelVolumeSbLl;
    this.debugPanelVolumeSbTv = debugPanelVolumeSbTv;
  }

  /**
   * Satisfies ViewBinding. The returned layout is the same object bind received, so it is the view
   * a caller adds to a hierarchy or sets as screen content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaDebugPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes from the XML are
    // therefore not resolved against any container, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaDebugPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent is used only to build
    // matching layout params, and the add happens explicitly below. This keeps the returned View
    // as the layout's own root, whereas LayoutInflater returns the parent when it attaches.
    View root = inflater.inflate(R.layout.diva_debug_panel_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches below rootView, and
   * wraps them all once every lookup succeeds. The lookups run in field order, so when several ids
   * are missing only the first one checked is reported; debug_panel_abs_position_tv is checked
   * first and debug_panel_volume_sb_tv last. Each result is assigned to a typed local. A view that
   * exists under the right id but has another class therefore fails with ClassCastException at its
   * assignment, not with the missing-id message.
   */
  @NonNull
  public static DivaDebugPanelViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.debug_panel_abs_position_tv;
      TextView debugPanelAbsPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelAbsPositionTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_back_btn;
      Button debugPanelBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelBackBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_buffer_tv;
      TextView debugPanelBufferTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelBufferTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_commands_rb;
      // A RadioGroup is required here. The three RadioButton fields are looked up separately by
      // their own ids, so bind does not depend on where they sit in the tree.
      RadioGroup debugPanelCommandsRb = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelCommandsRb == null) {
        break missingId;
      }

      id = R.id.debug_panel_forward_btn;
      Button debugPanelForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelForwardBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_getter_btn;
      RadioButton debugPanelGetterBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelGetterBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_getter_ll;
      LinearLayout debugPanelGetterLl = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelGetterLl == null) {
        break missingId;
      }

      id = R.id.debug_panel_icons_threshold;
      EditText debugPanelIconsThreshold = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelIconsThreshold == null) {
        break missingId;
      }

      id = R.id.debug_panel_icons_threshold_set;
      Button debugPanelIconsThresholdSet = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelIconsThresholdSet == null) {
        break missingId;
      }

      id = R.id.debug_panel_media_control_ll;
      LinearLayout debugPanelMediaControlLl = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelMediaControlLl == null) {
        break missingId;
      }

      id = R.id.debug_panel_mute_btn;
      Button debugPanelMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelMuteBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_pause_btn;
      Button debugPanelPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelPauseBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_play_btn;
      Button debugPanelPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelPlayBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_position_tv;
      TextView debugPanelPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelPositionTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_rate_sb;
      SeekBar debugPanelRateSb = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelRateSb == null) {
        break missingId;
      }

      id = R.id.debug_panel_rate_sb_ll;
      LinearLayout debugPanelRateSbLl = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelRateSbLl == null) {
        break missingId;
      }

      id = R.id.debug_panel_rate_sb_tv;
      TextView debugPanelRateSbTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelRateSbTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_rate_tv;
      TextView debugPanelRateTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelRateTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_rel_go_btn;
      // The generic lookup takes its type from this local, so the layout must declare an EditText,
      // or a subclass of it, under this id. A Button there would throw ClassCastException at this
      // assignment.
      EditText debugPanelRelGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelRelGoBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_seek_abs_btn;
      Button debugPanelSeekAbsBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelSeekAbsBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_seek_rel_btn;
      Button debugPanelSeekRelBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelSeekRelBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_setter_btn;
      RadioButton debugPanelSetterBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelSetterBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_setter_ll;
      LinearLayout debugPanelSetterLl = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelSetterLl == null) {
        break missingId;
      }

      id = R.id.debug_panel_state_tv;
      TextView debugPanelStateTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelStateTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_ui_btn;
      RadioButton debugPanelUiBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelUiBtn == null) {
        break missingId;
      }

      id = R.id.debug_panel_ui_ll;
      LinearLayout debugPanelUiLl = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelUiLl == null) {
        break missingId;
      }

      id = R.id.debug_panel_video_id_tv;
      TextView debugPanelVideoIdTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelVideoIdTv == null) {
        break missingId;
      }

      id = R.id.debug_panel_volume_sb;
      SeekBar debugPanelVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelVolumeSb == null) {
        break missingId;
      }

      id = R.id.debug_panel_volume_sb_ll;
      LinearLayout debugPanelVolumeSbLl = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelVolumeSbLl == null) {
        break missingId;
      }

      id = R.id.debug_panel_volume_sb_tv;
      TextView debugPanelVolumeSbTv = ViewBindings.findChildViewById(rootView, id);
      if (debugPanelVolumeSbTv == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only here, after all 30 lookups have
      // passed. A root of the wrong type is therefore reported only when no child is missing.
      return new DivaDebugPanelViewBinding((ConstraintLayout) rootView, debugPanelAbsPositionTv,
          debugPanelBackBtn, debugPanelBufferTv, debugPanelCommandsRb, debugPanelForwardBtn,
          debugPanelGetterBtn, debugPanelGetterLl, debugPanelIconsThreshold,
          debugPanelIconsThresholdSet, debugPanelMediaControlLl, debugPanelMuteBtn,
          debugPanelPauseBtn, debugPanelPlayBtn, debugPanelPositionTv, debugPanelRateSb,
          debugPanelRateSbLl, debugPanelRateSbTv, debugPanelRateTv, debugPanelRelGoBtn,
          debugPanelSeekAbsBtn, debugPanelSeekRelBtn, debugPanelSetterBtn, debugPanelSetterLl,
          debugPanelStateTv, debugPanelUiBtn, debugPanelUiLl, debugPanelVideoIdTv,
          debugPanelVolumeSb, debugPanelVolumeSbLl, debugPanelVolumeSbTv);
    }
    // id still holds the value of the lookup that failed. getResourceName turns that int into the
    // full "package:id/entry" name. For example, a missing back button gives "Missing required
    // view with ID: <package>:id/debug_panel_back_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract: a caller either gets a
    // binding with every field set or gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
