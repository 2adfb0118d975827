/*
 * Binds the diva_settings_cc_list_cell layout: a LinearLayout root with an ImageView and a
 * FontTextView found by id. The one-argument inflate delegates with a null parent and no attach.
 * The three-argument one inflates detached, adds the row to parent on request, then calls bind.
 * bind fills the fields only when both ids resolve, and otherwise throws a NullPointerException
 * naming the absent id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaSettingsCcListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ccIconSelected;

  @NonNull
  public final FontTextView ccText;

  /**
   * Holds the root itself, cast to LinearLayout; it and getRoot return the same instance.
   */
  @NonNull
  public final LinearLayout settingsCcListCellContainer;

  private DivaSettingsCcListCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ccIconSelected, @NonNull FontTextView ccText,
      @NonNull LinearLayout settingsCcListCellContainer) {
    this.rootView = rootView;
    this.ccIconSelected = ccIconSelected;
    this.ccText = ccText;
    this.settingsCcListCellContainer = settingsCcListCellContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaSettingsCcListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, so the caller
    // supplies them when adding it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaSettingsCcListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the cell itself rather than
    // parent; the optional attach happens next.
    View root = inflater.inflate(R.layout.diva_settings_cc_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaSettingsCcListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ccIconSelected is resolved before ccText, so when both are missing the error names
      // cc_icon_selected.
      id = R.id.cc_icon_selected;
      ImageView ccIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (ccIconSelected == null) {
        break missingId;
      }

      id = R.id.cc_text;
      FontTextView ccText = ViewBindings.findChildViewById(rootView, id);
      if (ccText == null) {
        break missingId;
      }

      LinearLayout settingsCcListCellContainer = (LinearLayout) rootView;

      return new DivaSettingsCcListCellBinding((LinearLayout) rootView, ccIconSelected, ccText,
          settingsCcListCellContainer);
    }
    // Reached only after a break; id holds the lookup that failed, turned into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
