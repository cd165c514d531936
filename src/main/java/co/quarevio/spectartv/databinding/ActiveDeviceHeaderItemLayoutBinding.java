/*
 * Binds the two text views of the active-device header layout to typed fields. Either inflate
 * overload creates the layout and passes its root to bind. bind looks up each required child by id
 * and builds the binding only if all are found; otherwise it throws, naming the id that was
 * missing.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ActiveDeviceHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maxAllowedDevice;

  @NonNull
  public final TextView numberOfConnectedDevice;

  private ActiveDeviceHeaderItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxAllowedDevice, @NonNull TextView numberOfConnectedDevice) {
    this.rootView = rootView;
    this.maxAllowedDevice = maxAllowedDevice;
    this.numberOfConnectedDevice = numberOfConnectedDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDeviceHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDeviceHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and the root
    // is added separately below, so a null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.active_device_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDeviceHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each one. So if maxAllowedDevice
      // exists but numberOfConnectedDevice does not, the thrown message names
      // numberOfConnectedDevice.
      id = R.id.maxAllowedDevice;
      TextView maxAllowedDevice = ViewBindings.findChildViewById(rootView, id);
      if (maxAllowedDevice == null) {
        break missingId;
      }

      id = R.id.numberOfConnectedDevice;
      TextView numberOfConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (numberOfConnectedDevice == null) {
        break missingId;
      }

      return new ActiveDeviceHeaderItemLayoutBinding((ConstraintLayout) rootView, maxAllowedDevice,
          numberOfConnectedDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
