/*
 * Wraps the vod_spotlight_listing_item_layout tree, whose LinearLayout root holds an icon image
 * and a listing text, in typed fields. The inflate overloads create the tree and pass it to bind,
 * which resolves both children by ID and throws naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class VodSpotlightListingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView spotlightListing;

  private VodSpotlightListingItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView spotlightListing) {
    this.rootView = rootView;
    this.icon = icon;
    this.spotlightListing = spotlightListing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodSpotlightListingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSpotlightListingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the new root is what bind receives; a
    // true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.vod_spotlight_listing_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSpotlightListingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The icon lookup runs first, so if both children are missing the error names icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.spotlightListing;
      TextView spotlightListing = ViewBindings.findChildViewById(rootView, id);
      if (spotlightListing == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here even though both children were found.
      return new VodSpotlightListingItemLayoutBinding((LinearLayout) rootView, icon,
          spotlightListing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
