/*
 * Holds typed references to six child views of the diva_additional_info layout under one root
 * view. inflate places the layout directly inside a caller-supplied parent, and bind then finds
 * each view by id under that root in a fixed order. The first id that is not found stops the
 * search and is reported by its resource name in a NullPointerException. All fields are final and
 * are set once in the private constructor, so instances come only from inflate or bind.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.AdditionalInfo.CustomOverlayView;
import com.renrovo.divamobilelib.ui.HeaderTitleView;
import com.renrovo.divamobilelib.ui.TabWidget;

public final class DivaAdditionalInfoBinding implements ViewBinding {
  /**
   * Holds the view the lookups ran against; after inflate this is the parent passed in, not a
   * newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomOverlayView customOverlayView;

  @NonNull
  public final HeaderTitleView divaHeaderView;

  @NonNull
  public final CardView header;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TabWidget tabWidget;

  @NonNull
  public final ViewPager viewPager;

  private DivaAdditionalInfoBinding(@NonNull View rootView,
      @NonNull CustomOverlayView customOverlayView, @NonNull HeaderTitleView divaHeaderView,
      @NonNull CardView header, @NonNull RelativeLayout headerContainer,
      @NonNull TabWidget tabWidget, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.customOverlayView = customOverlayView;
    this.divaHeaderView = divaHeaderView;
    this.header = header;
    this.headerContainer = headerContainer;
    this.tabWidget = tabWidget;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation is not enforced at run time, and without a parent
    // there is nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so bind searches parent itself.
    inflater.inflate(R.layout.diva_additional_info, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaAdditionalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the id before its lookup, so a break leaves id holding the
    // view that was missing. For example, if header is absent, id equals R.id.header when the
    // block exits, and the message names that resource.
    missingId: {
      id = R.id.customOverlayView;
      CustomOverlayView customOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (customOverlayView == null) {
        break missingId;
      }

      id = R.id.diva_header_view;
      HeaderTitleView divaHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (divaHeaderView == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.tabWidget;
      TabWidget tabWidget = ViewBindings.findChildViewById(rootView, id);
      if (tabWidget == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every argument is non-null.
      return new DivaAdditionalInfoBinding(rootView, customOverlayView, divaHeaderView, header,
          headerContainer, tabWidget, viewPager);
    }
    // Converts the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
