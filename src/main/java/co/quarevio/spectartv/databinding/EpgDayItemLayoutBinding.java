/*
 * Binds an EPG day item whose FrameLayout root contains a RecyclerView and an RTSProgressBar. bind
 * checks for the list first and the progress bar second, so when both are missing the error names
 * the list.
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
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class EpgDayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The list the caller fills; this class only locates it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView epgProgrammeList;

  @NonNull
  public final RTSProgressBar progressBar;

  private EpgDayItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView epgProgrammeList, @NonNull RTSProgressBar progressBar) {
    this.rootView = rootView;
    this.epgProgrammeList = epgProgrammeList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the inflated FrameLayout instead of parent,
    // which bind needs; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.epg_day_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgDayItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epgProgrammeList;
      RecyclerView epgProgrammeList = ViewBindings.findChildViewById(rootView, id);
      if (epgProgrammeList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new EpgDayItemLayoutBinding((FrameLayout) rootView, epgProgrammeList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
