/*
 * Binds the diva_timeline_card_view layout, whose views are inflated into a caller-supplied
 * parent. The parent is then bound, so it serves as the root. bind looks up seven required child
 * views in a fixed order: two linear layouts, a relative layout, two image views and two text
 * views. It passes them to the private constructor, so any instance has every field set. The first
 * id that cannot be found is reported by name in a NullPointerException.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaTimelineCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout column;

  @NonNull
  public final FontTextView eventDescription;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final FontTextView eventTime;

  @NonNull
  public final RelativeLayout leftWrapper;

  @NonNull
  public final ImageView multicamIcon;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded.
   */
  private DivaTimelineCardViewBinding(@NonNull View rootView, @NonNull LinearLayout column,
      @NonNull FontTextView eventDescription, @NonNull ImageView eventIcon,
      @NonNull FontTextView eventTime, @NonNull RelativeLayout leftWrapper,
      @NonNull ImageView multicamIcon, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.column = column;
    this.eventDescription = eventDescription;
    this.eventIcon = eventIcon;
    this.eventTime = eventTime;
    this.leftWrapper = leftWrapper;
    this.multicamIcon = multicamIcon;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaTimelineCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at runtime, so a null parent is rejected here with its name in
    // the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the following bind then treats parent itself as the
    // root.
    inflater.inflate(R.layout.diva_timeline_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaTimelineCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the one that was not found.
    int id;
    missingId: {
      id = R.id.column;
      // Returns null when no view below rootView carries the id. A view of a class other than
      // LinearLayout under that id throws ClassCastException at this assignment instead.
      LinearLayout column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.event_description;
      FontTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_time;
      FontTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.left_wrapper;
      RelativeLayout leftWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leftWrapper == null) {
        break missingId;
      }

      id = R.id.multicam_icon;
      ImageView multicamIcon = ViewBindings.findChildViewById(rootView, id);
      if (multicamIcon == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups broke out of the block.
      return new DivaTimelineCardViewBinding(rootView, column, eventDescription, eventIcon,
          eventTime, leftWrapper, multicamIcon, wrapper);
    }
    // The lookup order decides which id is reported: with both column and wrapper absent, the
    // message names column. getResourceName turns the numeric id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
