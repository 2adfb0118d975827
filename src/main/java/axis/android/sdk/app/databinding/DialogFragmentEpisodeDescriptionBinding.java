/*
 * Binds the dialog_fragment_episode_description layout, a RelativeLayout holding an exit button, a
 * ProgressBar and five text views, to final fields. inflate builds the tree and hands it to bind.
 * bind finds the seven children in a fixed order and, at the first one absent, throws a
 * NullPointerException naming its resource. Once built, an instance never changes its references.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class DialogFragmentEpisodeDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnExit;

  @NonNull
  public final ProgressBar pbItemLoad;

  @NonNull
  public final TextView txtEpisodeDescription;

  @NonNull
  public final TextView txtEpisodeDuration;

  @NonNull
  public final TextView txtEpisodeTitle;

  @NonNull
  public final TextView txtSeasonInfo;

  @NonNull
  public final TextView txtShowTitle;

  /**
   * Private, so instances come only from bind, after all seven views have been found.
   */
  private DialogFragmentEpisodeDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnExit, @NonNull ProgressBar pbItemLoad,
      @NonNull TextView txtEpisodeDescription, @NonNull TextView txtEpisodeDuration,
      @NonNull TextView txtEpisodeTitle, @NonNull TextView txtSeasonInfo,
      @NonNull TextView txtShowTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.pbItemLoad = pbItemLoad;
    this.txtEpisodeDescription = txtEpisodeDescription;
    this.txtEpisodeDuration = txtEpisodeDuration;
    this.txtEpisodeTitle = txtEpisodeTitle;
    this.txtSeasonInfo = txtSeasonInfo;
    this.txtShowTitle = txtShowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEpisodeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEpisodeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but not attached here. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_episode_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEpisodeDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the message: the first missing ID in this sequence is the one
      // reported. For example, with pb_item_load and txt_show_title both absent, the exception
      // names pb_item_load.
      id = R.id.btn_exit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.pb_item_load;
      ProgressBar pbItemLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbItemLoad == null) {
        break missingId;
      }

      id = R.id.txt_episode_description;
      TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.txt_episode_duration;
      TextView txtEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDuration == null) {
        break missingId;
      }

      id = R.id.txt_episode_title;
      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.txt_season_info;
      TextView txtSeasonInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonInfo == null) {
        break missingId;
      }

      id = R.id.txt_show_title;
      TextView txtShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtShowTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all seven lookups, so a root of another type is
      // reported as ClassCastException, not as a missing view.
      return new DialogFragmentEpisodeDescriptionBinding((RelativeLayout) rootView, btnExit,
          pbItemLoad, txtEpisodeDescription, txtEpisodeDuration, txtEpisodeTitle, txtSeasonInfo,
          txtShowTitle);
    }
    // getResourceName turns the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
