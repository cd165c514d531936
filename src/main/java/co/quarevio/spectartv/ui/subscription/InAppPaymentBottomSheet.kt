/*
 * Shows a purchase sheet for one piece of content and reports which payment button the user
 * picked. Nothing is filled in until a caller sets the "inAppPayment" fragment result; that
 * listener unpacks the bundle and hands it to setupBottomSheet. setupBottomSheet picks the first
 * purchasable VOD offer and lays out the title, price, image and buttons for one of three cases:
 * SVOD and TVOD together, SVOD only, or anything else. Each button ends in onPayButtonClick, which
 * posts "inAppPaymentCallback" and dismisses the sheet. The view binding is valid only from
 * onCreateView until onDestroy.
 */
package co.quarevio.spectartv.ui.subscription

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.PackageOffer
import co.quarevio.spectartv.data.model.PayProduct
import co.quarevio.spectartv.data.model.PurchaseOffer
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.InAppPurchaseBottomSheetBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InAppPaymentBottomSheet : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroy; read it through binding.
     */
    private var _binding: InAppPurchaseBottomSheetBinding? = null

    /**
     * Koin supplies this lazily, on first use; it is used for the accent colour on the price and
     * buttons.
     */
    private val configRepository: ConfigRepository by inject()

    init {
        dialog?.setContentView(binding.root)
    }

    /**
     * Throws if read before onCreateView or after onDestroy, so any code that touches views must
     * run inside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A BottomSheetDialog built with the app theme, so the sheet takes that styling.
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attach because the fragment attaches the returned root itself.
        _binding = InAppPurchaseBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The caller must post under this exact key on the same FragmentManager; the listener runs
        // once the fragment is at least started.
        setFragmentResultListener("inAppPayment") { _, bundle ->
            val contentBuyOption = bundle.getSerializable("contentBuyOption") as ContentBuyOption
            val oneTimeOfferPrice = bundle.getString("oneTimeOfferPrice")
            // A missing list gives null, which matches neither SVOD check and so falls through to
            // the TVOD branch.
            val offering = bundle.getSerializable("offering") as List<String>?
            val title = bundle.getString("title")
            val eventImageUrl = bundle.getString("eventImageUrl")
            // getBoolean returns false for any flag that is absent.
            val isPostpaidSubscriber = bundle.getBoolean("isPostpaidSubscriber")
            val isPrepaidSubscriber = bundle.getBoolean("isPrepaidSubscriber")
            val isUserFromMongolia = bundle.getBoolean("isUserFromMongolia")

            setupBottomSheet(
                view,
                contentBuyOption,
                oneTimeOfferPrice,
                offering,
                title,
                eventImageUrl,
                isPostpaidSubscriber,
                isPrepaidSubscriber,
                isUserFromMongolia
            )
        }
    }

    private fun setupBottomSheet(
        view: View,
        contentBuyOption: ContentBuyOption,
        oneTimeOfferPrice: String?,
        offering: List<String>?,
        title: String?,
        eventImageUrl: String?,
        isPostpaidSubscriber: Boolean,
        isPrepaidSubscriber: Boolean,
        isUserFromMongolia: Boolean
    ) {
        // The click listeners below capture these, and they are not changed after this loop.
        var clickedOffer: PurchaseOffer? = null
        var clickedProduct: PayProduct? = null

        contentBuyOption.packages?.forEach { pkg ->
            val firstOffer = pkg.offers?.firstOrNull()
        }
        // Each VOD that has a first offer overwrites the previous choice, so the last one wins:
        // for [A(offers=[o1]), B(offers=null), C(offers=[o3])] the result is o3. The product can
        // be null even when an offer is set.
        contentBuyOption.vod?.forEach { vod ->
            val firstOffer = vod.offers?.firstOrNull()
            val firstProduct = vod.externalProducts?.getOrNull(0)
            if (firstOffer != null) {
                clickedOffer = firstOffer
                clickedProduct = firstProduct
            }
        }

        with(binding) {
            buyItemTitle.text = title
            buyItemTitleNoPrice.text = title

            // Only an exact empty string hides the price; null takes the else path and shows the
            // label with an empty price.
            if (oneTimeOfferPrice == "") {
                buyItemPriceLabel.hide()
                buyItemPrice.hide()
            } else {
                buyItemPriceLabel.show()
                buyItemPrice.show()
                buyItemPrice.setTextColor(configRepository.getSelectedColor())

                buyItemPriceLabel.text =
                    Localization.getByResName("lbl_price_mobile")
                buyItemPrice.text = oneTimeOfferPrice
            }

            // Every button tint and ripple uses the configured accent colour.
            googlePaymentButton.backgroundTintList =
                ColorStateList.valueOf(configRepository.getSelectedColor())

            packageManagementButton.backgroundTintList =
                ColorStateList.valueOf(configRepository.getSelectedColor())

            googlePaymentButton.rippleColor =
                ColorStateList.valueOf(configRepository.getSelectedColor())

            subscriptionPaymentButton.rippleColor =
                ColorStateList.valueOf(configRepository.getSelectedColor())

            actionButton.rippleColor =
                ColorStateList.valueOf(configRepository.getSelectedColor())

            // Visible by default; the TVOD branch may hide it again.
            subscriptionPaymentButton.show()

            // The first matching branch wins, so the combined check must come first, because a
            // list with both values also contains "SVOD".
            when {
                // SVOD и TVOD
                offering?.contains("SVOD") == true && offering.contains("TVOD") == true -> {
                    // Here the package panel starts hidden and opens only when
                    // subscriptionPaymentButton is tapped; it opens with withCancel false, so
                    // closing it returns to the purchase view.
                    hideSubscribeView()
                    buyItemTitleNoPrice.hide()
                    buyItemTitle.show()
                    buyItemPriceLabel.show()
                    buyItemPrice.show()
                    actionButton.hide()
                    googlePaymentButton.show()

                    buyTitle.text =
                        Localization.getByResNameNullable("lbl_subscribe_or_buy_and_watch")

                    googlePaymentButton.text =
                        Localization.getByResNameNullable("lbl_credit_card_svod_tvod")

                    subscriptionPaymentButton.text =
                        Localization.getByResNameNullable("lbl_subscribe_to_watch_svod_tvod")

                    subscriptionPaymentButton.setOnSafeClickListener {
                        showSubscribeView(contentBuyOption.packages)
                    }
                }

                // Только SVOD
                offering?.contains("SVOD") == true -> {
                    // SVOD only: the package panel opens at once with withCancel true, so closing
                    // it dismisses the whole sheet.
                    buyTitle.text = Localization.getByResNameNullable("lbl_subscribe_and_watch")
                    showSubscribeView(contentBuyOption.packages, true)
                }

                // TVOD
                else -> {
                    hideSubscribeView()
                    buyItemTitleNoPrice.hide()
                    buyItemTitle.show()
                    buyItemPriceLabel.show()
                    buyItemPrice.show()
                    actionButton.show()
                    googlePaymentButton.show()

                    // Adds the best price to the label, for example "<label> 5000".
                    if (!clickedOffer?.bestPackageName.isNullOrBlank()) {
                        subscriptionPaymentButton.text =
                            "${Localization.getByResNameNullable("lbl_subscribe_for_better_price")} ${clickedOffer?.bestPrice}"
                    } else {
                        subscriptionPaymentButton.hide()
                    }

                    // This hides the button when both prices match, including when no offer was
                    // found, since null equals null.
                    if (clickedOffer?.price == clickedOffer?.bestPrice) {
                        subscriptionPaymentButton.hide()
                    }

                    buyTitle.text = Localization.getByResNameNullable("lbl_buy_and_watch")

                    googlePaymentButton.text =
                        Localization.getByResNameNullable("lbl_credit_card_tvod")

                    actionButton.text =
                        Localization.getByResNameNullable("lbl_voucher_tvod")
                }
            }

            // Runs after the branch choice and overrides it, so the card button shows only if a
            // VOD offer was found, in every branch.
            if (clickedOffer == null) {
                googlePaymentButton.hide()
            } else {
                googlePaymentButton.show()
            }

            // Loads as a Bitmap into a custom target that writes the image view directly.
            Glide.with(requireContext())
                .asBitmap()
                .load(ImageRequest().getUrl(eventImageUrl))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        buyItemImage.setImageBitmap(resource)
                    }

                    // Left empty, so the image view keeps the last bitmap when Glide clears the
                    // request.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            // Reuses the offer and product captured above; the result carries GOOGLE_PAY.
            googlePaymentButton.setOnSafeClickListener {

                onPayButtonClick(
                    payButtonType = PayButtonType.GOOGLE_PAY,
                    clickedOffer = clickedOffer,
                    clickedProduct = clickedProduct,
                    isPostpaidSubscriber = isPostpaidSubscriber
                )
            }

            // Checked after the branch choice, so it overrides the TVOD branch's show() for
            // prepaid users outside Mongolia.
            if (isPrepaidSubscriber && !isUserFromMongolia) {
                actionButton.hide()
            }

            // The listener is attached even when the button is hidden.
            actionButton.setOnSafeClickListener {
                onPayButtonClick(
                    payButtonType = PayButtonType.VOUCHER,
                    clickedOffer = clickedOffer,
                    clickedProduct = clickedProduct,
                    isPostpaidSubscriber = isPostpaidSubscriber
                )
            }
        }
    }

    private fun hideSubscribeView() {
        binding.subscribeView.hide()
    }

    /**
     * withCancel decides whether the close button also dismisses the sheet.
     */
    private fun showSubscribeView(packages: List<PackageOffer>?, withCancel: Boolean = false) {
        with(binding) {
            subscribeView.show()

            // Title and buttons
            packageManagementButton.text =
                Localization.getByResNameNullable(
                    "lbl_vod_packages_title"
                )

            cancelSubscribeViewButton.text =
                Localization.getByResNameNullable("lbl_close")

            // Lists only packages that have offers, one name per bullet: Basic (offers), Plus
            // (empty), Max (offers) gives "· Basic\n· Max". Null packages give "", but a list with
            // no qualifying entries still gives "· ", because joinToString keeps the prefix.
            subscriptionPackageList.text =
                packages
                    ?.filter { !it.offers.isNullOrEmpty() }
                    ?.map { it.name.orEmpty() }
                    ?.joinToString(prefix = "\u00b7 ", separator = "\n\u00b7 ") ?: ""

            // Package management sends no offer or product and always sends false for postpaid,
            // whatever the caller supplied.
            packageManagementButton.setOnSafeClickListener {
                onPayButtonClick(
                    payButtonType = PayButtonType.PACKAGE_MANAGER,
                    clickedOffer = null,
                    clickedProduct = null,
                    isPostpaidSubscriber = false
                )
            }

            // Hides the panel; the sheet itself is dismissed only in SVOD-only mode.
            cancelSubscribeViewButton.setOnSafeClickListener {
                hideSubscribeView()
                if (withCancel) dismiss()
            }
        }
    }

    private fun onPayButtonClick(
        payButtonType: PayButtonType,
        clickedOffer: PurchaseOffer?,
        clickedProduct: PayProduct?,
        isPostpaidSubscriber: Boolean
    ) {
        // These keys are the contract with whoever listens for "inAppPaymentCallback"; the Boolean
        // is stored boxed through putSerializable.
        val result = Bundle().apply {
            putSerializable("payButtonType", payButtonType)
            putSerializable("clickedOffer", clickedOffer)
            putSerializable("clickedProduct", clickedProduct)
            putSerializable("isPostpaidSubscriber", isPostpaidSubscriber)
        }
        // The result is posted before dismiss(), so it reaches the listener whether or not the
        // dialog is already gone.
        setFragmentResult("inAppPaymentCallback", result)
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field releases the inflated views once the fragment is destroyed.
        _binding = null
    }
}
