/*
 * Binds the diva_seek_bars_view layout. inflate adds its views into a required parent, and bind
 * then looks up seven views under that parent, in the order written, into final fields. A binding
 * exists only when every lookup succeeds; the first absent id ends bind with a
 * NullPointerException naming it. The parent passed in, not a view from the layout, becomes the
 * binding's root.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.ControlBarLiveView;
import com.renrovo.divamobilelib.ui.ControlBarView;
import com.renrovo.divamobilelib.ui.EnhancedTimelineView;
import com.renrovo.divamobilelib.ui.SafeAreaView;

public final class DivaSeekBarsViewBinding implements ViewBinding {
  /**
   * Set to the parent given to inflate or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ControlBarView controlBar;

  @NonNull
  public final ControlBarLiveView controlBarLive;

  /**
   * Both timeline fields share the EnhancedTimelineView type and differ only in their id,
   * opponentA or opponentB.
   */
  @NonNull
  public final EnhancedTimelineView enhancedTimelineViewOpponentA;

  @NonNull
  public final EnhancedTimelineView enhancedTimelineViewOpponentB;

  @NonNull
  public final LinearLayout linearlayoutSeekbar;

  @NonNull
  public final SafeAreaView safearea;

  @NonNull
  public final ImageView timelineOpenIcon;

  private DivaSeekBarsViewBinding(@NonNull View rootView, @NonNull ControlBarView controlBar,
      @NonNull ControlBarLiveView controlBarLive,
      @NonNull EnhancedTimelineView enhancedTimelineViewOpponentA,
      @NonNull EnhancedTimelineView enhancedTimelineViewOpponentB,
      @NonNull LinearLayout linearlayoutSeekbar, @NonNull SafeAreaView safearea,
      @NonNull ImageView timelineOpenIcon) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.controlBarLive = controlBarLive;
    this.enhancedTimelineViewOpponentA = enhancedTimelineViewOpponentA;
    this.enhancedTimelineViewOpponentB = enhancedTimelineViewOpponentB;
    this.linearlayoutSeekbar = linearlayoutSeekbar;
    this.safearea = safearea;
    this.timelineOpenIcon = timelineOpenIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are always attached straight into parent, so there is no detached form and parent
   * cannot be null.
   */
  @NonNull
  public static DivaSeekBarsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops a null parent with a clear message before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.diva_seek_bars_view, parent);
    // bind searches the whole parent, so it also sees views the parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static DivaSeekBarsViewBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved so the code after the labelled block can report which one was
    // missing.
    int id;
    missingId: {
      id = R.id.control_bar;
      ControlBarView controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.control_bar_live;
      ControlBarLiveView controlBarLive = ViewBindings.findChildViewById(rootView, id);
      if (controlBarLive == null) {
        break missingId;
      }

      id = R.id.enhanced_timeline_view_opponentA;
      EnhancedTimelineView enhancedTimelineViewOpponentA = ViewBindings.findChildViewById(rootView, id);
      if (enhancedTimelineViewOpponentA == null) {
        break missingId;
      }

      id = R.id.enhanced_timeline_view_opponentB;
      EnhancedTimelineView enhancedTimelineViewOpponentB = ViewBindings.findChildViewById(rootView, id);
      if (enhancedTimelineViewOpponentB == null) {
        break missingId;
      }

      id = R.id.linearlayout_seekbar;
      LinearLayout linearlayoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSeekbar == null) {
        break missingId;
      }

      // The first view with R.id.safearea below rootView is taken, so this id must be unique under
      // rootView for the field to point into this layout.
      id = R.id.safearea;
      SafeAreaView safearea = ViewBindings.findChildViewById(rootView, id);
      if (safearea == null) {
        break missingId;
      }

      id = R.id.timeline_open_icon;
      ImageView timelineOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineOpenIcon == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null. The arguments follow the
      // constructor order, and the two EnhancedTimelineView arguments could be swapped without a
      // compile error.
      return new DivaSeekBarsViewBinding(rootView, controlBar, controlBarLive,
          enhancedTimelineViewOpponentA, enhancedTimelineViewOpponentB, linearlayoutSeekbar,
          safearea, timelineOpenIcon);
    }
    // id still holds the failed lookup; for example, R.id.timeline_open_icon gives a name ending
    // in :id/timeline_open_icon, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
