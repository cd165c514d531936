/*
 * Binds one pay-per-view row item to its layout and shows a live countdown to the item's start
 * time. Once that time is reached, it reveals a play button whose taps are forwarded. bindView
 * fills the views, parses the start time into ppvDate and calls setupTimeTicker. The attach
 * listener reruns setupTimeTicker from the same ppvDate. Each timer tick goes through
 * onPPVCountTick and the finish goes through onPPVReady, and these two methods alone set
 * isPPVReadyForPlay, which the play click checks.
 */
package co.quarevio.spectartv.ui.vod.ppv

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.PpvVodItemLayoutBinding
import co.quarevio.spectartv.extensions.getPPVDate
import co.quarevio.spectartv.extensions.getPPVTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.setBackgroundTint
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.vod.home.HeaderVodViewPagerAdapter
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization

import com.bumptech.glide.Glide

import java.util.Calendar
import java.util.Date

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PpvViewHolder(
    val binding: PpvVodItemLayoutBinding
) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * False while counting down or when no start time is known; taps on the play button do nothing
     * until onPPVReady sets it.
     */
    var isPPVReadyForPlay = false


    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept after binding so that reattaching the view can restart the countdown for this item
     * without binding it again.
     */
    private var ppvDate: Date? = null

    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    init {
        // The countdown runs only while the item is on screen: leaving the list cancels it, and
        // coming back starts it again from the current time.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = setupTimeTicker(ppvDate)
            override fun onViewDetachedFromWindow(v: View) { countDownTimer?.cancel() }
        })
    }

    private fun setupTimeTicker(ppvDate: Date?) {
        // A recycled holder must not keep ticking for the previously bound item
        countDownTimer?.cancel()
        // With no start time, no new timer starts and the views and flag go to the not ready state.
        if (ppvDate == null) {
            onPPVCountTick("")
            return
        }
        val date = Calendar.getInstance()
        val currentDate = date.time

        // Once the start time has passed this is zero or negative, and CountDownTimer then calls
        // onFinish right away, so the item goes straight to the ready state.
        val timeDifferenceMillis = ppvDate.time - currentDate.time
        updateCountdownTimer(timeDifferenceMillis)
    }

    private fun updateCountdownTimer(timeDifferenceInMillis: Long) {
        // Ticks every 1000 ms; each tick gets the milliseconds still remaining.
        countDownTimer = object : CountDownTimer(timeDifferenceInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Totals are cumulative and the helpers below reduce each to its own unit by
                // modulo. For example, 90061000 ms gives 90061 s, 1501 min, 25 h and 1 day, which
                // shows as 1 day, 1 hour, 1 minute, 1 second.
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24

                // The leading space separates the localized label from the first number.
                var countdownText = " "
                countdownText += getDayText(days)
                countdownText += getHoursText(hours)
                countdownText += getMinutesText(minutes)
                countdownText += getSecondsText(seconds)

                val whiteText = Localization.getByResName("lbl_content_starts_in")
                val spannableText = SpannableString(whiteText + countdownText)
                // Only the label part takes the configured color, and the numbers keep the view's
                // own text color.
                spannableText.setSpan(ForegroundColorSpan(configRepository.getSelectedColor()), 0, whiteText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                onPPVCountTick(spannableText)
            }

            override fun onFinish() {
                onPPVReady()
            }
        }

        countDownTimer?.start()
    }

    fun bindView(
        vodVideo: VodRowItem,
        clickListener: HeaderVodViewPagerAdapter.HeaderClickListener?
    ) {
        // Tablets load a different header image for the same id; with no id the URL stays null.
        val headerImageUrl = vodVideo.id?.let {
            if(binding.root.context.isTablet()) {
                ImageLoadHelper.getHeaderTabletVodImage(
                    userRepository.baseRepo,
                    it
                )
            } else {
                ImageLoadHelper.getHeaderVodImage(
                    userRepository.baseRepo,
                    it
                )
            }
        }

        val typeface = ResourcesCompat.getFont(binding.root.context, R.font.woff_font)
        binding.ppvTitle.typeface = typeface
        binding.ppvTime.typeface = typeface
        binding.playPpvForText.typeface = typeface
        binding.playPpvForTime.typeface = typeface

        binding.ppvTitle.text = vodVideo.title
        binding.ppvTime.text = vodVideo.ppvStartTime?.getPPVTime()
        Glide
            .with(binding.root)
            .load(ImageRequest().getUrl(headerImageUrl))
            .into(binding.ppvImage)

        // A missing or unparsable start time leaves ppvDate null, so the ticker shows an empty
        // countdown and the item never becomes playable.
        ppvDate = vodVideo.ppvStartTime?.getPPVDate()
        setupTimeTicker(ppvDate)

        binding.playPpvButton.setBackgroundTint(configRepository.getSelectedColor())

        // The item is passed to the listener only after the countdown has finished; earlier taps
        // are dropped.
        binding.playPpvButton.setOnSafeClickListener {
            if(isPPVReadyForPlay) {
                clickListener?.onItemClick(vodVideo, false)
            }
        }
    }

    private fun getDayText(days: Long): String {
        // Days are reduced modulo 365, so a countdown of 366 days shows as 1 day.
        val d = (days % 365).toInt()
        // Zero units produce no text, and singular and plural use separate labels; every non-empty
        // part ends with a space so the parts can be joined.
        return if (d > 1)
            "${d} ${Localization.getByResName("lbl_vod_ppv_days")} "
        else if (d == 1)
            "${d} ${Localization.getByResName("lbl_vod_ppv_day")} "
        else
            ""
    }

    private fun getHoursText(hours: Long): String {
        // Hours left over after whole days, 0 to 23.
        val h = (hours % 24).toInt()
        return if (h > 1)
            "${h} ${Localization.getByResName("lbl_vod_ppv_hours")} "
        else if (h == 1)
            "${h} ${Localization.getByResName("lbl_vod_ppv_hour")} "
        else
            ""
    }

    private fun getMinutesText(minutes: Long): String {
        // Minutes left over after whole hours, 0 to 59.
        val m = (minutes % 60).toInt()
        return if (m > 1)
            "${m} ${Localization.getByResName("lbl_vod_ppv_minutes")} "
        else if (m == 1)
            "${m} ${Localization.getByResName("lbl_vod_ppv_minute")} "
        else
            ""
    }

    private fun getSecondsText(seconds: Long): String {
        // Seconds left over after whole minutes, 0 to 59.
        val s = (seconds % 60).toInt()
        return if (s > 1)
            "${s} ${Localization.getByResName("lbl_vod_ppv_seconds")} "
        else if (s == 1)
            "${s} ${Localization.getByResName("lbl_vod_ppv_second")} "
        else
            ""
    }

    /**
     * Swaps the countdown for the play button and relabels the text beside it, then enables the
     * click.
     */
    private fun onPPVReady() {
        binding.playPpvForTime.hide()
        binding.playPpvButton.show()
        binding.playPpvForText.text = Localization.getByResName("lbl_play")
        isPPVReadyForPlay = true
    }

    /**
     * Also used with an empty string when there is no start time; it hides the play button and
     * disables the click again.
     */
    private fun onPPVCountTick(countdownText: CharSequence) {
        binding.playPpvForTime.show()
        binding.playPpvButton.hide()
        binding.playPpvForTime.text = countdownText
        isPPVReadyForPlay = false
    }
}
