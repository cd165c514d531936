/*
 * Shows voucher offers in a RecyclerView and reports a tapped row's offer to the click listener
 * passed in. Rows are matched by external identifier, and their contents are compared by equality.
 * Each bind fills in the voucher's template name, code and credits. It also tints the credits text
 * and the use button with the selected color, which it reads from the injected ConfigRepository on
 * every bind.
 */
package co.quarevio.spectartv.ui.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VoucherOffer
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.ItemVoucherListBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setTintColor
import co.quarevio.spectartv.utils.Localization
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoucherListAdapter(val clickListener: VoucherListClickListener) :
    ListAdapter<VoucherOffer, VoucherListAdapter.VoucherListViewHolder>(VoucherComparator()),
    KoinComponent {

    /**
     * Resolved lazily through Koin, so the lookup happens on the first bind rather than at
     * construction.
     */
    private val configRepository: ConfigRepository by inject()

    class VoucherComparator : DiffUtil.ItemCallback<VoucherOffer>() {
        override fun areItemsTheSame(oldItem: VoucherOffer, newItem: VoucherOffer): Boolean {
            // Offers that share an external identifier count as the same row, so a changed offer
            // is updated in place rather than removed and re-inserted.
            return oldItem.externalIdentifier == newItem.externalIdentifier
        }

        override fun areContentsTheSame(oldItem: VoucherOffer, newItem: VoucherOffer): Boolean {
            // Any difference reported by VoucherOffer's equals makes DiffUtil rebind that row.
            return oldItem == newItem
        }
    }

    interface VoucherListClickListener {
        fun onVoucherClick(voucher: VoucherOffer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherListViewHolder {
        val binding = ItemVoucherListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VoucherListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VoucherListViewHolder, position: Int) {
        getItem(position)?.also(holder::bind)
    }

    inner class VoucherListViewHolder(val binding: ItemVoucherListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is attached once per holder rather than on every bind, so a recycled holder
         * looks up its current item only when it is tapped.
         */
        init {
            itemView.setOnSafeClickListener {
                val position = adapterPosition
                // NO_POSITION occurs while the holder is being removed or waits for a layout pass,
                // and such taps are dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnSafeClickListener
                getItem(position)?.also(clickListener::onVoucherClick)
            }
        }

        fun bind(voucherOffer: VoucherOffer) {

            // When the offer has no voucher, these fields receive null and the views show no text.
            binding.voucherName.text = voucherOffer.voucher?.voucherTemplateName
            binding.voucherCode.text = voucherOffer.voucher?.code

            binding.voucherCreditsValue.text = voucherOffer.voucher?.credits
            binding.voucherCreditsValue.setTextColor(configRepository.getSelectedColor())
            binding.voucherUseButton.setTintColor(configRepository.getSelectedColor())

            binding.voucherCreditsLabel.text = Localization.getByResName("lbl_voucher_credits")
            binding.voucherUseButton.text = Localization.getByResName("lbl_use")
        }
    }
}
