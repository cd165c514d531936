/*
 * Wraps the fragment_voucher_list layout, whose root must be a ConstraintLayout, in typed
 * references to five required children. Both inflate overloads build the tree and pass its root to
 * bind. bind either finds every child or throws an exception naming the first one missing.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

/**
 * Instances come only from bind, so every final field holds a found, correctly typed view.
 */
public final class FragmentVoucherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RecyclerView voucherList;

  @NonNull
  public final TextView voucherTitle;

  /**
   * The argument order must match bind's call; toolbar and rootView are both ConstraintLayout, so
   * swapping them would compile silently.
   */
  private FragmentVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView logoImage, @NonNull ConstraintLayout toolbar,
      @NonNull RecyclerView voucherList, @NonNull TextView voucherTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.voucherList = voucherList;
    this.voucherTitle = voucherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops automatic attachment while the parent still shapes the root's layout params. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order is backButton, logoImage, toolbar, voucherList, voucherTitle, so if
      // logoImage and voucherList are both absent, only logoImage is reported.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voucherList;
      RecyclerView voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) {
        break missingId;
      }

      id = R.id.voucherTitle;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentVoucherListBinding((ConstraintLayout) rootView, backButton, logoImage,
          toolbar, voucherList, voucherTitle);
    }
    // id still holds the ID of the failed lookup, so the message names that view, for example one
    // ending in ":id/voucherList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
