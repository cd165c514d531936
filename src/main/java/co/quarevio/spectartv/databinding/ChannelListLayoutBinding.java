/*
 * Binds the channel_list_layout layout, a ConstraintLayout holding a RecyclerView and a
 * LinearLayout, to typed fields. inflate feeds the new tree to bind. bind checks the RecyclerView
 * first, then the LinearLayout, and throws NullPointerException naming whichever is missing first.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ChannelListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final LinearLayout dotListHolder;

  private ChannelListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channelList, @NonNull LinearLayout dotListHolder) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.dotListHolder = dotListHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens through the explicit addView when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the failure message.
    int id;
    missingId: {
      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.dotListHolder;
      LinearLayout dotListHolder = ViewBindings.findChildViewById(rootView, id);
      if (dotListHolder == null) {
        break missingId;
      }

      // Reached only if both children were found; the root is cast to ConstraintLayout at this
      // point.
      return new ChannelListLayoutBinding((ConstraintLayout) rootView, channelList, dotListHolder);
    }
    // If both views are missing, only channelList is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
