/*
 * Shows EPG channels in a RecyclerView. Each row has the current and next programme titles and
 * start times, a channel logo loaded with Glide, and a parental-lock overlay. ListAdapter diffs
 * each submitted list with ChannelComparator, and onBindViewHolder passes each channel to
 * ChannelViewHolder.bindTo. Row taps go to the listener with the channel and its adapter position.
 * UserRepository and ConfigRepository come from Koin and supply the logo URL base and the
 * selection gradient colours.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.ChannelItemLayoutBinding
import co.quarevio.spectartv.extensions.formatToTime
import co.quarevio.spectartv.extensions.getProgressFromEpgTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChannelListAdapter(private val onChannelItemClickedListener: OnChannelItemClickedListener) :
    ListAdapter<EpgChannel, ChannelListAdapter.ChannelViewHolder>(ChannelComparator()),
    KoinComponent {

    /**
     * Resolved lazily by Koin on first access; its baseRepo is combined with the channel id to
     * build logo URLs.
     */
    private val userRepository by inject<UserRepository>()
    /**
     * Supplies the selection gradient start and end colours, read again on every bind.
     */
    private val configRepository by inject<ConfigRepository>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ChannelItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item: EpgChannel? = getItem(position)
        // A null item is skipped, so the holder keeps whatever it was last bound to.
        item?.let { holder.bindTo(channel = it) }
    }

    inner class ChannelViewHolder(val binding: ChannelItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, not on each bind, so recycled holders never stack listeners;
            // the position is read only when the click happens.
            binding.root.setOnSafeClickListener {
                val position = adapterPosition
                // NO_POSITION occurs while the row is being removed or the adapter is mid-update,
                // and such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    // The channel is looked up in currentList at click time rather than captured
                    // in bindTo, so it matches the list after any diff.
                    onChannelItemClickedListener.onChannelItemClicked(
                        currentList[position],
                        position
                    )
                }
            }
        }

        private fun EpgChannel.getCoverImageId() = currentlyPlayingEpg?.id ?: liveImage

        fun bindTo(channel: EpgChannel) {
            binding.channelHolder.isSelected = channel.isSelected
            binding.noEpgLabel.text = Localization.getByResName("lbl_epg_no_results")
            binding.currentEpgTitle.text = channel.currentlyPlayingEpg?.title
            binding.currentEpgTime.text =
                channel.currentlyPlayingEpg?.start?.formatToTime()
            binding.nextEpgTitle.text = channel.nextPlayingEpg?.title
            binding.nextEpgTime.text = channel.nextPlayingEpg?.start?.formatToTime()
            // Only the current title decides the layout: a null or empty current title shows the
            // no-EPG label and hides all four EPG fields, even when a next programme exists.
            if (binding.currentEpgTitle.text.isNullOrEmpty()) {
                binding.noEpgLabel.show()
                binding.nextEpgTitle.hide()
                binding.nextEpgTime.hide()
                binding.currentEpgTitle.hide()
                binding.currentEpgTime.hide()
            } else {
                binding.noEpgLabel.hide()
                binding.nextEpgTitle.show()
                binding.nextEpgTime.show()
                binding.currentEpgTitle.show()
                binding.currentEpgTime.show()
            }

            // Recolour the gradient layer of both state children of the background
            val gradientColorArray = IntArray(2)
            val selectedGradientColorArray = IntArray(2)
            selectedGradientColorArray[0] = configRepository.getSelectedStart()
            selectedGradientColorArray[1] = configRepository.getSelectedEnd()
            // The casts require a StateListDrawable background whose first two children are
            // LayerDrawables, each with a gradient_shape layer. Index 0 is taken as focused and 1
            // as unfocused. Any other background shape throws ClassCastException.
            val channelHolderBackground: StateListDrawable =
                binding.channelHolder.background as StateListDrawable
            val channelHolderBackgroundContainerState: DrawableContainer.DrawableContainerState =
                channelHolderBackground.constantState as DrawableContainer.DrawableContainerState
            // Children are taken from the constant state, which drawables inflated from the same
            // resource may share, so recolouring here can reach other rows with that background.
            val drawableContainerChildren = channelHolderBackgroundContainerState.children
            val focusedChild: LayerDrawable = drawableContainerChildren[0] as LayerDrawable
            val unFocusedChild: LayerDrawable = drawableContainerChildren[1] as LayerDrawable
            val focusedGradientDrawable = focusedChild.findDrawableByLayerId(R.id.gradient_shape) as GradientDrawable
            val unFocusedGradientDrawable = unFocusedChild.findDrawableByLayerId(R.id.gradient_shape) as GradientDrawable

            // Both states get the same pair from configRepository, e.g. start 0xFF112233 and end
            // 0xFF445566 on the focused and unfocused gradients alike.
            gradientColorArray[0] = selectedGradientColorArray[0]
            gradientColorArray[1] = selectedGradientColorArray[1]
            focusedGradientDrawable.colors = selectedGradientColorArray
            unFocusedGradientDrawable.colors = gradientColorArray
            binding.channelHolder.background = channelHolderBackground

            getProgressFromEpgTime(
                channel.currentlyPlayingEpg?.start,
                channel.currentlyPlayingEpg?.stop
            ) { _, _ -> }

            val channelUrl = ImageLoadHelper.getChannelUrl(userRepository.baseRepo, channel.id)

            // Glide.with(binding.root) ties the request to the row view's lifecycle. Loading into
            // a recycled ImageView replaces its earlier request, and DiskCacheStrategy.ALL keeps
            // both source and transformed images on disk.
            Glide.with(binding.root)
                .load(ImageRequest().getUrl(channelUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.channelImage)

            // takeHigherRating picks between the programme and channel ratings; the programme
            // rating is null when nothing is currently playing.
            val rating: String? = LockVideoUtil().takeHigherRating(
                channel.currentlyPlayingEpg?.rating, channel.rating
            )

            // Each branch sets every lock view, so a recycled holder never keeps the previous
            // row's lock state.
            LockVideoUtil().checkIfLocked(channel.isAdult, rating) { isLocked ->
                if (isLocked) {
                    binding.parentalRatingText.text = rating
                    binding.parentalRatingText.show()
                    binding.lockedImage.show()
                    binding.lockedOverlay.show()
                } else {
                    binding.parentalRatingText.hide()
                    binding.lockedImage.hide()
                    binding.lockedOverlay.hide()
                }
            }
        }
    }

    /**
     * Implemented by the host to receive the tapped channel and its position.
     */
    interface OnChannelItemClickedListener {
        fun onChannelItemClicked(channel: EpgChannel, position: Int)
    }

    class ChannelComparator : DiffUtil.ItemCallback<EpgChannel>() {
        /**
         * Identity is the channel id, so a channel whose data changes is rebound in place rather
         * than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: EpgChannel, newItem: EpgChannel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EpgChannel, newItem: EpgChannel): Boolean {
            // Uses EpgChannel's equals; when it returns false for the same id, DiffUtil rebinds
            // that row.
            return oldItem == newItem
        }
    }


}
