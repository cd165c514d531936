/*
 * Wraps the music album list item layout. inflate builds R.layout.music_album_list_item and hands
 * its root to bind, which finds the description text, image and title beneath that
 * ConstraintLayout root and keeps them in public final fields. A missing child makes bind throw
 * and name that view, so a binding is only built once all three views are found.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class MusicAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pgpDescription;

  @NonNull
  public final ImageView pgpImage;

  @NonNull
  public final TextView pgpTitle;

  private MusicAlbumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pgpDescription, @NonNull ImageView pgpImage, @NonNull TextView pgpTitle) {
    this.rootView = rootView;
    this.pgpDescription = pgpDescription;
    this.pgpImage = pgpImage;
    this.pgpTitle = pgpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes from XML into
    // layout params; those stay unset until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false and attaching happens below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.music_album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAlbumListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still set to the missing view. For example, if
    // pgpDescription and pgpImage are found but pgpTitle is not, the message names R.id.pgpTitle's
    // entry.
    missingId: {
      id = R.id.pgpDescription;
      TextView pgpDescription = ViewBindings.findChildViewById(rootView, id);
      if (pgpDescription == null) {
        break missingId;
      }

      id = R.id.pgpImage;
      ImageView pgpImage = ViewBindings.findChildViewById(rootView, id);
      if (pgpImage == null) {
        break missingId;
      }

      id = R.id.pgpTitle;
      TextView pgpTitle = ViewBindings.findChildViewById(rootView, id);
      if (pgpTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MusicAlbumListItemBinding((ConstraintLayout) rootView, pgpDescription, pgpImage,
          pgpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
