/*
 * Turns the fragment_scale_preference layout into typed view fields. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each required child by ID and passes
 * the views to the private constructor. The binding keeps only final view references, so it lives
 * only as long as the inflated view tree.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * Handles for fragment_scale_preference: the preference list, its empty text, a progress bar and
 * the toolbar.
 */
public final class FragmentScalePreferenceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot, which narrows the interface's View
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvPreference;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoItems;

  private FragmentScalePreferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvPreference,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcvPreference = rcvPreference;
    this.toolbar = toolbar;
    this.tvNoItems = tvNoItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScalePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false returns a detached root that has no parent layout params to
    // size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScalePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned and the parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scale_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScalePreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path. id is
    // assigned just before each lookup, so it always holds the ID that failed. The checks run in a
    // fixed order, so when several views are missing only the first is reported; for example, a
    // missing progress_bar hides a missing tv_no_items.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv_preference;
      RecyclerView rcvPreference = ViewBindings.findChildViewById(rootView, id);
      if (rcvPreference == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_items;
      TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentScalePreferenceBinding((RelativeLayout) rootView, progressBar,
          rcvPreference, toolbar, tvNoItems);
    }
    // Reached only through a break. The message uses the resource name of the failed ID rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
