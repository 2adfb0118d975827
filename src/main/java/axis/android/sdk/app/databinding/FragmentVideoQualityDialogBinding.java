/*
 * Binds the fragment_video_quality_dialog layout: a LinearLayout root with two
 * AppCompatRadioButtons and a RadioGroup. Either inflate overload funnels into bind. bind locates
 * btn_high, btn_standard and radio_quality in that order and stops with a NullPointerException
 * naming the first one absent. Otherwise it passes all three views into the private constructor.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class FragmentVideoQualityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnHigh;

  @NonNull
  public final AppCompatRadioButton btnStandard;

  @NonNull
  public final RadioGroup radioQuality;

  private FragmentVideoQualityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnHigh, @NonNull AppCompatRadioButton btnStandard,
      @NonNull RadioGroup radioQuality) {
    this.rootView = rootView;
    this.btnHigh = btnHigh;
    this.btnStandard = btnStandard;
    this.radioQuality = radioQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoQualityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoQualityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind expects. The
    // addView below runs only when asked for and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_quality_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoQualityDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // findChildViewById searches below the root rather than testing the root itself. For example,
    // if btn_standard alone is missing, the error names btn_standard and radio_quality is never
    // looked up.
    missingId: {
      id = R.id.btn_high;
      AppCompatRadioButton btnHigh = ViewBindings.findChildViewById(rootView, id);
      if (btnHigh == null) {
        break missingId;
      }

      id = R.id.btn_standard;
      AppCompatRadioButton btnStandard = ViewBindings.findChildViewById(rootView, id);
      if (btnStandard == null) {
        break missingId;
      }

      id = R.id.radio_quality;
      RadioGroup radioQuality = ViewBindings.findChildViewById(rootView, id);
      if (radioQuality == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other type throws ClassCastException.
      return new FragmentVideoQualityDialogBinding((LinearLayout) rootView, btnHigh, btnStandard,
          radioQuality);
    }
    // The stored id is resolved to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
