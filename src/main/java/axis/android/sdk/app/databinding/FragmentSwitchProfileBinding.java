/*
 * Binds the fragment_switch_profile layout, whose ScrollView root holds an ImageView, a
 * ProgressBar, a RecyclerView and a TextView. Instances are built only through bind, which is
 * reached directly or via either inflate overload. bind checks the four children in a fixed order
 * and throws on the first one absent, so a binding never exists with a null field.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class FragmentSwitchProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar pbLoadingProfile;

  @NonNull
  public final RecyclerView rcvProfiles;

  @NonNull
  public final TextView txtTitleWhoSWatching;

  /**
   * Private so the only way to get an instance is through bind, after all four lookups have
   * succeeded.
   */
  private FragmentSwitchProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView imgLogo,
      @NonNull ProgressBar pbLoadingProfile, @NonNull RecyclerView rcvProfiles,
      @NonNull TextView txtTitleWhoSWatching) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.pbLoadingProfile = pbLoadingProfile;
    this.rcvProfiles = rcvProfiles;
    this.txtTitleWhoSWatching = txtTitleWhoSWatching;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent because attach is false.
    // Attaching is done only when attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_switch_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchProfileBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // With several children absent, only the first in lookup order is reported. For example, if
    // both rcv_profiles and txt_title_who_s_watching are missing, the error names rcv_profiles.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.pb_loading_profile;
      ProgressBar pbLoadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingProfile == null) {
        break missingId;
      }

      id = R.id.rcv_profiles;
      RecyclerView rcvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rcvProfiles == null) {
        break missingId;
      }

      id = R.id.txt_title_who_s_watching;
      TextView txtTitleWhoSWatching = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleWhoSWatching == null) {
        break missingId;
      }

      // The ScrollView cast must match the layout's root type, or it throws ClassCastException.
      return new FragmentSwitchProfileBinding((ScrollView) rootView, imgLogo, pbLoadingProfile,
          rcvProfiles, txtTitleWhoSWatching);
    }
    // Converts the integer id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
