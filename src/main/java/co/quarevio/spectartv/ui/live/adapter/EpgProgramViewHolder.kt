/*
 * Draws one programme cell in an EPG row and sends its taps to an EpgClickListener. bindView
 * stores the listener and both positions, sets the title and start time, then picks a current,
 * past or future style from the programme's start and stop. Each style sets the text colour, the
 * icon, its description and the icon's click action. A parental-lock check then decides whether
 * the lock overlay replaces the icon, and sets the whole-row click with that lock result.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.EpgProgramItemLayoutBinding
import co.quarevio.spectartv.extensions.formatToTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isAfter
import co.quarevio.spectartv.extensions.isBefore
import co.quarevio.spectartv.extensions.isCatchupOldMoreThenAllowed
import co.quarevio.spectartv.extensions.isNow
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.IconHelper
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgProgramViewHolder(val binding: EpgProgramItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * The icon click lambdas read these fields when tapped, not when created, so they always see
     * the values from the latest bindView on this holder.
     */
    private var mClickListener: EpgClickListener? = null
    private var mCurrentPosition: Int? = null
    private var mParentPosition: Int = 0
    private val configRepository: ConfigRepository by inject()

    fun bindView(
        epgProgramme: EpgProgramme, position: Int, parentPosition: Int,
        currentChannel: EpgChannel?, clickListener: EpgClickListener?,
    ) {
        mClickListener = clickListener
        mCurrentPosition = position
        mParentPosition = parentPosition

        binding.programName.text = epgProgramme.title
        // The past style may give the container a highlight for catchup, so the background is
        // cleared on every bind before a style is chosen for this reused view.
        binding.container.setBackgroundColor(Color.TRANSPARENT)

        epgProgramme.epgAttributes?.let { epgAttributes ->
            binding.programTime.text = epgAttributes.start?.formatToTime()

            // The order of checks matters because a programme on air now could also pass the later
            // checks; under Config.isHajduk() the current check is skipped and such a programme
            // falls through to them.
            if (isNow(epgAttributes.start, epgAttributes.stop) && !Config.isHajduk()) {
                // Now program
                showNowProgramView(epgProgramme)
            } else if (epgAttributes.start.isBefore()) {
                // Past program
                showPastProgramView(epgProgramme)
            } else if (epgAttributes.stop.isAfter()) {
                // Future program
                showFutureProgramView(epgProgramme)
            }

        }

        // Parental control
        binding.parentalControlText.text = Localization.getByResName("lbl_parental_control")

        // A programme is adult when its own flag equals 1 or the channel is marked adult; a null
        // channel counts as not adult.
        val isAdult = epgProgramme.isAdult == 1 || (currentChannel?.isAdult ?: false)
        // The lock decision comes back through this callback, so the overlay and the row click are
        // set only once it runs, and the click then carries the same isLocked value.
        LockVideoUtil().checkIfLocked(isAdult, epgProgramme.rating?.value) { isLocked ->
            if (isLocked) {
                binding.parentControlHolder.show()
                binding.programIcon.hide()
                binding.lockedImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_lock
                    )
                )
            } else {
                binding.parentControlHolder.hide()
                binding.programIcon.show()
            }

            // Unlike the icon listeners, the row click captures the position and parentPosition
            // arguments of this bind directly.
            binding.root.setOnClickListener { mClickListener?.onProgramClicked(epgProgramme, isLocked, position, parentPosition) }
        }
    }

    private fun showFutureProgramView(epgProgramme: EpgProgramme) {
        binding.programTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
        binding.programName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))

        // Reminder icon
        if (epgProgramme.isReminder) {
            binding.programIcon.contentDescription = binding.root.resources.getString(R.string.reminder_clicked_desc)
            val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_reminder_clicked)
            // A set reminder is tinted with the configured selected colour, while the unset icon
            // is tinted white.
            binding.programIcon.setImageDrawable(icon?.apply { DrawableCompat.setTint(icon, configRepository.getSelectedColor()) })
        } else {
            binding.programIcon.contentDescription = binding.root.resources.getString(R.string.reminder_not_clicked_desc)
            val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_reminder)
            binding.programIcon.setImageDrawable(icon?.apply { DrawableCompat.setTint(icon, Color.WHITE) })
        }

        // CGT hides the reminder icon
        if (Config.isCgt()) {
            // Only the past and current styles call show() on this holder, so a reused holder
            // hidden here becomes visible again when it later shows one of those.
            binding.programIconHolder.hide()
        }

        binding.programIcon.setOnSafeClickListener { mClickListener?.onReminderClicked(epgProgramme) }
    }

    private fun showPastProgramView(epgProgramme: EpgProgramme) {
        binding.programIconHolder.show()

        binding.programTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
        binding.programName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))

        // Catchup is offered only when all three hold: the catchup value is the string "1", the
        // start is not older than catchupDurationInHours allows, and catchup is enabled for the
        // channel.
        if (epgProgramme.catchup?.value == "1"
            && !epgProgramme.epgAttributes?.start.isCatchupOldMoreThenAllowed(epgProgramme.catchupDurationInHours)
            && epgProgramme.isCatchupForChannelEnabled
        ) {
            // isCatchupPlaying is nullable and has three cases: true shows pause on a highlighted
            // background, false shows play on a highlighted background, and null shows the plain
            // catchup icon on a transparent one.
            if (epgProgramme.isCatchupPlaying == true) {
                binding.container.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.card_clicked_bg))
                val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_pause_small)
                binding.programIcon.setImageDrawable(icon)
                binding.programIcon.setOnSafeClickListener { mClickListener?.onCatchupPaused(epgProgramme, mCurrentPosition, mParentPosition) }
                binding.programIcon.contentDescription = binding.root.resources.getString(R.string.pause_button_desc)
                // Each catchup case returns early so the clearing code at the end, which is meant
                // for programmes without catchup, does not run.
                return
            }
            if (epgProgramme.isCatchupPlaying == false) {
                binding.container.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.card_clicked_bg))
                val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_play_small)
                binding.programIcon.setImageDrawable(icon)
                binding.programIcon.setOnSafeClickListener { mClickListener?.onCatchupPlay(epgProgramme, mCurrentPosition, mParentPosition) }
                binding.programIcon.contentDescription = binding.root.resources.getString(R.string.play_button_desc)
                return
            }
            binding.container.setBackgroundColor(Color.TRANSPARENT)

            // getIconRes may return null, and then the icon keeps whatever drawable it already had
            // while still getting the catchup click action.
            IconHelper().getIconRes("cutv")?.let { icon ->
                binding.programIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, icon))
            }
            binding.programIcon.setOnSafeClickListener { mClickListener?.onCatchupClicked(epgProgramme, mCurrentPosition, mParentPosition) }
            binding.programIcon.contentDescription = binding.root.resources.getString(R.string.catchup_button_desc)
            return
        }

        // A past programme without catchup gets no icon, and its listener and clickability are
        // removed so a reused view cannot fire a stale action.
        binding.programIcon.setImageDrawable(null)
        binding.programIcon.setOnClickListener(null)
        binding.programIcon.isClickable = false
    }

    private fun showNowProgramView(epgProgramme: EpgProgramme) {
        binding.programIconHolder.show()

        // Text and icon use the selected colour, which sets the programme on air apart from the
        // white text of past and future programmes.
        binding.programTime.setTextColor(configRepository.getSelectedColor())
        binding.programName.setTextColor(configRepository.getSelectedColor())
        val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_live_play)
        binding.programIcon.setImageDrawable(icon?.apply { DrawableCompat.setTint(icon, configRepository.getSelectedColor()) })
        binding.programIcon.setOnSafeClickListener { mClickListener?.onLivePlayClicked(epgProgramme, mParentPosition) }
        binding.programIcon.contentDescription = binding.root.resources.getString(R.string.back_to_live_button_desc)
    }
}
