/*
 * Binds the six required children of the channel_list_fullscreen_item_layout layout (a holder, an
 * image, a progress holder, a SeekBar and two text views) to final fields of one object. Both
 * inflate overloads lead to bind, which also works on a root inflated elsewhere. Unlike
 * ChannelItemLayoutBinding, every field here, channelHolder included, comes from an id lookup. The
 * root is cast to ConstraintLayout only once all six children are found.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ChannelListFullscreenItemLayoutBinding implements ViewBinding {
  /**
   * Layout root, cast in bind after all lookups succeed and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout channelHolder;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final LinearLayout currentProgressHolder;

  @NonNull
  public final SeekBar fullscreenProgressBar;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  private ChannelListFullscreenItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout channelHolder, @NonNull ImageView channelImage,
      @NonNull LinearLayout currentProgressHolder, @NonNull SeekBar fullscreenProgressBar,
      @NonNull TextView programName, @NonNull TextView programTime) {
    this.rootView = rootView;
    this.channelHolder = channelHolder;
    this.channelImage = channelImage;
    this.currentProgressHolder = currentProgressHolder;
    this.fullscreenProgressBar = fullscreenProgressBar;
    this.programName = programName;
    this.programTime = programTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListFullscreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListFullscreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; adding to parent is left to the
    // explicit check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_list_fullscreen_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListFullscreenItemLayoutBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so it always names the latest view looked up.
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

      id = R.id.currentProgressHolder;
      LinearLayout currentProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressHolder == null) {
        break missingId;
      }

      id = R.id.fullscreenProgressBar;
      // The generic lookup is cast on assignment, so the view with this id must be a SeekBar or a
      // subclass, or ClassCastException is thrown instead of the missing-view error.
      SeekBar fullscreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenProgressBar == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.programTime;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type raises ClassCastException
      // only after every child was found.
      return new ChannelListFullscreenItemLayoutBinding((ConstraintLayout) rootView, channelHolder,
          channelImage, currentProgressHolder, fullscreenProgressBar, programName, programTime);
    }
    // Only the first missing id in lookup order reaches the message; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
