package co.quarevio.spectartv.ui.notifications

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.ItemNotificationListBinding
import co.quarevio.spectartv.domain.model.Notification
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.timeAgo
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Rows are diffed by id, and a tap reports only the notification id to the listener.
 */
class NotificationListAdapter(private val clickListener: NotificationListClickListener) :
    ListAdapter<Notification, NotificationListAdapter.NotificationListViewHolder>(
        NotificationComparator()
    ), KoinComponent {

    interface NotificationListClickListener {
        fun onNotificationClick(id: String)
    }

    inner class NotificationListViewHolder(val binding: ItemNotificationListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnSafeClickListener {
                // Taps can arrive while the row is being removed or re-laid out. NO_POSITION is
                // ignored so getItem is never called with -1.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnSafeClickListener
                }
                val notification = getItem(position)
                if (notification != null) {
                    clickListener.onNotificationClick(id = notification.id)
                }
            }
        }

        fun bind(notification: Notification) {
            binding.notificationTitle.text = notification.title
            binding.notificationBody.text = notification.message

            binding.newNotificationDot.setCardBackgroundColor(configRepository.getSelectedColor())

            // Each branch sets typeface, visibility and text, because a recycled holder still
            // carries the previous row's state.
            if (notification.isRead) {
                // Seen
                binding.notificationTitle.setTypeface(binding.notificationBody.typeface, Typeface.NORMAL)
                binding.notificationBody.setTypeface(binding.notificationBody.typeface, Typeface.NORMAL)

                binding.newNotificationDot.hide()
                binding.sentAgo.hide()
            } else {
                // Unseen
                binding.notificationTitle.setTypeface(binding.notificationBody.typeface, Typeface.BOLD)
                binding.notificationBody.setTypeface(binding.notificationBody.typeface, Typeface.BOLD)

                binding.newNotificationDot.show()
                binding.sentAgo.show()
                // Relative send time is shown only for unread notifications.
                binding.sentAgo.text = notification.createdAt.timeAgo()
            }

            (binding.container.background as GradientDrawable).setColor(
                when (notification.isRead) {
                    // Read rows get the darker background. The container's background must be a
                    // GradientDrawable, or the cast throws.
                    true -> backgroundColorNotificationRead
                    else -> backgroundColorNotificationUnread
                }
            )

            binding.notificationImage.setBackgroundColor(configRepository.getMenuBackground())
            // With no logo yet, the image keeps only the menu background colour and nothing is
            // loaded.
            appBrandingLogo?.let {
                Glide.with(binding.root.context).load(ImageRequest().getUrl(it)).into(binding.notificationImage)
            }
        }
    }

    private var appBrandingLogo: String? = null
    fun setAppBrandingLogo(logo: String) {
        // The logo is shared by every row, so all rows are rebound. An unchanged logo skips that
        // redraw.
        if (appBrandingLogo != logo) {
            appBrandingLogo = logo
            notifyDataSetChanged()
        }
    }

    /**
     * Injected lazily, on the first bind that reads it.
     */
    private val configRepository: ConfigRepository by inject()
    private val userRepository: UserRepository by inject()

    private val backgroundColorNotificationRead = Color.parseColor("#101010")
    private val backgroundColorNotificationUnread = Color.parseColor("#1D1C1C")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListViewHolder {
        val binding = ItemNotificationListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationListViewHolder, position: Int) {
        val notification = getItem(position)

        if (notification != null) {
            holder.bind(notification)
        }
    }

    /**
     * Same id means same row. Contents are compared with the model's equals, so a change such as
     * isRead triggers a rebind.
     */
    class NotificationComparator : DiffUtil.ItemCallback<Notification>() {
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }
    }
}
