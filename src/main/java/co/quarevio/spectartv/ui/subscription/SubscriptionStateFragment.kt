/*
 * Shows the user's current plan, price, next billing date and payment card, and offers a button
 * that opens an external page to manage the subscription. The view model publishes every result as
 * a SubscriptionViewEvent on one LiveData, and the fragment observes it and fills the layout piece
 * by piece. fetchData requests packages and card details and schedules the next refresh. A
 * purchase finished on another screen arrives through NavSharedDataViewModel and is passed to the
 * view model's onPurchaseSuccess. When the screen was opened from a subscribe button, a purchase
 * success returns a fragment result and leaves; otherwise the data is reloaded.
 */
package co.quarevio.spectartv.ui.subscription

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.Card
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.FragmentSubscriptionStateBinding
import co.quarevio.spectartv.extensions.getNextBillingDateFormat
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.subscription.SubscriptionStateViewModel.SubscriptionViewEvent
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionStateFragment : BaseFragment<SubscriptionStateViewModel>(R.layout.fragment_subscription_state), KoinComponent {
    private val binding by viewBinding(FragmentSubscriptionStateBinding::bind)
    override val mViewModel: SubscriptionStateViewModel by viewModel()
    /**
     * Koin resolves this at first use, and its purchaseDoneEvent is how a finished purchase
     * reaches this screen.
     */
    private val navigationData: NavSharedDataViewModel by inject()
    private val configRepository: ConfigRepository by inject()
    private val userRepository: UserRepository by inject()
    /**
     * isFromSubscribeButton decides three things here: the toolbar icon, what a click on that icon
     * does, and how a purchase success is handled.
     */
    private val args: SubscriptionStateFragmentArgs by navArgs()

    override fun setupView() {
        bindView()
        fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again, once per view, if it is recreated.
        initObservers()
    }

    private fun initObservers() {
        mViewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SubscriptionViewEvent.Loading -> return@observe
                is SubscriptionViewEvent.PackageDataLoaded -> {
                    onPackagesLoaded(event.userPackage)
                }

                is SubscriptionViewEvent.OnPurchaseSuccess -> {
                    // Example: opened from a subscribe button, a success hands the purchase list
                    // back and leaves; opened any other way, the same event only reloads plan and
                    // card.
                    if (args.isFromSubscribeButton) {
                        backToPurchaseScreen(event.purchaseList)
                    } else {
                        fetchData()
                    }
                }

                is SubscriptionViewEvent.OnPurchaseStatusRefresh -> {
                    fetchData()
                }

                is SubscriptionViewEvent.CardDetailsLoaded -> {
                    // A null card leaves the payment method text and icon as they were.
                    event.cardDetails?.let {
                        updateCardDetailsView(it)
                    }
                }
            }
        }
        navigationData.purchaseDoneEvent.observe(viewLifecycleOwner) {
            Log.d("GoogleBilling", "purchaseDoneEvent")
            // A null value is skipped, so the reset below does not cause a second call.
            it?.let { purchaseData ->
                mViewModel.onPurchaseSuccess(purchaseData)
                // Clearing the value stops LiveData from replaying the same purchase to a new
                // observer, for example after the view is recreated, which would pass it to
                // onPurchaseSuccess again.
                navigationData.purchaseDoneEvent.value = null
            }
        }
    }

    private fun backToPurchaseScreen(purchaseList: List<PurchaseContentData>?) {
        // The receiving screen must read the same "packageSubscribe" key and the "isPurchaseDone"
        // and "purchaseList" bundle keys; the list is stored with putSerializable, which is why it
        // is cast to ArrayList.
        setFragmentResult(
            "packageSubscribe",
            Bundle().apply {
                putBoolean("isPurchaseDone", true)
                putSerializable("purchaseList", purchaseList as ArrayList<PurchaseContentData>?)
            },
        )
        // The result is set before navigateUp, so it is waiting when the previous screen comes
        // back.
        findNavController().navigateUp()
    }

    private fun fetchData() {
        // The two requests are independent. Their results arrive as separate PackageDataLoaded and
        // CardDetailsLoaded events. Each fetch schedules the next one after the purchase list's
        // refresh interval (OnPurchaseStatusRefresh).
        mViewModel.fetchUserOwnedPackages()
        mViewModel.fetchCardDetails()
        mViewModel.scheduleNextRefreshContentPurchased()
    }

    private fun bindView() {
        binding.subscriptionTitle.text = Localization.getByResName("lbl_subscription_mobile")
        binding.vodRootView.setBackgroundColor(configRepository.getScreenBackground())
        binding.nestedScroll.setBackgroundColor(configRepository.getScreenBackground())
    }

    private fun onPackagesLoaded(userPackage: UserPackage?) {
        // Each label is the localized text followed by a colon, so "Price" becomes "Price:".
        binding.currentPlanLabel.text = Localization.getByResName("lbl_current_plan_mobile") + ":"
        binding.planPriceLabel.text = Localization.getByResName("lbl_price_mobile") + ":"
        binding.paymentMethodLabel.text = Localization.getByResName("lbl_payment_mobile") + ":"
        binding.nextBillingDateLabel.text = Localization.getByResName("lbl_next_billing_date_mobile") + ":"

        // Each value falls back to "-" when the package, the field or the formatted date is null,
        // so a missing package shows three dashes.
        binding.currentPlan.text = userPackage?.name ?: "-"
        binding.planPrice.text = userPackage?.marketingDescription ?: "-"
        binding.nextBillingDate.text = userPackage?.nextBillingDate?.getNextBillingDateFormat() ?: "-"
        binding.manageSubscriptionButton.text = Localization.getByResName("lbl_manage_subscription_mobile")
        binding.manageSubscriptionButton.backgroundTintList = ColorStateList.valueOf(
            configRepository.getSelectedColor(),
        )

        // The listener is set again on every PackageDataLoaded event, including each scheduled
        // refresh.
        binding.manageSubscriptionButton.setOnSafeClickListener {
            onManageSubscriptionClick()
        }
    }

    private fun updateCardDetailsView(cardDetails: Card) {
        // getCardLogo turns the card type into the text and logo shown for the payment method.
        val paymentMethod = userRepository.getCardLogo(cardDetails.cardType)
        binding.paymentMethod.text = paymentMethod.paymentText
        Glide.with(requireContext())
            .load(ImageRequest().getUrl(paymentMethod.paymentLogo))
            .apply(RequestOptions().fitCenter())
            .into(
                object : CustomTarget<Drawable>(50, 50) {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // When Glide clears the request, the placeholder, possibly null, replaces
                        // the logo, so the released drawable is no longer shown.
                        binding.paymentMethod.setCompoundDrawablesWithIntrinsicBounds(
                            placeholder,
                            null,
                            null,
                            null,
                        )
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        // The logo is placed left of the text, with the top, right and bottom
                        // drawables cleared.
                        binding.paymentMethod.setCompoundDrawablesWithIntrinsicBounds(
                            resource,
                            null,
                            null,
                            null,
                        )
                    }
                },
            )
    }

    override fun getToolbarLeftIcon(): Int? {
        // Example: from a subscribe button a back arrow is shown; otherwise null is returned when
        // the bottom menu is enabled, and the side menu icon when it is not.
        if (args.isFromSubscribeButton) {
            return R.drawable.ic_back
        }
        return if (Config.isBottomMenuEnabled()) {
            null
        } else {
            R.drawable.ic_side_menu
        }
    }

    override fun onLeftToolbarIconClick() {
        if (args.isFromSubscribeButton) {
            // This matches the back arrow from getToolbarLeftIcon; every other case defers to
            // BaseFragment.
            onBackPress()
        } else {
            super.onLeftToolbarIconClick()
        }
    }

    private fun onManageSubscriptionClick() {
        // ACTION_VIEW hands the address to whichever app handles web links, so managing the
        // subscription happens outside this app.
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/onboarding/login"))
        startActivity(intent)
    }

    override fun hasToolbar(): Boolean = true

    override fun isImageAsToolbarTitle(): Boolean = true
}
