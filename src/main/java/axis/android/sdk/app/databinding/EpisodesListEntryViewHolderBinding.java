/*
 * Binds the episodes_list_entry_view_holder layout: a RelativeLayout root with a row title, an
 * AppCompatSpinner and a TabLayout, both named as season selectors. The inflate overloads create
 * the tree and hand it to bind, which needs all three children and otherwise throws naming the
 * first missing one.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

import com.google.android.material.tabs.TabLayout;

public final class EpisodesListEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both selector fields are required, so a layout variant lacking either the spinner or the tab
   * strip cannot be bound by this class.
   */
  @NonNull
  public final AppCompatSpinner spnSeasonSelector;

  @NonNull
  public final TabLayout tabSeasonSelector;

  @NonNull
  public final TextView txtRowTitle;

  private EpisodesListEntryViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner spnSeasonSelector, @NonNull TabLayout tabSeasonSelector,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.spnSeasonSelector = spnSeasonSelector;
    this.tabSeasonSelector = tabSeasonSelector;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflated root is returned; the parent only supplies layout params,
    // and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.episodes_list_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesListEntryViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run spinner, tabs, then title; the first null leaves the block with that view's id
    // in id.
    missingId: {
      id = R.id.spn_season_selector;
      AppCompatSpinner spnSeasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (spnSeasonSelector == null) {
        break missingId;
      }

      id = R.id.tab_season_selector;
      TabLayout tabSeasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSeasonSelector == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      return new EpisodesListEntryViewHolderBinding((RelativeLayout) rootView, spnSeasonSelector,
          tabSeasonSelector, txtRowTitle);
    }
    // Reached only through a break, turning the recorded id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
