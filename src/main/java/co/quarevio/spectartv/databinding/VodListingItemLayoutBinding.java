/*
 * Inflates or adopts the vod_listing_item_layout view tree and exposes its ConstraintLayout root,
 * a title TextView and a RecyclerView. Both inflate overloads end in bind. bind requires both
 * children before calling the private constructor, and otherwise throws NullPointerException
 * naming the first missing ID.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class VodListingItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the layout's root to ConstraintLayout, and any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView videoList;

  private VodListingItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.title = title;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodListingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodListingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A non-null parent only supplies fitting layout params.
    View root = inflater.inflate(R.layout.vod_listing_item_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodListingItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run title first, then videoList. If title is missing, id stays R.id.title, the error
    // names it, and videoList is never checked.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new VodListingItemLayoutBinding((ConstraintLayout) rootView, title, videoList);
    }
    // getResourceName turns the ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
