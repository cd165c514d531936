/*
 * Shows a list of songs in a RecyclerView. Each row gets a split title and subtitle, a formatted
 * duration, the shared cover image and a progress bar tinted with the configured color. A row's
 * progress comes from the watched entry with the same id, or else from the song's own values. The
 * row at `clickedItem` shows an indicator and uses the live `clickedItemCurrentProgress`. Callers
 * replace the list, move the highlight or push watched and progress updates through the public
 * methods, which redraw only the rows whose id matches when an id is given.
 */
package co.quarevio.spectartv.ui.pgp

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.getSplitTitle
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.MusicSongListItemBinding
import co.quarevio.spectartv.extensions.getAudioDurationFormat
import co.quarevio.spectartv.extensions.getDurationFromDisplayTimeSeconds
import co.quarevio.spectartv.extensions.getOffsetTimeOfVOD
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.VodUtil
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MusicSongAdapter(
    var songList: List<VodRowItem>? = null,
    private var songImage: String? = null,
    val onPgpClick: (VodRowItem, Int) -> Unit
) : RecyclerView.Adapter<MusicSongAdapter.ViewHolder>(), KoinComponent {

    var watchedList: List<UserContent>? = null
    /**
     * Starts at 0, so the first row is highlighted before `changeClickedItem` is ever called.
     */
    var clickedItem = 0
    var lastClickedItem = -1
    /**
     * Seconds played of the highlighted song; it is shared by all rows but only read while binding
     * the row at `clickedItem`, and only when above 0.
     */
    var clickedItemCurrentProgress = 0
    private val configRepository: ConfigRepository by inject()
    override fun getItemCount(): Int = songList.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(MusicSongListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        songList?.get(position)?.let { songItem ->
            holder.bindView(songItem, clickedItem == position)
            // The listener is set again on every bind, so it passes the item and position from the
            // latest bind.
            holder.binding.root.setOnSafeClickListener {
                onPgpClick(songItem, position)
            }
        }
    }

    fun notifyItemChange(songList: List<VodRowItem>?) {
        this.songList = songList
        notifyDataSetChanged()
    }

    /**
     * Only the previously highlighted position is refreshed here; the new `clickedItem` takes
     * effect whenever that row is next bound.
     */
    fun changeClickedItem(position: Int) {
        lastClickedItem = clickedItem
        clickedItem = position
        notifyItemChanged(lastClickedItem)
    }

    fun updateWatchedList(userContentList: List<UserContent>?, id: String?) {
        watchedList = userContentList
        // A null id redraws every row; the loop below then also notifies any rows whose id is
        // null.
        if (id == null) {
            notifyDataSetChanged()
        }
        songList?.forEachIndexed { index, songItem ->
            if (songItem.id == id) {
                notifyItemChanged(index)
            }
        }
    }

    fun updateWatchedList(runTime: Long, id: String?) {
        // Matching watched entries are changed in place, so the next bind of their rows reads the
        // new offset.
        val offset: String = runTime.getOffsetTimeOfVOD() ?: "00:00:00"
            watchedList?.forEach {
                if (it.videoId == id) {
                    it.offset = offset
                }
            }

        // Unlike the list overload, a null id causes no redraw, although watched entries with a
        // null `videoId` were still updated above.
        if (id == null) {
            return
        }

        songList?.forEachIndexed { index, songItem ->
            if (songItem.id == id) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * `step` is stored only if some row has this id, but it is drawn on whichever row is at
     * `clickedItem`.
     */
    fun updateCurrentSongProgress(id: String, step: Int) {
        songList?.forEachIndexed { index, songItem ->
            if (songItem.id == id) {
                clickedItemCurrentProgress = step
                notifyItemChanged(index)
            }
        }
    }

    inner class ViewHolder(val binding: MusicSongListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(songItem: VodRowItem, isClicked: Boolean) {
           val splitTitle = songItem.title?.let { getSplitTitle(it) }
            binding.songTitle.text = splitTitle?.title ?: ""
            binding.songDesc.text = splitTitle?.subTitle ?: ""
            binding.songDuration.text = songItem.videoDuration?.getAudioDurationFormat()
            val watchedItem = watchedList?.find { it.videoId == songItem.id }

                // Fallback order is the watched entry, then the song's own field, then "00:00";
                // the duration uses the same order.
                val currentProgress =  watchedItem?.offset ?: songItem.currentProgress ?: "00:00"
                val duration =  watchedItem?.maxOffset ?: songItem.runTimeDuration ?: "00:00"
                val currentProgressInSeconds = currentProgress.getDurationFromDisplayTimeSeconds() ?: 0
                val progressInSeconds = duration.getDurationFromDisplayTimeSeconds() ?: 0
                val progress = VodUtil.getProgressFromOffset(currentProgress, duration)
                binding.watchedProgress?.progressTintList = ColorStateList.valueOf(configRepository.getSelectedColor())
                binding.watchedProgress?.progress = progress
            Glide.with(binding.root.context).load(ImageRequest().getUrl(songImage)).into(binding.songImage)

            // Holders are reused, so the indicator must be shown or hidden on every bind.
            if (isClicked) {
                binding.currentSongIndicator.show()
                // This overrides the bar set above; for example, 50 seconds played of a 200-second
                // song gives 50 / (200 / 100f) = 25.
                if(clickedItemCurrentProgress > 0 ){
                    // Playback progress of the current song as a percentage of its total duration
                    binding.watchedProgress?.progress = (clickedItemCurrentProgress / (progressInSeconds / 100f)).toInt()
                }
            } else {
                binding.currentSongIndicator.hide()
            }
        }
    }
}
