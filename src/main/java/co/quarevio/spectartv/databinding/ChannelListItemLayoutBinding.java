/*
 * Wraps channel_list_item_layout in one object: a ConstraintLayout root holding a channel holder,
 * an image, a locked image and an overlay view. inflate builds the tree and passes it to bind.
 * bind looks the four children up by id in order and throws NullPointerException naming the first
 * missing one.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ChannelListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout channelHolder;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ImageView lockedImage;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries this id.
   */
  @NonNull
  public final View lockedImageOverlay;

  private ChannelListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout channelHolder, @NonNull ImageView channelImage,
      @NonNull ImageView lockedImage, @NonNull View lockedImageOverlay) {
    this.rootView = rootView;
    this.channelHolder = channelHolder;
    this.channelImage = channelImage;
    this.lockedImage = lockedImage;
    this.lockedImageOverlay = lockedImageOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on parent;
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.channel_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListItemLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.channelHolder;
      FrameLayout channelHolder = ViewBindings.findChildViewById(rootView, id);
      if (channelHolder == null) {
        break missingId;
      }

      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new ChannelListItemLayoutBinding((ConstraintLayout) rootView, channelHolder,
          channelImage, lockedImage, lockedImageOverlay);
    }
    // For example, with channelImage absent the block breaks at the second check, and the message
    // names channelImage's entry even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
