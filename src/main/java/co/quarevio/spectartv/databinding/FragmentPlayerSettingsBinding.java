/*
 * Binds the fragment_player_settings layout, whose root LinearLayout is also the one named view,
 * playerSettingsContainer. inflate inflates the layout and hands the root to bind, which makes no
 * child lookups, so the only checks are a null test and the cast.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarevio.spectartv.R;

public final class FragmentPlayerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playerSettingsContainer;

  private FragmentPlayerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerSettingsContainer) {
    this.rootView = rootView;
    this.playerSettingsContainer = playerSettingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent only supplies LayoutParams.
    // Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSettingsBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so without this check a binding holding null fields could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout playerSettingsContainer = (LinearLayout) rootView;

    return new FragmentPlayerSettingsBinding((LinearLayout) rootView, playerSettingsContainer);
  }
}
