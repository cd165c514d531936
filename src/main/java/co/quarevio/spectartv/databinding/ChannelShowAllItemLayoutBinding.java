/*
 * Exposes the views of channel_show_all_item_layout as typed fields; the FrameLayout root is also
 * stored as channelImageContainer. inflate creates the tree and calls bind. bind looks up five
 * children by id in this order: card view, image, locked image, overlay and placeholder. It throws
 * NullPointerException naming the first one absent.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ChannelShowAllItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView channelCardView;

  @NonNull
  public final ImageView channelImage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout channelImageContainer;

  @NonNull
  public final ImageView lockedImage;

  /**
   * lockedImageOverlay and placeholderView are plain View fields, so their lookups accept any view
   * class with the matching id.
   */
  @NonNull
  public final View lockedImageOverlay;

  @NonNull
  public final View placeholderView;

  private ChannelShowAllItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView channelCardView, @NonNull ImageView channelImage,
      @NonNull FrameLayout channelImageContainer, @NonNull ImageView lockedImage,
      @NonNull View lockedImageOverlay, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.channelCardView = channelCardView;
    this.channelImage = channelImage;
    this.channelImageContainer = channelImageContainer;
    this.lockedImage = lockedImage;
    this.lockedImageOverlay = lockedImageOverlay;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelShowAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelShowAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attachment is left to the check below, which
    // dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_show_all_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelShowAllItemLayoutBinding bind(@NonNull View rootView) {
    // The labeled block relies on this holding the id of the lookup that broke out of it.
    int id;
    missingId: {
      id = R.id.channelCardView;
      CardView channelCardView = ViewBindings.findChildViewById(rootView, id);
      if (channelCardView == null) {
        break missingId;
      }

      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      // The cast sits between the channelImage and lockedImage lookups, so a root that is not a
      // FrameLayout fails with ClassCastException only after the first two children were found. No
      // id is set here because the root can't be missing.
      FrameLayout channelImageContainer = (FrameLayout) rootView;

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.lockedImageOverlay;
      View lockedImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lockedImageOverlay == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, leaving it and channelImageContainer as the
      // same view.
      return new ChannelShowAllItemLayoutBinding((FrameLayout) rootView, channelCardView,
          channelImage, channelImageContainer, lockedImage, lockedImageOverlay, placeholderView);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
