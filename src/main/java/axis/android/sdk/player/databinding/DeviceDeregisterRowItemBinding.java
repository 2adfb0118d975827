/*
 * Gives typed access to one device row. inflate builds the row unattached, adds it to the parent
 * only when asked, and passes the new root to bind, which checks for the name text view before
 * building the binding.
 */
package axis.android.sdk.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.player.R;

/**
 * View binding for the device_deregister_row_item.xml layout file: one registered device, the
 * whole row being the tap target.
 */
public final class DeviceDeregisterRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final TextView textViewDeviceName;

  private DeviceDeregisterRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceNameLayout, @NonNull TextView textViewDeviceName) {
    this.rootView = rootView;
    this.deviceNameLayout = deviceNameLayout;
    this.textViewDeviceName = textViewDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDeregisterRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDeregisterRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row itself; with true, LayoutInflater would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.device_deregister_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDeregisterRowItemBinding bind(@NonNull View rootView) {
    // The root itself is the row with the device_name_layout id.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the missing view, so
    // the single throw below can report it.
    missingId: {
      // rootView and deviceNameLayout are the same object; no lookup is made for it, so only the
      // text view can fail.
      LinearLayout deviceNameLayout = (LinearLayout) rootView;

      id = R.id.text_view_device_name;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      return new DeviceDeregisterRowItemBinding((LinearLayout) rootView, deviceNameLayout,
          textViewDeviceName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
