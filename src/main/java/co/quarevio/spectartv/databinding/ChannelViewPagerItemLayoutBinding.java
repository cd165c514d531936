/*
 * Binds the single required child of channel_view_pager_item_layout, a RecyclerView, under a
 * ConstraintLayout root. inflate passes the new tree to bind, which throws NullPointerException
 * naming channelList when that view is absent.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ChannelViewPagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  private ChannelViewPagerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channelList) {
    this.rootView = rootView;
    this.channelList = channelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelViewPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelViewPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.channel_view_pager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelViewPagerItemLayoutBinding bind(@NonNull View rootView) {
    // Declared with no value; Java accepts the later read because the only path to it assigns id
    // right before the break.
    int id;
    missingId: {
      // Unlike the multi-view bindings, the id goes straight into the lookup and is copied into id
      // only on failure.
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, R.id.channelList);
      if (channelList == null) {
        id = R.id.channelList;
        break missingId;
      }
      // Reached only when channelList was found; the root is cast to ConstraintLayout here.
      return new ChannelViewPagerItemLayoutBinding((ConstraintLayout) rootView, channelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
