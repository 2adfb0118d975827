/*
 * Binds the warning layout, a root ConstraintLayout holding an image and a text view, to typed
 * fields. inflate passes the root to bind, which checks that both children exist before it builds
 * the binding.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.CachedImageView;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divaWarningComponent;

  @NonNull
  public final CachedImageView divaWarningImage;

  @NonNull
  public final FontTextView divaWarningText;

  private DivaWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divaWarningComponent, @NonNull CachedImageView divaWarningImage,
      @NonNull FontTextView divaWarningText) {
    this.rootView = rootView;
    this.divaWarningComponent = divaWarningComponent;
    this.divaWarningImage = divaWarningImage;
    this.divaWarningText = divaWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that bind gets
    // the warning root and not the parent.
    View root = inflater.inflate(R.layout.diva_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivaWarningBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so a failed lookup reports that view's resource name in the
    // exception.
    int id;
    missingId: {
      // The root itself serves as divaWarningComponent, so this field and getRoot return the same
      // view; it needs no lookup and cannot be missing.
      ConstraintLayout divaWarningComponent = (ConstraintLayout) rootView;

      id = R.id.diva_warning_image;
      CachedImageView divaWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (divaWarningImage == null) {
        break missingId;
      }

      id = R.id.diva_warning_text;
      FontTextView divaWarningText = ViewBindings.findChildViewById(rootView, id);
      if (divaWarningText == null) {
        break missingId;
      }

      return new DivaWarningBinding((ConstraintLayout) rootView, divaWarningComponent,
          divaWarningImage, divaWarningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
