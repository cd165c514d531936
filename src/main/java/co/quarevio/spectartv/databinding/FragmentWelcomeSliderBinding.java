/*
 * Binds the welcome slider layout to typed references: inflate builds the view tree from
 * R.layout.fragment_welcome_slider and hands it to bind. bind looks up the close button, finish
 * button, page indicator and pager by id and stores them in final fields. A binding is returned
 * only once all four lookups succeed. Otherwise bind throws a NullPointerException naming the
 * first id it could not find, and getRoot returns the same ConstraintLayout that bind received.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarevio.spectartv.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWelcomeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final ViewPager2 welcomePager;

  private FragmentWelcomeSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull MaterialButton finishButton,
      @NonNull TabLayout pageIndicator, @NonNull ViewPager2 welcomePager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.finishButton = finishButton;
    this.pageIndicator = pageIndicator;
    this.welcomePager = welcomePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is left to the addView below. Passing attachToParent as true with a null parent
    // therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_welcome_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in name order, so if finishButton and welcomePager are both absent the
      // error names finishButton.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      TabLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.welcomePager;
      ViewPager2 welcomePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomePager == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentWelcomeSliderBinding((ConstraintLayout) rootView, closeButton,
          finishButton, pageIndicator, welcomePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
