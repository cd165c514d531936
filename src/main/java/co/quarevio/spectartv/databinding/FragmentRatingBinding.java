/*
 * Binds the fragment_rating layout, whose root LinearLayout is also the single named view,
 * ratingContainer. inflate inflates the layout and passes the root to bind, which only null-checks
 * and casts it.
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

public final class FragmentRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ratingContainer;

  private FragmentRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ratingContainer) {
    this.rootView = rootView;
    this.ratingContainer = ratingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind; the root is attached to parent
    // afterwards only on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a binding with null fields from
    // being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ratingContainer is rootView itself; a non-LinearLayout root throws ClassCastException.
    LinearLayout ratingContainer = (LinearLayout) rootView;

    return new FragmentRatingBinding((LinearLayout) rootView, ratingContainer);
  }
}
