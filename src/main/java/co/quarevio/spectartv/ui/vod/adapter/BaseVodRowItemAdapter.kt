package co.quarevio.spectartv.ui.vod.adapter

import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowItem

/**
 * The row adapter a catalog row holds: it takes a new list and the catalog's click listener.
 */
abstract class BaseVodRowItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun notifyDataChange(videoList: List<VodRowItem>?)
    abstract fun setClickListener(mClickListener: VodCatalogClickListener?)
}
