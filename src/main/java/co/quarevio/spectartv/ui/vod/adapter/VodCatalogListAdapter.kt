/*
 * A RecyclerView adapter that renders a list of VodRowData rows, each as one of several row
 * layouts. getItemViewType picks a VodType id for each row from its first item's displayId,
 * listingType and videoType, the row's templateId, the compact flag and Config flavour checks.
 * onCreateViewHolder inflates the binding for that id, and onBindViewHolder then dispatches on the
 * holder's class. Catalog rows get a nested item adapter from getVodAdapter, and all of them share
 * one RecycledViewPool. Data is swapped through notifyDataChanged or the vodCategories setter, and
 * each of them redraws the whole list.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.ChannelListLayoutBinding
import co.quarevio.spectartv.databinding.HeaderVodListLayoutBinding
import co.quarevio.spectartv.databinding.MusicAlbumListItemBinding
import co.quarevio.spectartv.databinding.VodCatalogListItemLayoutBinding
import co.quarevio.spectartv.databinding.VodListingItemLayoutBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.ui.channels.ChannelListViewHolder
import co.quarevio.spectartv.ui.pgp.MusicAlbumViewHolder
import co.quarevio.spectartv.ui.vod.home.HeaderVodListViewHolder
import co.quarevio.spectartv.utils.Config

class VodCatalogListAdapter(
    private var vodListing: List<VodRowData>? = null,
    private var isCompactLayout: Boolean = false,
    private val clickListener: VodCatalogClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only spotlight rows read these categories, but setting them rebinds every row, because the
     * setter calls notifyDataSetChanged.
     */
    var vodCategories: List<VodCategory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This one pool is handed to every VodCatalogViewHolder bind, so the nested rows draw their
     * item views from a common pool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The branches compare against the id returned by getItemViewType. TITLE_LISTING and
            // SPOTLIGHT_LISTING inflate the same binding but wrap it in different holder classes.
            viewType == VodType.COMPACT_LAYOUT.id -> {
                val binding = MusicAlbumListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MusicAlbumViewHolder(binding)
            }
            viewType == VodType.HEADER.id -> {
                val binding = HeaderVodListLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderVodListViewHolder(binding)
            }
            viewType == VodType.CHANNEL.id -> {
                val binding = ChannelListLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ChannelListViewHolder(binding)
            }
            viewType == VodType.TITLE_LISTING.id -> {
                val binding = VodListingItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VodTitleListingViewHolder(binding)
            }
            viewType == VodType.SPOTLIGHT_LISTING.id -> {
                val binding = VodListingItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VodSpotlightListingViewHolder(binding)
            }
            else -> {
                // Any id not matched above lands here, including LISTING, VOD and VOD_PORTRAIT.
                // Those rows are told apart later by passing the view type into the nested
                // adapter.
                val binding = VodCatalogListItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VodCatalogViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not view type. If vodListing is null, nothing is bound
        // and the holder keeps whatever it showed before.
        when (holder) {
            is MusicAlbumViewHolder -> {
                vodListing?.get(position)?.let {
                    holder.bindView(it)
                    // A compact row click reports the whole row to onPgpClick, not a single video.
                    holder.itemView.setOnSafeClickListener { _ ->
                        clickListener?.onPgpClick(it)
                    }
                }
            }
            is HeaderVodListViewHolder -> {
                vodListing?.get(position)?.let {
                    holder.bindView(it, clickListener)
                }
            }
            is ChannelListViewHolder -> {
                vodListing?.get(position)?.let {
                    holder.bindView(it.videoList, clickListener)
                }
            }
            is VodCatalogViewHolder -> {
                vodListing?.get(position)?.let {
                    // The view type is computed again here so the nested adapter gets the same id
                    // that chose this holder.
                    val vodAdapter = getVodAdapter(it.videoList, getItemViewType(position), clickListener)
                    holder.bindView(vodAdapter, it, clickListener, viewPool)
                }
            }
            is VodTitleListingViewHolder -> {
                vodListing?.get(position)?.let {
                    holder.bindView(it, clickListener)
                }
            }
            is VodSpotlightListingViewHolder -> {
                vodListing?.get(position)?.let {
                    holder.bindView(it, vodCategories, clickListener)
                }
            }
        }
    }

    /**
     * The id is the hash of the row's id. A null list or a null id hashes to 0.
     */
    override fun getItemId(position: Int): Long = vodListing?.get(position)?.id.hashCode().toLong()

    override fun getItemCount(): Int {
        return vodListing.size()
    }

    /**
     * A row counts as linear when its first video is of type CHANNEL. An empty videoList gives
     * false.
     */
    private fun isLinear(position: Int) =
        vodListing?.get(position)?.videoList?.isNotEmpty() == true &&
                vodListing?.get(position)?.videoList?.first()?.videoType == VideoType.CHANNEL

    private fun isEpg(position: Int) =
        vodListing?.get(position)?.videoList?.isNotEmpty() == true &&
                vodListing?.get(position)?.videoList?.first()?.videoType == VideoType.EPG

    private fun isTitleListing(position: Int): Boolean {
        val displayId = vodListing?.get(position)?.videoList?.firstOrNull()?.displayId
        // displayId "13" only makes a title listing for the Mobinet, Touch and RTCG flavours. On
        // other flavours the row falls through to the later checks.
        return displayId == "13" && (Config.isMobinet() || Config.isTouch() || Config.isRTCG())
    }

    private fun isSpotlightListing(position: Int): Boolean {
        val displayId = vodListing?.get(position)?.videoList?.firstOrNull()?.displayId
        return displayId == "7"
    }

    private fun isListing(position: Int): Boolean {
        val listingType = vodListing?.get(position)?.videoList?.firstOrNull()?.listingType
        return listingType == "listing"
    }

    private fun isHeader(position: Int): Boolean {
        val templateId = vodListing?.get(position)?.templateId
        return templateId == "1"
    }

    private fun isVodPortrait(position: Int): Boolean {
        val templateId = vodListing?.get(position)?.templateId
        return with(Config) { templateId.isPortraitTemplate() }
    }

    /**
     * Order decides the result. For example, a row whose first item has displayId "7" and whose
     * templateId is "1" becomes SPOTLIGHT_LISTING, not HEADER. The compact flag overrides header,
     * channel and portrait rows but not the three listing kinds. On Hajduk every row left after
     * the linear check is portrait.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isTitleListing(position) -> VodType.TITLE_LISTING.id
            isSpotlightListing(position) -> VodType.SPOTLIGHT_LISTING.id
            isListing(position) -> VodType.LISTING.id
            isCompactLayout -> VodType.COMPACT_LAYOUT.id
            isHeader(position) -> VodType.HEADER.id
            isLinear(position) -> VodType.CHANNEL.id
            Config.isHajduk() -> VodType.VOD_PORTRAIT.id
            isVodPortrait(position) -> VodType.VOD_PORTRAIT.id
            else -> defaultType()
        }
    }

    /**
     * This is reached only when no earlier rule matched. Zmones then gets portrait and every other
     * flavour gets the plain VOD id.
     */
    private fun defaultType() = if (Config.isZmones()) VodType.VOD_PORTRAIT.id else VodType.VOD.id

    /**
     * Both fields are replaced before the full refresh, so the view types are recomputed with the
     * new compact flag.
     */
    fun notifyDataChanged(vodListing: List<VodRowData>?, isCompactLayout: Boolean) {
        this.vodListing = vodListing
        this.isCompactLayout = isCompactLayout
        notifyDataSetChanged()
    }

    private fun getVodAdapter(
        videoList: List<VodRowItem>?,
        itemViewType: Int,
        clickListener: VodCatalogClickListener? = null
    ): BaseVodRowItemAdapter {
        // Moviemix, RTSSVOD and Zmones use MovieVodVideoAdapter and every other flavour uses
        // VodVideoAdapter. Both forward item clicks to onVideoClicked with the favourite flag.
        return when {
            Config.isMoviemix() || Config.isRTSSVOD() || Config.isZmones() -> {
                getMovieAdapter(videoList, itemViewType, clickListener)
            }
            else -> {
                getDefaultAdapter(videoList, itemViewType, clickListener)
            }
        }
    }

    private fun getDefaultAdapter(
        videoList: List<VodRowItem>?,
        itemViewType: Int,
        clickListener: VodCatalogClickListener?
    ): BaseVodRowItemAdapter {
        // The lambda passes the clicked video and its favourite state on to the catalog listener,
        // and does nothing if that listener is null.
        return VodVideoAdapter(videoList, itemViewType) { video, isFav ->
            clickListener?.onVideoClicked(video, isFav)
        }.apply { hasStableIds() }
    }

    private fun getMovieAdapter(
        videoList: List<VodRowItem>?,
        itemViewType: Int,
        clickListener: VodCatalogClickListener?
    ): BaseVodRowItemAdapter {
        return MovieVodVideoAdapter(videoList, itemViewType) { video, isFav ->
            clickListener?.onVideoClicked(video, isFav)
        }
    }
}
