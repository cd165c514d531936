/*
 * Binds the notifications screen layout to typed view fields. inflate turns the layout resource
 * into a view tree and passes its root to bind, which looks up each required child by ID and
 * builds one holder of view references. The root FrameLayout fills both the private root field and
 * notificationHolder, so those two fields point at the same view. A missing child stops bind with
 * a NullPointerException that names that child's resource.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView markAllAsRead;

  @NonNull
  public final FrameLayout notificationHolder;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so bind is the only caller: by the time it runs, every searched view has passed a
   * null check and the others are the root itself.
   */
  private FragmentNotificationsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView markAllAsRead, @NonNull FrameLayout notificationHolder,
      @NonNull RecyclerView notificationsList, @NonNull RTSProgressBar progressBar,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.markAllAsRead = markAllAsRead;
    this.notificationHolder = notificationHolder;
    this.notificationsList = notificationsList;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that notificationHolder references.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, and the root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is always left to the addView call below, so when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below while id still holds the ID that failed.
    // Lookups run in this order, so if title and toolbar are both absent, the message names title.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.markAllAsRead;
      TextView markAllAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAllAsRead == null) {
        break missingId;
      }

      // notificationHolder is the root itself, not a searched child. This cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout notificationHolder = (FrameLayout) rootView;

      id = R.id.notificationsList;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((FrameLayout) rootView, backButton, markAllAsRead,
          notificationHolder, notificationsList, progressBar, title, toolbar);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
