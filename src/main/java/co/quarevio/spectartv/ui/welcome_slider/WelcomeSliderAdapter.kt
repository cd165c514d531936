/*
 * Turns a list of image strings into slider pages. ListAdapter compares each submitted list with
 * WelcomeSliderComparator. onCreateViewHolder inflates one slide layout per holder, and
 * onBindViewHolder passes that position's string to the holder. The holder converts the string to
 * a URL through ImageRequest and has Glide center-crop it into sliderImage.
 */
package co.quarevio.spectartv.ui.welcome_slider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.databinding.ItemWelcomeSliderSlideBinding
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide

/**
 * A slider slide-jainak RecyclerView adaptere
 */
class WelcomeSliderAdapter : ListAdapter<String, WelcomeSliderAdapter.WelcomeSliderViewHolder>(WelcomeSliderComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelcomeSliderViewHolder {
        return WelcomeSliderViewHolder(ItemWelcomeSliderSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: WelcomeSliderViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    inner class WelcomeSliderViewHolder(val binding: ItemWelcomeSliderSlideBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(image: String) {
            binding.apply {
                // Loading into sliderImage again after a holder is recycled replaces that view's
                // earlier Glide request.
                Glide.with(root)
                    .load(ImageRequest().getUrl(image))
                    .centerCrop()
                    .into(sliderImage)
            }
        }
    }

    private class WelcomeSliderComparator : DiffUtil.ItemCallback<String>() {

        /**
         * The image string is both the identity and the content, so a slide matches only an equal
         * string, and duplicate strings match each other.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

}
