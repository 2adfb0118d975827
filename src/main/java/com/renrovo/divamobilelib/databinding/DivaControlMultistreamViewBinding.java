/*
 * Binds the multistream panel's views to typed fields; they are a list with an empty-state text
 * and a progress loader, plus title, gradient, handle and wrapper views. inflate adds the layout's
 * views directly into a required parent and then binds against that parent, which becomes the
 * root. The binding therefore describes views that already live inside the caller's container.
 * bind resolves seven views in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent id.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.FontTextView;
import com.renrovo.divamobilelib.ui.SafeAreaView;

public final class DivaControlMultistreamViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView emptyListText;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout multistreamGradient;

  @NonNull
  public final SafeAreaView multistreamHandle;

  @NonNull
  public final LinearLayout multistreamWrapper;

  @NonNull
  public final FontTextView title;

  private DivaControlMultistreamViewBinding(@NonNull View rootView,
      @NonNull FontTextView emptyListText, @NonNull ListView list, @NonNull ProgressBar loader,
      @NonNull FrameLayout multistreamGradient, @NonNull SafeAreaView multistreamHandle,
      @NonNull LinearLayout multistreamWrapper, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.list = list;
    this.loader = loader;
    this.multistreamGradient = multistreamGradient;
    this.multistreamHandle = multistreamHandle;
    this.multistreamWrapper = multistreamWrapper;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaControlMultistreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so the explicit check fails fast with the
    // parameter name instead of failing later inside inflation.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate attaches the layout's views to parent; binding then searches
    // parent's children, where those views now sit.
    inflater.inflate(R.layout.diva_control_multistream_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaControlMultistreamViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break reports the current step. For example, if
    // empty_list_text, list and loader exist but multistream_gradient does not, the message names
    // multistream_gradient.
    missingId: {
      id = R.id.empty_list_text;
      FontTextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.multistream_gradient;
      FrameLayout multistreamGradient = ViewBindings.findChildViewById(rootView, id);
      if (multistreamGradient == null) {
        break missingId;
      }

      id = R.id.multistream_handle;
      SafeAreaView multistreamHandle = ViewBindings.findChildViewById(rootView, id);
      if (multistreamHandle == null) {
        break missingId;
      }

      id = R.id.multistream_wrapper;
      LinearLayout multistreamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (multistreamWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts a root of any View type here, unlike the
      // bindings whose root must be a particular layout.
      return new DivaControlMultistreamViewBinding(rootView, emptyListText, list, loader,
          multistreamGradient, multistreamHandle, multistreamWrapper, title);
    }
    // Reached only through a break, with id holding the resource of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
