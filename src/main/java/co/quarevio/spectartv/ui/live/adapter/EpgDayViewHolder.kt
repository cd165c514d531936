/*
 * Binds one day's programmes into a nested list. bindView shows the list, attaches the shared
 * adapter and, 400 ms later, scrolls to the programme airing now. showProgress hides the list
 * behind a progress bar until the next bindView shows it again, and scrollToItem lets the caller
 * jump to any row.
 */
package co.quarevio.spectartv.ui.live.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.databinding.EpgDayItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isNow
import co.quarevio.spectartv.extensions.show

class EpgDayViewHolder(val binding: EpgDayItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(programData: List<EpgProgramme>?, epgAdapter: EpgAdapter) {
        binding.epgProgrammeList.show()
        binding.epgProgrammeList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.epgProgrammeList.adapter = epgAdapter

        binding.epgProgrammeList.postDelayed({
            checkIfNow(programData) { position ->
                if (position > 0)
                    binding.epgProgrammeList.scrollToPosition(position)
            }
        }, 400)
    }

    /**
     * Reports the index of the first programme whose start and stop span now. Programmes without
     * attributes are skipped, and a null or empty list reports 0.
     */
    private fun checkIfNow(programData: List<EpgProgramme>?, callback: (nowEventIndex: Int) -> Unit) {
        programData?.forEachIndexed { nowEventIndex, eventData ->
            eventData.epgAttributes?.apply {
                if (isNow(start, stop)) {
                    callback(nowEventIndex)
                    // Because forEachIndexed is inline, this return leaves checkIfNow itself, so
                    // the fallback callback(0) is not also fired.
                    return
                }
            }
        }
        callback(0)
    }

    fun showProgress(programData: List<EpgProgramme>?, adapter: EpgAdapter) {
        binding.progressBar.startProgress()
        binding.epgProgrammeList.hide()
    }

    fun stopProgress() {
        binding.progressBar.stopProgress()
    }

    fun scrollToItem(position: Int?) {
        position?.let { binding.epgProgrammeList.scrollToPosition(it) }
    }
}
