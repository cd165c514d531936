/*
 * Binds the five views of one active-device row to typed fields: a date and a title text, a device
 * icon and a remove icon, and the holder around the texts. inflate creates the layout and
 * delegates to bind. bind resolves every child by id under the root and returns a binding only
 * when all five exist; otherwise it throws, naming the first absent id.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ActiveDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeDeviceDate;

  @NonNull
  public final TextView activeDeviceTitle;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final LinearLayout textHolder;

  private ActiveDeviceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeDeviceDate, @NonNull TextView activeDeviceTitle,
      @NonNull ImageView deviceIcon, @NonNull ImageView removeIcon,
      @NonNull LinearLayout textHolder) {
    this.rootView = rootView;
    this.activeDeviceDate = activeDeviceDate;
    this.activeDeviceTitle = activeDeviceTitle;
    this.deviceIcon = deviceIcon;
    this.removeIcon = removeIcon;
    this.textHolder = textHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params on the
    // root while controlling attachment separately; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.active_device_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break jumps past the constructor call to the code after the block, where id still holds
    // the id that was just searched.
    missingId: {
      id = R.id.activeDeviceDate;
      TextView activeDeviceDate = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceDate == null) {
        break missingId;
      }

      id = R.id.activeDeviceTitle;
      TextView activeDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceTitle == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // textHolder is checked last, so if both deviceIcon and textHolder are absent, only
      // deviceIcon is reported.
      id = R.id.textHolder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with a
      // ClassCastException even when all children are found.
      return new ActiveDeviceItemLayoutBinding((ConstraintLayout) rootView, activeDeviceDate,
          activeDeviceTitle, deviceIcon, removeIcon, textHolder);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
