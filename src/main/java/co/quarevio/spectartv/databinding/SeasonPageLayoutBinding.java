/*
 * Binds season_page_layout, a FrameLayout root containing one RecyclerView. bind looks up that
 * list by ID and throws a NullPointerException naming the ID if it is absent, otherwise wraps both
 * views.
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

public final class SeasonPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView episodeListView;

  private SeasonPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView episodeListView) {
    this.rootView = rootView;
    this.episodeListView = episodeListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; addView below performs the
    // attach only when asked.
    View root = inflater.inflate(R.layout.season_page_layout, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path is taken just when episodeListView is missing.
    missingId: {
      id = R.id.episodeListView;
      RecyclerView episodeListView = ViewBindings.findChildViewById(rootView, id);
      if (episodeListView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new SeasonPageLayoutBinding((FrameLayout) rootView, episodeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
