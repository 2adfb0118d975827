/*
 * Binds the list_detail_filter_options_layout row, whose TableRow root holds two required
 * AppCompatSpinner views. inflate creates the row and hands it to bind, which looks up both
 * spinners by id and refuses to build a binding unless both are present. The spinners are exposed
 * as public fields for callers to attach adapters and listeners; the row itself is reached through
 * getRoot.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ListDetailFilterOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final AppCompatSpinner spnMaxRatingFilter;

  @NonNull
  public final AppCompatSpinner spnSortFilter;

  private ListDetailFilterOptionsLayoutBinding(@NonNull TableRow rootView,
      @NonNull AppCompatSpinner spnMaxRatingFilter, @NonNull AppCompatSpinner spnSortFilter) {
    this.rootView = rootView;
    this.spnMaxRatingFilter = spnMaxRatingFilter;
    this.spnSortFilter = spnSortFilter;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailFilterOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is built without container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDetailFilterOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the row is added to
    // parent after inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_detail_filter_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDetailFilterOptionsLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.spn_max_rating_filter;
      // findChildViewById returns whatever type the call site expects, so a view with this id that
      // is not an AppCompatSpinner fails with ClassCastException at this assignment rather than
      // returning null.
      AppCompatSpinner spnMaxRatingFilter = ViewBindings.findChildViewById(rootView, id);
      if (spnMaxRatingFilter == null) {
        break missingId;
      }

      id = R.id.spn_sort_filter;
      AppCompatSpinner spnSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (spnSortFilter == null) {
        break missingId;
      }

      // Both spinners were found, so the cast of the root to TableRow is the last check; a
      // different root type throws here.
      return new ListDetailFilterOptionsLayoutBinding((TableRow) rootView, spnMaxRatingFilter,
          spnSortFilter);
    }
    // If spn_max_rating_filter is missing, spn_sort_filter is never looked up, so only the first
    // absent id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
