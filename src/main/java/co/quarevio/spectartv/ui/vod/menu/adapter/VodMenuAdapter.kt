/*
 * Lists video-on-demand categories as menu rows, and a row whose content is locked shows a
 * parental-control label instead of its name. Binding calls LockVideoUtil.checkIfLocked with the
 * category's adult flag. The label, icon and click handler are all set inside its callback, so
 * each click reports the lock state that row was drawn with. The adapter then forwards the
 * category and that flag to the optional clickListener, and notifyDataChanged swaps in a new list
 * and redraws every row.
 */
package co.quarevio.spectartv.ui.vod.menu.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.databinding.VodMenuItemLayoutBinding
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil

/**
 * clickListener receives the category and whether it was locked when its row was bound.
 */
class VodMenuAdapter(
    private var menuList: List<VodCategory>? = null,
    private val clickListener: ((VodCategory, Boolean) -> Unit)? = null
) :
    RecyclerView.Adapter<VodMenuAdapter.VodMenuViewHolder>() {

    class VodMenuViewHolder(val binding: VodMenuItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(
            vodCategories: VodCategory,
            clickCallback: (Boolean) -> Unit
        ) {
            // A null isAdult is treated as not adult.
            LockVideoUtil().checkIfLocked(
                isAdult = vodCategories.isAdult ?: false
            ) { hasLocked ->
                when {
                    // A locked row hides the category name. Adult categories get the adult icon
                    // and all other locked ones get the lock icon.
                    hasLocked -> {
                        binding.menuText.text =
                            Localization.getByResName("lbl_parental_control")
                        if (vodCategories.isAdult == true) {
                            binding.menuText.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_adult,
                                0,
                                0,
                                0
                            )
                        } else {
                            binding.menuText.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_lock,
                                0,
                                0,
                                0
                            )
                        }
                    }
                    else -> {
                        binding.menuText.text = vodCategories.name
                        // Clears any left-side icon so a recycled row that was locked earlier does
                        // not keep it.
                        binding.menuText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                // The listener is replaced on every bind, so a recycled row never reports the lock
                // state of the category it showed before.
                binding.root.setOnClickListener {
                    clickCallback(hasLocked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodMenuViewHolder {
        val binding = VodMenuItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VodMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VodMenuViewHolder, position: Int) {
        menuList?.let {
            val category = it[position]
            // The lambda captures this position's category, so the click forwards the category the
            // row was bound to.
            holder.bindView(category) { isLocked ->
                clickListener?.invoke(category, isLocked)
            }
        }
    }

    override fun getItemCount() = menuList.size()

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged(menuList: List<VodCategory>?) {
        // Stores a new list copy, so later changes the caller makes to its own list do not alter
        // these rows until the next call. A null argument is stored as null.
        this.menuList = menuList?.toMutableList()
        notifyDataSetChanged()
    }
}
