/*
 * Shows a list of UserPackage entries as subscription cards, each with localized labels, the plan
 * name and marketing text, and a manage-subscription button. Submitted lists are diffed by
 * PackagesComparator, which matches entries by id and redraws a row when the entries differ by
 * equality. Each view holder tints its button with the color from ConfigRepository, which is
 * injected through Koin. Every button click goes to the single listener passed to the constructor.
 */
package co.quarevio.spectartv.ui.subscription

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.PackageItemLayoutBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.utils.Localization
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PackagesAdapter(
    private val onItemClickListener: OnItemClickListener
) : ListAdapter<UserPackage, PackagesAdapter.PackageViewHolder>(
    PackagesComparator()
), KoinComponent {
    /**
     * Resolved lazily by Koin on first access, which happens when the first row binds.
     */
    private val configRepository: ConfigRepository by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val binding = PackageItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bindTo(it)
        }
    }

    inner class PackageViewHolder(val binding: PackageItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(userPackage: UserPackage) {
            binding.apply {
                // Label texts are looked up by resource name on every bind, not once per holder.
                currentPlanLabel.text = Localization.getByResName("lbl_current_plan_mobile")
                planPriceLabel.text = Localization.getByResName("lbl_price_mobile")
                paymentMethodLabel.text = Localization.getByResName("lbl_payment_mobile")
                nextBillingDateLabel.text = Localization.getByResName("lbl_next_billing_date_mobile")

                currentPlan.text = userPackage.name
                planPrice.text = userPackage.marketingDescription
                // Cleared on each bind so a recycled row never shows earlier payment text.
                paymentMethod.text = ""

                manageSubscriptionButton.text = Localization.getByResName("lbl_manage_subscription_mobile")

                // Read at bind time, so rows bound after a color change pick up the new tint.
                manageSubscriptionButton.backgroundTintList =
                    ColorStateList.valueOf(configRepository.getSelectedColor())

                // The click does not depend on userPackage, so every row fires the same
                // argument-free callback.
                manageSubscriptionButton.setOnSafeClickListener {
                    onItemClickListener.onManageSubscriptionClick()
                }
            }
        }
    }

    class PackagesComparator : DiffUtil.ItemCallback<UserPackage>() {
        /**
         * Rows are matched by id, and their contents are compared with UserPackage equality.
         */
        override fun areItemsTheSame(oldItem: UserPackage, newItem: UserPackage): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserPackage, newItem: UserPackage): Boolean {
            return oldItem == newItem
        }
    }

    interface OnItemClickListener {
        fun onManageSubscriptionClick()
    }
}
