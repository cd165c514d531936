/*
 * Shows credit groups in a RecyclerView, each row being a header title over a comma-joined list of
 * names. Lists passed to the adapter are diffed by CreditsComparator to decide which rows change.
 * Each bound row goes through the inner holder's bind, which picks text colours from
 * Config.isZmones() and chooses the singular or plural title from the list size.
 */
package co.quarevio.spectartv.ui.vod.credits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.CreditItem
import co.quarevio.spectartv.databinding.CreditItemLayoutBinding
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.CreditsHelper
import org.koin.core.component.KoinComponent

class CreditsAdapter : ListAdapter<CreditsAdapter.CreditViewItem, CreditsAdapter.CreditsViewHolder>(CreditsComparator()), KoinComponent {

    /**
     * Identity rests only on multiItemTitle, while the data-class equality over all three fields
     * decides whether a matched row must be rebound.
     */
    class CreditsComparator : DiffUtil.ItemCallback<CreditViewItem>() {
        override fun areItemsTheSame(oldItem: CreditViewItem, newItem: CreditViewItem): Boolean =
            oldItem.multiItemTitle == newItem.multiItemTitle

        override fun areContentsTheSame(oldItem: CreditViewItem, newItem: CreditViewItem): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditsViewHolder =
        CreditsViewHolder(
            CreditItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CreditsViewHolder, position: Int) {
        val item = getItem(position)
        // Rows are bound only when getItem returns a non-null item; otherwise the holder keeps
        // whatever it last showed.
        if (item != null) {
            holder.bind(item)
        }
    }

    inner class CreditsViewHolder(val binding: CreditItemLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(creditItem: CreditViewItem) {
            // Both colours are resolved through CreditsHelper.context rather than the holder's own
            // view context.
            val headerColor = if(Config.isZmones()) {
                ContextCompat.getColor(CreditsHelper.context, R.color.player_un_played_progress)
            } else {
                ContextCompat.getColor(CreditsHelper.context, R.color.player_buffered_progress)
            }

            // When Config.isZmones() is false, header and content share the same colour.
            val contentColor = if(Config.isZmones()) {
                ContextCompat.getColor(CreditsHelper.context, R.color.white)
            } else {
                ContextCompat.getColor(CreditsHelper.context, R.color.player_buffered_progress)
            }

            binding.headerText.setTextColor(headerColor)
            binding.contentText.setTextColor(contentColor)
            // A null list has no size, so it falls to the plural title, as do empty lists and
            // lists of two or more.
            if (creditItem.creditList?.size == 1) {
                binding.headerText.text = creditItem.singleItemTitle
            } else {
                binding.headerText.text = creditItem.multiItemTitle
            }

            // Names are joined with a separator before every entry but the first, e.g. A, B, C
            // gives "A, B, C"; a null or empty list leaves the text empty.
            var content = ""
            creditItem.creditList?.forEachIndexed { index, creditItem ->
                if (index != 0) {
                    content += ", "
                }
                content += creditItem.name
            }
            binding.contentText.text = content
        }
    }

    /**
     * Being a data class gives the structural equals that areContentsTheSame relies on.
     */
    data class CreditViewItem(
            val singleItemTitle: String? = "",
            val multiItemTitle: String? = "",
            val creditList: List<CreditItem>? = null
    )
}
