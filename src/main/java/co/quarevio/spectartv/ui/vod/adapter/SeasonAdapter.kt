/*
 * Shows the episodes of one season as rows in a RecyclerView, each with a title, a localized
 * episode label, a duration, a description, a watch progress bar and an image. Rows come from the
 * list given to the constructor or to notifyItemChange, which replaces the whole list.
 * onBindViewHolder passes each item to the ViewHolder's bindView and routes taps to
 * onEpisodeClick. Two repositories injected through Koin are read while binding: one supplies the
 * progress tint and the other the base used for image URLs.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.SeasonItemPageLayoutBinding
import co.quarevio.spectartv.extensions.getDurationInMinutes
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.VodUtil
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SeasonAdapter(
    private var videoList: List<VodRowItem>?,
    private val onEpisodeClick: (VodRowItem) -> Unit
) : RecyclerView.Adapter<SeasonAdapter.ViewHolder>(), KoinComponent {

    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    override fun getItemCount() = videoList.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SeasonItemPageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list or a null item at this position skips both binding and the click listener
        // for the row.
        videoList?.get(position)?.let { item ->
            holder.bindView(item)
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows, not the one it showed before.
            holder.binding.root.setOnSafeClickListener {
                onEpisodeClick(item)
            }
        }
    }

    fun notifyItemChange(
        videoList: List<VodRowItem>?,
    ) {
        this.videoList = videoList
        // Every row is redrawn, with no per-item change animation.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: SeasonItemPageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(episode: VodRowItem) {

            binding.episodeTitle.text = episode.title
            binding.episodeNumber.text = Localization.getByResName("lbl_episode") + " " + episode.episodeNumber
            binding.episodeDuration.text = episode.videoDuration?.getDurationInMinutes()
            binding.episodeDescription.text = episode.description
            var currentProgress = episode.currentProgress
            // When the value computed from the progress and maxOffset is above 95, the bar is
            // drawn from maxOffset against itself instead.
            if (VodUtil.getProgressFromOffset(episode.currentProgress, episode.maxOffset) > 95) {
                currentProgress = episode.maxOffset
            }

            // View binding makes this nullable because the progress view is absent from some
            // variants of the layout.
            binding.watchedProgress?.progressTintList = ColorStateList.valueOf(configRepository.getSelectedColor())
            binding.watchedProgress?.progress = VodUtil.getProgressFromOffset(
                currentProgress, episode.maxOffset)

            // No image request is made for an episode whose id is null.
            episode.id?.let {
                val vodUrl = ImageLoadHelper.getVodImage(userRepository.baseRepo, it)
                Glide.with(binding.root).load(
                    ImageRequest().getUrl(
                        vodUrl)).
                into(binding.episodeImage)
            }
        }
    }
}
