/*
 * Binds an active-device screen: a FrameLayout root that holds a RecyclerView. bind finds the list
 * by ID and reuses the root as activeDeviceRootLayout, so the only missing-view failure concerns
 * the list.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class FragmentActiveDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView activeDeviceList;

  /**
   * Alias of rootView; both fields reference the same FrameLayout.
   */
  @NonNull
  public final FrameLayout activeDeviceRootLayout;

  private FragmentActiveDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView activeDeviceList, @NonNull FrameLayout activeDeviceRootLayout) {
    this.rootView = rootView;
    this.activeDeviceList = activeDeviceList;
    this.activeDeviceRootLayout = activeDeviceRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the inflated FrameLayout; addView afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_active_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activeDeviceList;
      RecyclerView activeDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceList == null) {
        break missingId;
      }

      // Taken after the list lookup, so a root that is not a FrameLayout raises ClassCastException
      // only once the list has been found.
      FrameLayout activeDeviceRootLayout = (FrameLayout) rootView;

      return new FragmentActiveDeviceBinding((FrameLayout) rootView, activeDeviceList,
          activeDeviceRootLayout);
    }
    // Reached only when activeDeviceList was absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
