/*
 * Wraps one inflated diva_ecommerce_notification layout and holds its root plus nine views as
 * public final fields. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up eight children by id in a fixed order and only then calls the private constructor.
 * The background field is not looked up: it is the root itself, so it and getRoot() return the
 * same object. If any child is missing, bind throws a NullPointerException naming the first absent
 * id, so a partly filled binding never exists.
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

public final class DivaEcommerceNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under alert_separator2 satisfies bind.
   */
  @NonNull
  public final View alertSeparator2;

  @NonNull
  public final CachedImageView divaEcommerceNotificationActionImage;

  @NonNull
  public final FontTextView divaEcommerceNotificationActionTitle;

  @NonNull
  public final ConstraintLayout divaEcommerceNotificationAddtowishlist;

  /**
   * Same object as rootView. bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout divaEcommerceNotificationBackground;

  @NonNull
  public final CachedImageView divaEcommerceNotificationImage;

  @NonNull
  public final ConstraintLayout divaEcommerceNotificationInfo;

  @NonNull
  public final FontTextView divaEcommerceNotificationSubtitle;

  @NonNull
  public final FontTextView divaEcommerceNotificationTitle;

  /**
   * Private, so instances come only from bind; the constructor stores the references without
   * checking them.
   */
  private DivaEcommerceNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alertSeparator2, @NonNull CachedImageView divaEcommerceNotificationActionImage,
      @NonNull FontTextView divaEcommerceNotificationActionTitle,
      @NonNull ConstraintLayout divaEcommerceNotificationAddtowishlist,
      @NonNull ConstraintLayout divaEcommerceNotificationBackground,
      @NonNull CachedImageView divaEcommerceNotificationImage,
      @NonNull ConstraintLayout divaEcommerceNotificationInfo,
      @NonNull FontTextView divaEcommerceNotificationSubtitle,
      @NonNull FontTextView divaEcommerceNotificationTitle) {
    this.rootView = rootView;
    this.alertSeparator2 = alertSeparator2;
    this.divaEcommerceNotificationActionImage = divaEcommerceNotificationActionImage;
    this.divaEcommerceNotificationActionTitle = divaEcommerceNotificationActionTitle;
    this.divaEcommerceNotificationAddtowishlist = divaEcommerceNotificationAddtowishlist;
    this.divaEcommerceNotificationBackground = divaEcommerceNotificationBackground;
    this.divaEcommerceNotificationImage = divaEcommerceNotificationImage;
    this.divaEcommerceNotificationInfo = divaEcommerceNotificationInfo;
    this.divaEcommerceNotificationSubtitle = divaEcommerceNotificationSubtitle;
    this.divaEcommerceNotificationTitle = divaEcommerceNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaEcommerceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivaEcommerceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the returned View is the layout root rather than the
    // parent. A null parent is allowed only when attachToParent is false, because the addView call
    // below would otherwise throw NullPointerException.
    View root = inflater.inflate(R.layout.diva_ecommerce_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in declaration order and reports the first missing one. A view with the
   * right id but the wrong class fails with ClassCastException at its typed assignment instead.
   */
  @NonNull
  public static DivaEcommerceNotificationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.alert_separator2;
      View alertSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (alertSeparator2 == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification_action_image;
      // CachedImageView and FontTextView are the project's own classes. The layout must declare
      // exactly those types, or subclasses of them, under these ids, or the assignment throws
      // ClassCastException.
      CachedImageView divaEcommerceNotificationActionImage = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationActionImage == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification_action_title;
      FontTextView divaEcommerceNotificationActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationActionTitle == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification_addtowishlist;
      ConstraintLayout divaEcommerceNotificationAddtowishlist = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationAddtowishlist == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by its own id;
      // it is cast and reused directly. Because this cast sits between lookups, a root that is not
      // a ConstraintLayout throws ClassCastException here, after the first four lookups have
      // passed.
      ConstraintLayout divaEcommerceNotificationBackground = (ConstraintLayout) rootView;

      id = R.id.diva_ecommerce_notification_image;
      CachedImageView divaEcommerceNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationImage == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification_info;
      ConstraintLayout divaEcommerceNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationInfo == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification_subtitle;
      FontTextView divaEcommerceNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.diva_ecommerce_notification_title;
      FontTextView divaEcommerceNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (divaEcommerceNotificationTitle == null) {
        break missingId;
      }

      return new DivaEcommerceNotificationBinding((ConstraintLayout) rootView, alertSeparator2,
          divaEcommerceNotificationActionImage, divaEcommerceNotificationActionTitle,
          divaEcommerceNotificationAddtowishlist, divaEcommerceNotificationBackground,
          divaEcommerceNotificationImage, divaEcommerceNotificationInfo,
          divaEcommerceNotificationSubtitle, divaEcommerceNotificationTitle);
    }
    // If only diva_ecommerce_notification_title is absent, id still holds that value. The message
    // then ends with its full "package:id/diva_ecommerce_notification_title" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
