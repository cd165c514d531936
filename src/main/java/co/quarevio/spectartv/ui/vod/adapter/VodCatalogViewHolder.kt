/*
 * Binds one catalog row: a title, a "show all" button and a horizontal list whose adapter is
 * passed in on each bind rather than owned by the holder. The horizontal layout manager is made
 * once in init and kept for the life of the holder, while the adapter, its items, its click
 * listener and the shared view pool are set again on every bindView call. Because a holder is
 * recycled across rows, each bind sets the button's visibility explicitly instead of relying on
 * its previous state.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.VodCatalogListItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VodCatalogViewHolder(
    val binding: VodCatalogListItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Points at the adapter from the latest bind; a recycled holder swaps it for the next row's
     * adapter.
     */
    private var childAdapter: BaseVodRowItemAdapter? = null
    private var mVideoList: List<VodRowItem>? = null

    private val configRepository: ConfigRepository by inject()

    private var vodLayoutManager: LinearLayoutManager? = null

    init {
        val videoList: RecyclerView = binding.videoList
        val mLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // Lets RecyclerView prefetch the first five items of this nested list before the row
        // scrolls into view.
        mLayoutManager.initialPrefetchItemCount = 5
        videoList.layoutManager = mLayoutManager
        this.vodLayoutManager = mLayoutManager
    }

    fun bindView(adapter: BaseVodRowItemAdapter, vodVideoListing: VodRowData, clickListener: VodCatalogClickListener?, viewPool: RecyclerView.RecycledViewPool) {
        childAdapter = adapter
        binding.videoList.adapter = childAdapter
        this.mVideoList = vodVideoListing.videoList

        childAdapter?.setClickListener(clickListener)

        val videoList = binding.videoList
        // Hands over a new mutable copy of the row's list, or null when the row has no list.
        childAdapter?.notifyDataChange(this.mVideoList?.toMutableList())

        binding.title.text = vodVideoListing.vodTitle

        binding.showAllButton.text = Localization.getByResName("lbl_show_all")

        binding.showAllButton.setOnClickListener {
            // A row without an id still reports the click, with an empty string as its id.
            clickListener?.onShowAll(vodVideoListing.id ?: "", vodVideoListing.templateId)
        }

        binding.showAllButton.setTextColor(configRepository.getSelectedColor())

        // A null list counts as 0 items, so with 2 items the button is hidden and with 3 it shows;
        // both branches run because a recycled holder keeps its last visibility.
        if ((vodVideoListing.videoList?.size ?: 0) < 3) {
            binding.showAllButton.hide()
        }
        else {
            binding.showAllButton.show()
        }

        // The caller supplies the pool, so item views can be reused between rows that share it.
        videoList.setRecycledViewPool(viewPool)

        if (Config.isZmones()) {
            val typeface: Typeface? = ResourcesCompat.getFont(binding.root.context, R.font.oswald_font)
            binding.title.setTypeface(typeface)
            binding.title.setAllCaps(true)
        }

        // Besides the font and all-caps, this branch also sets the title colour from a color
        // resource.
        if (Config.isHajduk()) {
            val typeface: Typeface? = ResourcesCompat.getFont(binding.root.context, R.font.woff_font)
            binding.title.setTypeface(typeface)
            binding.title.setAllCaps(true)
            binding.title.setTextColor(binding.root.resources.getColor(R.color.hajduk_title_text))
        }
    }
}
