/*
 * Maps the in-app purchase bottom sheet layout to nineteen typed child views plus its
 * ConstraintLayout root, covering item details, price labels, payment and package buttons, and a
 * nested subscribe view. The three-argument inflate builds R.layout.in_app_purchase_bottom_sheet
 * and calls bind; the one-argument inflate is that call with no parent. bind walks the ids one by
 * one, stops at the first absent view and throws a NullPointerException with its resource name. As
 * a result, a binding exists only when the whole layout matches. All fields are final and set once
 * in the constructor, so a binding keeps referring to the view tree it was built from.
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

import com.google.android.material.button.MaterialButton;

public final class InAppPurchaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * bottomDivider, divider, topAccentColor and view are typed as plain View, so bind accepts any
   * view class under these ids. Every other field requires its declared class, or its assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView bottomSheetTopLine;

  @NonNull
  public final ImageView buyItemImage;

  @NonNull
  public final TextView buyItemPrice;

  @NonNull
  public final TextView buyItemPriceLabel;

  @NonNull
  public final TextView buyItemTitle;

  @NonNull
  public final TextView buyItemTitleNoPrice;

  @NonNull
  public final TextView buyTitle;

  @NonNull
  public final MaterialButton cancelSubscribeViewButton;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton googlePaymentButton;

  @NonNull
  public final ConstraintLayout itemInfoHolder;

  @NonNull
  public final MaterialButton packageManagementButton;

  /**
   * A nested ConstraintLayout inside the root, found by id like any other child rather than by
   * position.
   */
  @NonNull
  public final ConstraintLayout subscribeView;

  @NonNull
  public final TextView subscriptionPackageList;

  @NonNull
  public final MaterialButton subscriptionPaymentButton;

  @NonNull
  public final View topAccentColor;

  @NonNull
  public final View view;

  private InAppPurchaseBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull View bottomDivider,
      @NonNull ImageView bottomSheetTopLine, @NonNull ImageView buyItemImage,
      @NonNull TextView buyItemPrice, @NonNull TextView buyItemPriceLabel,
      @NonNull TextView buyItemTitle, @NonNull TextView buyItemTitleNoPrice,
      @NonNull TextView buyTitle, @NonNull MaterialButton cancelSubscribeViewButton,
      @NonNull View divider, @NonNull MaterialButton googlePaymentButton,
      @NonNull ConstraintLayout itemInfoHolder, @NonNull MaterialButton packageManagementButton,
      @NonNull ConstraintLayout subscribeView, @NonNull TextView subscriptionPackageList,
      @NonNull MaterialButton subscriptionPaymentButton, @NonNull View topAccentColor,
      @NonNull View view) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomDivider = bottomDivider;
    this.bottomSheetTopLine = bottomSheetTopLine;
    this.buyItemImage = buyItemImage;
    this.buyItemPrice = buyItemPrice;
    this.buyItemPriceLabel = buyItemPriceLabel;
    this.buyItemTitle = buyItemTitle;
    this.buyItemTitleNoPrice = buyItemTitleNoPrice;
    this.buyTitle = buyTitle;
    this.cancelSubscribeViewButton = cancelSubscribeViewButton;
    this.divider = divider;
    this.googlePaymentButton = googlePaymentButton;
    this.itemInfoHolder = itemInfoHolder;
    this.packageManagementButton = packageManagementButton;
    this.subscribeView = subscribeView;
    this.subscriptionPackageList = subscriptionPackageList;
    this.subscriptionPaymentButton = subscriptionPaymentButton;
    this.topAccentColor = topAccentColor;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppPurchaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPurchaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the sheet's own root rather than the parent, which
    // bind needs for its ConstraintLayout cast. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.in_app_purchase_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPurchaseBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order follows the id names alphabetically, so with both divider and view absent the error
      // names divider. A layout missing actionButton fails at this first step without checking the
      // rest.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomSheetTopLine;
      ImageView bottomSheetTopLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopLine == null) {
        break missingId;
      }

      id = R.id.buyItemImage;
      ImageView buyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (buyItemImage == null) {
        break missingId;
      }

      id = R.id.buyItemPrice;
      TextView buyItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyItemPrice == null) {
        break missingId;
      }

      id = R.id.buyItemPriceLabel;
      TextView buyItemPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyItemPriceLabel == null) {
        break missingId;
      }

      id = R.id.buyItemTitle;
      TextView buyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyItemTitle == null) {
        break missingId;
      }

      id = R.id.buyItemTitleNoPrice;
      TextView buyItemTitleNoPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyItemTitleNoPrice == null) {
        break missingId;
      }

      id = R.id.buyTitle;
      TextView buyTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTitle == null) {
        break missingId;
      }

      id = R.id.cancelSubscribeViewButton;
      // Any view found under this id that is not a MaterialButton makes this assignment throw
      // ClassCastException rather than the missing-view error.
      MaterialButton cancelSubscribeViewButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscribeViewButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.googlePaymentButton;
      MaterialButton googlePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePaymentButton == null) {
        break missingId;
      }

      id = R.id.itemInfoHolder;
      ConstraintLayout itemInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoHolder == null) {
        break missingId;
      }

      id = R.id.packageManagementButton;
      MaterialButton packageManagementButton = ViewBindings.findChildViewById(rootView, id);
      if (packageManagementButton == null) {
        break missingId;
      }

      id = R.id.subscribeView;
      ConstraintLayout subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.subscriptionPackageList;
      TextView subscriptionPackageList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPackageList == null) {
        break missingId;
      }

      id = R.id.subscriptionPaymentButton;
      MaterialButton subscriptionPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPaymentButton == null) {
        break missingId;
      }

      id = R.id.topAccentColor;
      View topAccentColor = ViewBindings.findChildViewById(rootView, id);
      if (topAccentColor == null) {
        break missingId;
      }

      // The last of the nineteen checks; once it passes, every value handed to the constructor
      // below is non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only now, so a root of another class fails with ClassCastException
      // after all nineteen lookups instead of before them.
      return new InAppPurchaseBottomSheetBinding((ConstraintLayout) rootView, actionButton,
          bottomDivider, bottomSheetTopLine, buyItemImage, buyItemPrice, buyItemPriceLabel,
          buyItemTitle, buyItemTitleNoPrice, buyTitle, cancelSubscribeViewButton, divider,
          googlePaymentButton, itemInfoHolder, packageManagementButton, subscribeView,
          subscriptionPackageList, subscriptionPaymentButton, topAccentColor, view);
    }
    // The message carries the full resource name, for example "co.quarevio.spectartv:id/view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
