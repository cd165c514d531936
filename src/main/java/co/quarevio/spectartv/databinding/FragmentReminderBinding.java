/*
 * Binds the fragment_reminder layout: a FrameLayout root holding the app's RTSProgressBar and a
 * RecyclerView for reminders. bind looks up progressBar and then reminderList. The first one not
 * found stops the lookups and raises an exception naming it; otherwise the private constructor
 * stores both with the root.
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

public final class FragmentReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own RTSProgressBar, so a plain ProgressBar under this id fails the cast in
   * bind.
   */
  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final RecyclerView reminderList;

  /**
   * Reached only from bind once both children have been found, so neither field is ever null.
   */
  private FragmentReminderBinding(@NonNull FrameLayout rootView,
      @NonNull RTSProgressBar progressBar, @NonNull RecyclerView reminderList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.reminderList = reminderList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; when attaching, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, only progressBar is reported, because it is checked first.
    missingId: {
      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reminderList;
      RecyclerView reminderList = ViewBindings.findChildViewById(rootView, id);
      if (reminderList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException after both
      // lookups succeed.
      return new FragmentReminderBinding((FrameLayout) rootView, progressBar, reminderList);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
