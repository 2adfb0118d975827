/*
 * Declares the data binding for the four-pane video layout. It exposes the
 * BackAwareConstraintLayout root, two guidelines and four FrameLayout panes. It also holds two
 * bindable variables: a DivaFragmentQuadViewModel used as handlers, and that view model's State.
 * The setters are abstract, so a concrete subclass supplies how setting a variable updates the
 * views. The getters return the last stored value, which is null until set. Every inflate and bind
 * overload routes through ViewDataBinding, using the default component unless one is passed.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.BackAwareConstraintLayout;
import com.renrovo.divamobilelib.ui.DivaFragmentQuadViewModel;

public abstract class DivaFragmentMultivideoBinding extends ViewDataBinding {
  @NonNull
  public final BackAwareConstraintLayout backAwareConstraintLayout;

  @NonNull
  public final Guideline divaGuidelineHorizontal;

  @NonNull
  public final Guideline divaGuidelineVertical;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final FrameLayout fourth;

  @NonNull
  public final FrameLayout second;

  @NonNull
  public final FrameLayout third;

  @Bindable
  protected DivaFragmentQuadViewModel mHandlers;

  @Bindable
  protected DivaFragmentQuadViewModel.State mState;

  /**
   * _localFieldCount is forwarded so the ViewDataBinding base knows how many observable fields
   * this binding tracks.
   */
  protected DivaFragmentMultivideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackAwareConstraintLayout backAwareConstraintLayout, Guideline divaGuidelineHorizontal,
      Guideline divaGuidelineVertical, FrameLayout first, FrameLayout fourth, FrameLayout second,
      FrameLayout third) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backAwareConstraintLayout = backAwareConstraintLayout;
    this.divaGuidelineHorizontal = divaGuidelineHorizontal;
    this.divaGuidelineVertical = divaGuidelineVertical;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
  }

  /**
   * Implemented by a concrete subclass, which stores the value in mHandlers; getHandlers returns
   * it unchanged.
   */
  public abstract void setHandlers(@Nullable DivaFragmentQuadViewModel handlers);

  @Nullable
  public DivaFragmentQuadViewModel getHandlers() {
    return mHandlers;
  }

  public abstract void setState(@Nullable DivaFragmentQuadViewModel.State state);

  @Nullable
  public DivaFragmentQuadViewModel.State getState() {
    return mState;
  }

  @NonNull
  public static DivaFragmentMultivideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless the app has set a default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DivaFragmentMultivideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates diva_fragment_multivideo, attaching it to root only when
    // attachToRoot is true, and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<DivaFragmentMultivideoBinding>inflateInternal(inflater, R.layout.diva_fragment_multivideo, root, attachToRoot, component);
  }

  @NonNull
  public static DivaFragmentMultivideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DivaFragmentMultivideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's views are detached and carry no
    // parent layout params.
    return ViewDataBinding.<DivaFragmentMultivideoBinding>inflateInternal(inflater, R.layout.diva_fragment_multivideo, null, false, component);
  }

  @NonNull
  public static DivaFragmentMultivideoBinding bind(@NonNull View view) {
    // Binds views that already exist, for example ones inflated elsewhere, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DivaFragmentMultivideoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout ID on the given view. Its
    // result is cast to this abstract type.
    return (DivaFragmentMultivideoBinding)bind(component, view, R.layout.diva_fragment_multivideo);
  }
}
