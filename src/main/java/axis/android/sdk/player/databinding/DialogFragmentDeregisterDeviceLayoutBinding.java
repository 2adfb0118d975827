/*
 * Gives typed access to the deregistration dialog's views. inflate builds the layout unattached,
 * adds it to the parent only on request, and hands the root to bind, which looks up the device
 * list, the remaining-count text and the message text in turn and creates the binding only when
 * all three exist.
 */
package axis.android.sdk.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.player.R;

/**
 * View binding for the dialog_fragment_deregister_device_layout.xml layout file: the device-limit
 * message, the deregistrations left and the list of registered devices.
 */
public final class DialogFragmentDeregisterDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView registeredDeviceList;

  @NonNull
  public final TextView textRemainingMessage;

  @NonNull
  public final TextView textViewMessage;

  private DialogFragmentDeregisterDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView registeredDeviceList, @NonNull TextView textRemainingMessage,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.registeredDeviceList = registeredDeviceList;
    this.textRemainingMessage = textRemainingMessage;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDeregisterDeviceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDeregisterDeviceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout itself, the view bind searches; it
    // is attached by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_deregister_device_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeregisterDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first null one ends the block, so when several views are
      // absent only the first is reported, for example registered_device_list.
      id = R.id.registered_device_list;
      RecyclerView registeredDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (registeredDeviceList == null) {
        break missingId;
      }

      id = R.id.text_remaining_message;
      TextView textRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingMessage == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the rootView field.
      return new DialogFragmentDeregisterDeviceLayoutBinding((LinearLayout) rootView,
          registeredDeviceList, textRemainingMessage, textViewMessage);
    }
    // Reached only by a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
