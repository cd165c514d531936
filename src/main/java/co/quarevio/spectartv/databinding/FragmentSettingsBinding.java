/*
 * Binds the settings screen layout, which has a progress bar, a holder layout, a tab row and a
 * ViewPager2. The FrameLayout root is exposed both through getRoot and as settingsContainer. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up each child by id in
 * turn and builds the binding only when all of them are found. A missing child ends bind with a
 * NullPointerException naming that child's resource.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

import com.google.android.material.tabs.TabLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final LinearLayout settingsHolder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull RTSProgressBar progressBar,
      @NonNull FrameLayout settingsContainer, @NonNull LinearLayout settingsHolder,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.settingsContainer = settingsContainer;
    this.settingsHolder = settingsHolder;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. The addView
    // below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it pointing at the first
    // missing view. For example, it holds R.id.tabLayout when the tab row is absent.
    missingId: {
      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // settingsContainer is the root cast to FrameLayout, not a looked-up child, so it and
      // rootView are the same object.
      FrameLayout settingsContainer = (FrameLayout) rootView;

      id = R.id.settingsHolder;
      LinearLayout settingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (settingsHolder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((FrameLayout) rootView, progressBar, settingsContainer,
          settingsHolder, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
