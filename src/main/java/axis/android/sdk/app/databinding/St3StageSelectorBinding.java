/*
 * Wraps the st3_stage_selector layout: a FrameLayout root holding one required Spinner. Both
 * inflate overloads go through bind, which finds the Spinner or throws with the ID it looked for.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class St3StageSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner stagesSelector;

  private St3StageSelectorBinding(@NonNull FrameLayout rootView, @NonNull Spinner stagesSelector) {
    this.rootView = rootView;
    this.stagesSelector = stagesSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static St3StageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static St3StageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, and a non-null parent still
    // sets the root's layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.st3_stage_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static St3StageSelectorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.stages_selector;
      // findChildViewById returns null when no view under the root has stages_selector, the only
      // missing-view case this bind has.
      Spinner stagesSelector = ViewBindings.findChildViewById(rootView, id);
      if (stagesSelector == null) {
        break missingId;
      }

      // The lookup runs before this cast, so a missing Spinner is reported even when the root is
      // not a FrameLayout; otherwise a wrong root type throws ClassCastException.
      return new St3StageSelectorBinding((FrameLayout) rootView, stagesSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
