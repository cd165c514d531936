/*
 * Binds the next episode dialog layout. inflate builds R.layout.next_episode_dialog, and bind
 * finds the two text views, bigDialogTitle and countText, beneath the ConstraintLayout root.
 * Callers set their text through the public fields; if either view is absent, bind throws instead
 * of returning a binding.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class NextEpisodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigDialogTitle;

  @NonNull
  public final TextView countText;

  private NextEpisodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigDialogTitle, @NonNull TextView countText) {
    this.rootView = rootView;
    this.bigDialogTitle = bigDialogTitle;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to inflation; addView below attaches, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.next_episode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextEpisodeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // bigDialogTitle is looked up first, so when both views are absent only its name appears in
    // the message.
    missingId: {
      id = R.id.bigDialogTitle;
      TextView bigDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigDialogTitle == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NextEpisodeDialogBinding((ConstraintLayout) rootView, bigDialogTitle, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
