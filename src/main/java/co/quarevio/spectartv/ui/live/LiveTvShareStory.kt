/*
 * Builds a story share for a programme by passing the activity, a resized copy of the given
 * programme's image and a programme link built from the fragment's view state to
 * ShareUtil.shareInstaStory.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.getScreenHeight
import co.quarevio.spectartv.utils.applySize
import co.quarevio.spectartv.utils.ShareUtil

class LiveTvShareStory (
    private val fragment: LiveTvFragment,
    private val currentClickedProgramme: EpgProgramme?
) {
    fun share() {
        // Background image scaled to half the screen height
        val backgroundImage = currentClickedProgramme?.image?.let {
            it.applySize(
                getScreenHeight(fragment.requireActivity()) / 2
            )
        }
        // The link's channel URL and program_id come from the view model's current channel and
        // program, not the constructor's programme; backgroundImage stays null when that programme
        // or its image is null.
        ShareUtil.shareInstaStory(
            fragment.requireActivity(),
            backgroundImage,
            "${fragment.mViewModel.viewState.currentClickedChannel?.shareUrl}?program_id=${
                fragment.mViewModel.viewState.currentClickedProgram?.epgAttributes?.id
            }"
        )
    }
}
