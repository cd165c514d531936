/*
 * Binds the splash screen layout: an app icon image, a progress bar and a VideoView inside a
 * RelativeLayout root that is also exposed as splashHolder. Either inflate overload inflates the
 * layout and passes its root to bind. bind resolves the three children by id in order and
 * constructs the binding only when none is missing. Otherwise it throws a NullPointerException
 * naming the missing view's resource.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final RelativeLayout splashHolder;

  @NonNull
  public final VideoView videoView;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull RTSProgressBar progressBar, @NonNull RelativeLayout splashHolder,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.progressBar = progressBar;
    this.splashHolder = splashHolder;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container supplies layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root that bind casts. With
    // true, it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup, with id holding that view's id. When
    // all three views resolve, the return inside the block means the throw below is never reached.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // splashHolder is the root itself, cast rather than looked up, so it is the same object
      // getRoot returns.
      RelativeLayout splashHolder = (RelativeLayout) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentSplashBinding((RelativeLayout) rootView, appIcon, progressBar, splashHolder,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
