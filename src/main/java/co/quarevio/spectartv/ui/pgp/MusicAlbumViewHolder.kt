/*
 * Binds one row item to a list cell: title, description and a Glide-loaded thumbnail.
 */
package co.quarevio.spectartv.ui.pgp

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.databinding.MusicAlbumListItemBinding
import co.quarevio.spectartv.utils.ImageRequest

import com.bumptech.glide.Glide

import org.koin.core.component.KoinComponent

class MusicAlbumViewHolder(
    val binding:
        MusicAlbumListItemBinding
) :  RecyclerView.ViewHolder(binding.root), KoinComponent {

        /**
         * Each call sets all three views, so a recycled cell does not keep the previous item's
         * text or image.
         */
        fun bindView(vodRowItem: VodRowData){
            binding.pgpTitle.text = vodRowItem.vodTitle
            binding.pgpDescription.text = vodRowItem.vodDescription
            // The thumbnail URL first passes through ImageRequest.getUrl, and Glide loads that
            // result.
            Glide.with(binding.root).load(ImageRequest().getUrl(vodRowItem.thumbnailUrl)).into(binding.pgpImage)
        }
}
