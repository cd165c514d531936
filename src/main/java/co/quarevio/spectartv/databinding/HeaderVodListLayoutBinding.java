/*
 * Ties the VOD header list layout, whose root is a LinearLayout, to its ViewPager2 and TabLayout
 * so callers can reach both through direct fields. inflate builds R.layout.header_vod_list_layout
 * and passes it to bind. bind returns a binding only when both children are found and otherwise
 * throws a NullPointerException naming the missing id.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarevio.spectartv.R;

import com.google.android.material.tabs.TabLayout;

public final class HeaderVodListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 vodList;

  @NonNull
  public final TabLayout vodTabLayout;

  private HeaderVodListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 vodList,
      @NonNull TabLayout vodTabLayout) {
    this.rootView = rootView;
    this.vodList = vodList;
    this.vodTabLayout = vodTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVodListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVodListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.header_vod_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVodListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // vodList is looked up before vodTabLayout, so if both are missing the message names
      // vodList.
      id = R.id.vodList;
      ViewPager2 vodList = ViewBindings.findChildViewById(rootView, id);
      if (vodList == null) {
        break missingId;
      }

      id = R.id.vodTabLayout;
      TabLayout vodTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodTabLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after both
      // child lookups have passed.
      return new HeaderVodListLayoutBinding((LinearLayout) rootView, vodList, vodTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
