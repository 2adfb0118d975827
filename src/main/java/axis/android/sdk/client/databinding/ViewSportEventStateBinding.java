/*
 * Holds typed references to the pulse live indicator and the state text of the sport-event-state
 * layout. A caller either passes a parent to inflate, which inflates the layout into that parent
 * and then binds the parent, or passes an existing view straight to bind. Both paths look the
 * children up by id and throw at once if either is absent, so a returned binding never carries a
 * null view.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;
import axis.android.sdk.uicomponents.widget.PulseView;

public final class ViewSportEventStateBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate this is the parent that was passed in, not a newly created
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PulseView liveIndicator;

  @NonNull
  public final TextView stateText;

  private ViewSportEventStateBinding(@NonNull View rootView,
      @NonNull PulseView liveIndicator, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.liveIndicator = liveIndicator;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportEventStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not checked at runtime, so a null parent is rejected here, with
    // the parameter name as the message, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why the lookup runs on
    // parent and parent becomes the binding root.
    inflater.inflate(R.layout.view_sport_event_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSportEventStateBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that was not found.
      // For example, if live_indicator exists but state_text does not, the message names
      // state_text.
      id = R.id.live_indicator;
      PulseView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new ViewSportEventStateBinding((View) rootView, liveIndicator, stateText);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
