/*
 * Binds the package item layout under a FrameLayout root. inflate builds
 * R.layout.package_item_layout, and bind finds fourteen children beneath it: label and value texts
 * for current plan, plan price, next billing date and payment method, four plain View dividers, a
 * MaterialButton and a ConstraintLayout container. All lookups must succeed before the constructor
 * runs, so a binding either holds every field non-null or is never created. The first missing view
 * is named in a NullPointerException.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.material.button.MaterialButton;

public final class PackageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each value text has its own label text field; bind finds the two separately and callers set
   * them independently.
   */
  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final TextView currentPlanLabel;

  /**
   * The lookup result is assigned to a MaterialButton variable, so a view of another class under
   * this id makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton manageSubscriptionButton;

  @NonNull
  public final TextView nextBillingDate;

  /**
   * Dividers are typed only as View, yet each is still a required lookup, so a missing divider
   * fails bind just like a missing text.
   */
  @NonNull
  public final View nextBillingDateDivider;

  @NonNull
  public final TextView nextBillingDateLabel;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final View paymentMethodDivider;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final View planDivider;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final TextView planPriceLabel;

  @NonNull
  public final View priceDivider;

  /**
   * roundedContainer is a ConstraintLayout found beneath the FrameLayout root, distinct from the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout roundedContainer;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so it stores its
   * arguments without checks.
   */
  private PackageItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView currentPlan,
      @NonNull TextView currentPlanLabel, @NonNull MaterialButton manageSubscriptionButton,
      @NonNull TextView nextBillingDate, @NonNull View nextBillingDateDivider,
      @NonNull TextView nextBillingDateLabel, @NonNull TextView paymentMethod,
      @NonNull View paymentMethodDivider, @NonNull TextView paymentMethodLabel,
      @NonNull View planDivider, @NonNull TextView planPrice, @NonNull TextView planPriceLabel,
      @NonNull View priceDivider, @NonNull ConstraintLayout roundedContainer) {
    this.rootView = rootView;
    this.currentPlan = currentPlan;
    this.currentPlanLabel = currentPlanLabel;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.nextBillingDate = nextBillingDate;
    this.nextBillingDateDivider = nextBillingDateDivider;
    this.nextBillingDateLabel = nextBillingDateLabel;
    this.paymentMethod = paymentMethod;
    this.paymentMethodDivider = paymentMethodDivider;
    this.paymentMethodLabel = paymentMethodLabel;
    this.planDivider = planDivider;
    this.planPrice = planPrice;
    this.planPriceLabel = planPriceLabel;
    this.priceDivider = priceDivider;
    this.roundedContainer = roundedContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.package_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Fourteen lookups run in field order. For example, if currentPlan through paymentMethodLabel
    // are found but planDivider is not, nine views are found, id is left as R.id.planDivider, and
    // the throw below names that entry.
    missingId: {
      id = R.id.currentPlan;
      TextView currentPlan = ViewBindings.findChildViewById(rootView, id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.currentPlanLabel;
      TextView currentPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanLabel == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionButton;
      MaterialButton manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.nextBillingDate;
      TextView nextBillingDate = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingDate == null) {
        break missingId;
      }

      id = R.id.nextBillingDateDivider;
      View nextBillingDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingDateDivider == null) {
        break missingId;
      }

      id = R.id.nextBillingDateLabel;
      TextView nextBillingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingDateLabel == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.paymentMethodDivider;
      View paymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDivider == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabel;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.planDivider;
      View planDivider = ViewBindings.findChildViewById(rootView, id);
      if (planDivider == null) {
        break missingId;
      }

      id = R.id.planPrice;
      TextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = R.id.planPriceLabel;
      TextView planPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (planPriceLabel == null) {
        break missingId;
      }

      id = R.id.priceDivider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.roundedContainer;
      ConstraintLayout roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException only after all
      // fourteen lookups succeeded.
      return new PackageItemLayoutBinding((FrameLayout) rootView, currentPlan, currentPlanLabel,
          manageSubscriptionButton, nextBillingDate, nextBillingDateDivider, nextBillingDateLabel,
          paymentMethod, paymentMethodDivider, paymentMethodLabel, planDivider, planPrice,
          planPriceLabel, priceDivider, roundedContainer);
    }
    // getResourceName gives the package:type/entry form and throws Resources.NotFoundException for
    // an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
