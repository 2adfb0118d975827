/*
 * Binds the diva_tab_widget layout by inflating it directly into a caller-supplied parent and then
 * binding that parent. The parent, not a freshly inflated root, therefore becomes the binding's
 * root. bind requires three child views: a ConstraintLayout, a HorizontalScrollView and a
 * FrameLayout. It throws a NullPointerException naming the first one it cannot find.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;

public final class DivaTabWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final FrameLayout stripe;

  private DivaTabWidgetBinding(@NonNull View rootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull HorizontalScrollView scrollView, @NonNull FrameLayout stripe) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.scrollView = scrollView;
    this.stripe = stripe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaTabWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with a clear message instead
    // of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // needed because the next step binds parent.
    inflater.inflate(R.layout.diva_tab_widget, parent);
    // Lookups run over everything beneath parent, so views that parent already held are searched
    // along with the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static DivaTabWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stripe;
      FrameLayout stripe = ViewBindings.findChildViewById(rootView, id);
      if (stripe == null) {
        break missingId;
      }

      return new DivaTabWidgetBinding(rootView, constraintLayout, scrollView, stripe);
    }
    // Reached only through a break; id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
