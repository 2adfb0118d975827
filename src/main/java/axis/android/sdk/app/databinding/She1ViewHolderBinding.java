/*
 * Maps the she1_view_holder layout onto fourteen typed view fields and two nested bindings.
 * inflate creates the tree and delegates to bind. bind finds each required view by id in a fixed
 * order, wraps the two included sub-layouts with their own binding classes, and passes everything,
 * with the root cast to ConstraintLayout, to the private constructor. Because inflate and bind
 * share this one path, a new view in the layout needs a field, a constructor parameter and a
 * lookup step in bind. Any absent required view stops binding with a NullPointerException that
 * names it.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.GravityImageContainer;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.ui.widget.SportsEventStateBadge;
import axis.android.sdk.client.ui.widget.TimerView;

public final class She1ViewHolderBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. The other fields are views or bindings found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final LinearLayout badgesContainer;

  @NonNull
  public final TextView bookmark;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final GravityImageContainer logoContainer;

  @NonNull
  public final ConstraintLayout metadata;

  /**
   * Holds a binding object for the progressContainer sub-tree rather than the view itself. Its
   * views are reached through that binding, not by lookups on this class.
   */
  @NonNull
  public final HeroItemProgressBinding progressContainer;

  @NonNull
  public final TextView share;

  @NonNull
  public final SportsEventStateBadge statusBadge;

  @NonNull
  public final TextView tagline;

  @NonNull
  public final Flow tags;

  @NonNull
  public final TimerView timerLayout;

  @NonNull
  public final TextView title;

  /**
   * Like progressContainer, this field holds the binding for the watchContainer sub-tree, not the
   * raw view.
   */
  @NonNull
  public final DhWatchCtaBinding watchContainer;

  private She1ViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull LinearLayout badgesContainer, @NonNull TextView bookmark,
      @NonNull TextView datetime, @NonNull TextView description,
      @NonNull ImageContainer imgContainer, @NonNull GravityImageContainer logoContainer,
      @NonNull ConstraintLayout metadata, @NonNull HeroItemProgressBinding progressContainer,
      @NonNull TextView share, @NonNull SportsEventStateBadge statusBadge,
      @NonNull TextView tagline, @NonNull Flow tags, @NonNull TimerView timerLayout,
      @NonNull TextView title, @NonNull DhWatchCtaBinding watchContainer) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgesContainer = badgesContainer;
    this.bookmark = bookmark;
    this.datetime = datetime;
    this.description = description;
    this.imgContainer = imgContainer;
    this.logoContainer = logoContainer;
    this.metadata = metadata;
    this.progressContainer = progressContainer;
    this.share = share;
    this.statusBadge = statusBadge;
    this.tagline = tagline;
    this.tags = tags;
    this.timerLayout = timerLayout;
    this.title = title;
    this.watchContainer = watchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static She1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static She1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because the inflater is told not to attach.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.she1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static She1ViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup so that, on a break, the exception reports the view that
    // was missing. With sixteen lookups, the order below decides which absent view is named first.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badges_container;
      LinearLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.bookmark;
      TextView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      GravityImageContainer logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.metadata;
      ConstraintLayout metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      // The included layout's top view is looked up as a plain View and handed to
      // HeroItemProgressBinding.bind. That nested bind runs here, between the metadata and share
      // lookups, before any later view is checked.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      HeroItemProgressBinding binding_progressContainer = HeroItemProgressBinding.bind(progressContainer);

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status_badge;
      SportsEventStateBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.tagline;
      TextView tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.tags;
      Flow tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      TimerView timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchContainer;
      // Same pattern as progressContainer: the view is found as a plain View, wrapped by
      // DhWatchCtaBinding.bind, and stored as that binding.
      View watchContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchContainer == null) {
        break missingId;
      }
      DhWatchCtaBinding binding_watchContainer = DhWatchCtaBinding.bind(watchContainer);

      // Reached only when all sixteen lookups succeeded. The root cast throws ClassCastException
      // if the tree given to bind does not have a ConstraintLayout at its top.
      return new She1ViewHolderBinding((ConstraintLayout) rootView, badge, badgesContainer,
          bookmark, datetime, description, imgContainer, logoContainer, metadata,
          binding_progressContainer, share, statusBadge, tagline, tags, timerLayout, title,
          binding_watchContainer);
    }
    // Example: for a tree lacking timer_layout, the break leaves id equal to R.id.timer_layout, so
    // the message ends in id/timer_layout even if title and watchContainer are also absent,
    // because those are checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
