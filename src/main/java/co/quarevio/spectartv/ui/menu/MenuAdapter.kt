/*
 * Shows a side menu in a RecyclerView: position 0 is a header with the branding logo, and each
 * later position shows one UserSideMenu entry, shifted by one. The adapter keeps the selected
 * entry's list index in currentClickedItem. Clicks, notifyDataChanged(UserSideMenu) and
 * updateClickedItem change that index and then redraw every row with notifyDataSetChanged, so the
 * highlight is worked out again during binding. setCurrentClickedItem also pushes the index to
 * MenuNavigationManager, which keeps the bottom bar selection in step with the adapter.
 */
package co.quarevio.spectartv.ui.menu

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.getSideMenuRoute
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.SideMenuHeaderLayoutBinding
import co.quarevio.spectartv.databinding.SideMenuLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.IconHelper
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A null sideMenuItems list shows only the header. selectedItem receives the clicked entry and its
 * index in sideMenuItems, not its adapter position.
 */
class MenuAdapter(
    private var sideMenuItems: List<UserSideMenu>? = null,
    private val selectedItem: ((UserSideMenu, Int) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index into sideMenuItems with the header excluded; it starts at 0, so the first entry is
     * highlighted until something changes it.
     */
    private var currentClickedItem: Int = 0
    /**
     * Holds the previous selection index; it is set just before currentClickedItem changes on a
     * click.
     */
    private var lastClickedItem: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType comes from getItemViewType, which gives MENU_HEADER only for position 0.
        return if (viewType == MENU_HEADER) {
            MenuHeaderViewHolder(
                SideMenuHeaderLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            MenuViewHolder(
                SideMenuLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuHeaderViewHolder) {
            holder.bindView()
        } else if (holder is MenuViewHolder) {
            // The header occupies position 0, so menu items are shifted by one
            val itemPosition = position - 1
            sideMenuItems?.get(itemPosition)?.let { menu ->
                holder.bindView(menu)

                // bindView has already reset the text colour and hidden the highlight view, so a
                // recycled row does not keep an old highlight.
                if (itemPosition == currentClickedItem)
                    holder.setItemClicked()

                // Runs only for the last entry: with 6 entries that is itemPosition 5, adapter
                // position 6.
                if (itemPosition == sideMenuItems?.size?.minus(1))
                    holder.setLogoutItem()

                // The listener captures this bind's itemPosition. It saves the old index, sets the
                // new one, reports it, and then redraws all rows so the old row loses its
                // highlight. This path does not notify MenuNavigationManager.
                holder.binding.root.setOnSafeClickListener {
                    lastClickedItem = currentClickedItem
                    currentClickedItem = itemPosition
                    selectedItem?.invoke(menu, currentClickedItem)
                    notifyDataSetChanged()

                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so a null list still shows the header.
        return if (sideMenuItems == null)
            1
        else
            sideMenuItems!!.size + 1
    }

    /**
     * Counts menu entries only; the header is excluded.
     */
    fun getMenuSize(): Int {
        return sideMenuItems?.size ?: 0
    }

    /**
     * Returns null for a null list; an empty list throws IndexOutOfBoundsException.
     */
    fun getDefaultItem(): UserSideMenu? {
        return sideMenuItems?.get(0)
    }

    /**
     * Matches by id across the whole list, so if ids repeat, the last match wins. If nothing
     * matches, the selection stays as it was.
     */
    fun notifyDataChanged(sideMenuItem: UserSideMenu) {
        var index = 0

        sideMenuItems?.forEach {
            if (sideMenuItem.id == it.id)
                currentClickedItem = index

            index++
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps currentClickedItem, so after the swap the same index may point at a different entry.
     */
    fun notifyDataChanged(sideMenuItems: List<UserSideMenu>) {
        this.sideMenuItems = sideMenuItems
        notifyDataSetChanged()
    }

    fun getCurrentClickedPosition() = currentClickedItem
    /**
     * Takes a list index and also sets the bottom bar's selected index, but does not redraw;
     * updateClickedItem adds the redraw.
     */
    fun setCurrentClickedItem(itemPosition : Int) {
        currentClickedItem = itemPosition
        MenuNavigationManager.updateSelectedBottomBarItem(itemPosition)
    }

    fun updateClickedItem(itemPosition : Int){
        setCurrentClickedItem(itemPosition)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            MENU_HEADER
        else
            MENU_ITEM
    }

    /**
     * configRepository is injected lazily through Koin the first time it is read.
     */
    class MenuViewHolder(val binding: SideMenuLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), KoinComponent {
        private val configRepository: ConfigRepository by inject()
        fun bindView(sideMenu: UserSideMenu) {
            binding.itemName.setTextColor(configRepository.getInActiveColor())
            if (Config.isHajduk()) {
                val font = ResourcesCompat.getFont(binding.root.context, R.font.woff_font)
                binding.itemName.typeface = font
            } else
                binding.itemName.setTypeface(null, Typeface.NORMAL)
            binding.itemName.text = sideMenu.title
            val icon = sideMenu.uriid?.getSideMenuRoute()?.icon

            // In bottom-menu mode the icon is a drawable resource, and if getIconRes returns null
            // the image view keeps its previous drawable. Otherwise the icon is text from
            // IconHelper.getIcon.
            if (Config.isBottomMenuEnabled()) {
                IconHelper().getIconRes(icon)?.let { binding.itemIconImage.setImageResource(it) }
                binding.itemIconImage.show()
                binding.itemIcon.hide()
                binding.itemClickedView.hide()
            } else {
                binding.itemIcon.text = IconHelper().getIcon(binding.root.context, icon)
                binding.itemIconImage.hide()
                binding.itemIcon.show()
            }

            binding.itemClickedView.hide()
        }

        fun setItemClicked() {
            // In bottom-menu mode the selection is shown only by tint. mutate() keeps the tint
            // from spreading to other views that share the drawable's state. Otherwise the
            // highlight view is shown in the selected colour, with accent-coloured text.
            if (Config.isBottomMenuEnabled()) {
                binding.itemClickedView.hide()
                binding.itemName.setTextColor(configRepository.getSelectedColor())
                binding.itemIconImage.drawable?.mutate()?.setTint(configRepository.getSelectedColor())

            } else {
                binding.itemClickedView.show()
                binding.itemClickedView.background.setTint(configRepository.getSelectedColor())
                binding.itemName.setTextColor(configRepository.getAccentColor())
            }

        }

        fun setLogoutItem() {

        }
    }

    class MenuHeaderViewHolder(val binding: SideMenuHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), KoinComponent {
        private val configRepository: ConfigRepository by inject()
        /**
         * appBrandingData may be null, so the URL is built from a possibly null logo value before
         * Glide loads it into logoHolder.
         */
        fun bindView() {
            Glide.with(binding.root.context).load(
                ImageRequest().getUrl(
                    configRepository.appBrandingData?.appBrandingLogo
                )
            ).into(binding.logoHolder)
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType.
         */
        const val MENU_HEADER = 1
        const val MENU_ITEM = 2
    }
}
