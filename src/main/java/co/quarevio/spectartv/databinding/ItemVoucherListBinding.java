/*
 * Binds one voucher list row, whose ConstraintLayout root also serves as the container field, to
 * its code, name, credits label and value, icon and use button. inflate builds
 * R.layout.item_voucher_list and hands it to bind. bind can also be called directly on a row view
 * inflated elsewhere. The binding comes back only when all six child ids resolve; otherwise bind
 * throws a NullPointerException naming the first id not found.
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

public final class ItemVoucherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView voucherCode;

  @NonNull
  public final TextView voucherCreditsLabel;

  @NonNull
  public final TextView voucherCreditsValue;

  @NonNull
  public final ImageView voucherIcon;

  @NonNull
  public final TextView voucherName;

  /**
   * Typed as TextView, so whatever view carries this id must be a TextView or subclass, or bind
   * fails with ClassCastException at its assignment.
   */
  @NonNull
  public final TextView voucherUseButton;

  private ItemVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView voucherCode,
      @NonNull TextView voucherCreditsLabel, @NonNull TextView voucherCreditsValue,
      @NonNull ImageView voucherIcon, @NonNull TextView voucherName,
      @NonNull TextView voucherUseButton) {
    this.rootView = rootView;
    this.container = container;
    this.voucherCode = voucherCode;
    this.voucherCreditsLabel = voucherCreditsLabel;
    this.voucherCreditsValue = voucherCreditsValue;
    this.voucherIcon = voucherIcon;
    this.voucherName = voucherName;
    this.voucherUseButton = voucherUseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voucher_list, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root of the wrong class throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checks run in id name order, so with voucherCode and voucherName both missing, the message
      // names voucherCode, the first failed step.
      id = R.id.voucherCode;
      TextView voucherCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCode == null) {
        break missingId;
      }

      id = R.id.voucherCreditsLabel;
      TextView voucherCreditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherCreditsLabel == null) {
        break missingId;
      }

      id = R.id.voucherCreditsValue;
      TextView voucherCreditsValue = ViewBindings.findChildViewById(rootView, id);
      if (voucherCreditsValue == null) {
        break missingId;
      }

      id = R.id.voucherIcon;
      ImageView voucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherIcon == null) {
        break missingId;
      }

      id = R.id.voucherName;
      TextView voucherName = ViewBindings.findChildViewById(rootView, id);
      if (voucherName == null) {
        break missingId;
      }

      id = R.id.voucherUseButton;
      TextView voucherUseButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherUseButton == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as container, so both fields hold one
      // view.
      return new ItemVoucherListBinding((ConstraintLayout) rootView, container, voucherCode,
          voucherCreditsLabel, voucherCreditsValue, voucherIcon, voucherName, voucherUseButton);
    }
    // The name has the form "package:id/entry", for example "co.quarevio.spectartv:id/voucherName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
