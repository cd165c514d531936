/*
 * Binds the music player controller layout, exposing only its ConstraintLayout root. inflate
 * builds R.layout.music_player_controller and passes it to bind. bind rejects a null root and
 * wraps it without any child lookups.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarevio.spectartv.R;

public final class MusicPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MusicPlayerControllerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from the parent here; attaching is done below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.music_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayerControllerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, since casting null succeeds, so it is
    // rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MusicPlayerControllerBinding((ConstraintLayout) rootView);
  }
}
