/*
 * Binds the subscription state screen. It holds text views for the plan, price, payment method and
 * next billing date with their labels, dividers between them, a title, a manage-subscription
 * MaterialButton, a NestedScrollView and an inner rounded ConstraintLayout. inflate builds the
 * layout and hands its root to bind. bind resolves sixteen children by id in a fixed order, then
 * takes the root itself as vodRootView. Any child that is not found stops bind with a
 * NullPointerException naming its resource, so a returned binding has every field filled.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentSubscriptionStateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also stores this same root in vodRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final TextView currentPlanLabel;

  @NonNull
  public final MaterialButton manageSubscriptionButton;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView nextBillingDate;

  /**
   * Like paymentMethodDivider, planDivider and priceDivider, this is typed as plain View, so any
   * view class carrying this id satisfies bind.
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

  @NonNull
  public final ConstraintLayout roundedContainer;

  @NonNull
  public final TextView subscriptionTitle;

  /**
   * Not a child: bind stores the root cast to ConstraintLayout here, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vodRootView;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private FragmentSubscriptionStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPlan, @NonNull TextView currentPlanLabel,
      @NonNull MaterialButton manageSubscriptionButton, @NonNull NestedScrollView nestedScroll,
      @NonNull TextView nextBillingDate, @NonNull View nextBillingDateDivider,
      @NonNull TextView nextBillingDateLabel, @NonNull TextView paymentMethod,
      @NonNull View paymentMethodDivider, @NonNull TextView paymentMethodLabel,
      @NonNull View planDivider, @NonNull TextView planPrice, @NonNull TextView planPriceLabel,
      @NonNull View priceDivider, @NonNull ConstraintLayout roundedContainer,
      @NonNull TextView subscriptionTitle, @NonNull ConstraintLayout vodRootView) {
    this.rootView = rootView;
    this.currentPlan = currentPlan;
    this.currentPlanLabel = currentPlanLabel;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.nestedScroll = nestedScroll;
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
    this.subscriptionTitle = subscriptionTitle;
    this.vodRootView = vodRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root. With true it would return the
    // parent, and bind would search for children under the wrong view. The addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.fragment_subscription_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if planPrice is absent, the eleven lookups before it succeed, id is
    // R.id.planPrice and the rest are skipped.
    missingId: {
      id = R.id.currentPlan;
      // The lookup's result type is taken from this TextView assignment. A view of another class
      // under this id throws ClassCastException here rather than the missing-view error.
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

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.nextBillingDate;
      TextView nextBillingDate = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingDate == null) {
        break missingId;
      }

      id = R.id.nextBillingDateDivider;
      // Declared as View, so this lookup accepts any view class and can fail only when the view is
      // absent.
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

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, and only after all children are found. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout vodRootView = (ConstraintLayout) rootView;

      return new FragmentSubscriptionStateBinding((ConstraintLayout) rootView, currentPlan,
          currentPlanLabel, manageSubscriptionButton, nestedScroll, nextBillingDate,
          nextBillingDateDivider, nextBillingDateLabel, paymentMethod, paymentMethodDivider,
          paymentMethodLabel, planDivider, planPrice, planPriceLabel, priceDivider,
          roundedContainer, subscriptionTitle, vodRootView);
    }
    // getResourceName expands the id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
