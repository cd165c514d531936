/*
 * Gives typed access to the vod_title_listing_item layout: a LinearLayout root and one text child.
 * Only titleListing needs a lookup in bind, so it is the only ID that can be reported missing.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class VodTitleListingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleListing;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout titleListingHolder;

  private VodTitleListingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleListing,
      @NonNull LinearLayout titleListingHolder) {
    this.rootView = rootView;
    this.titleListing = titleListing;
    this.titleListingHolder = titleListingHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodTitleListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodTitleListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item root as the returned view even when a parent is given;
    // adding it to parent happens only on request below.
    View root = inflater.inflate(R.layout.vod_title_listing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodTitleListingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleListing;
      TextView titleListing = ViewBindings.findChildViewById(rootView, id);
      if (titleListing == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, which is why this view never triggers the
      // missing-ID error; a non-LinearLayout root throws ClassCastException.
      LinearLayout titleListingHolder = (LinearLayout) rootView;

      return new VodTitleListingItemBinding((LinearLayout) rootView, titleListing,
          titleListingHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
