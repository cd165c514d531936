/*
 * Collects LiveTvViewEvent values for the live TV fragment; it acts only on ProgrammeDataUpdate
 * and ignores every other event. On an update it first repeats delayedPrePlay for the currently
 * clicked programme, if there is one. It then takes the page at the event's position and keeps
 * that page's programmes that belong to the current channel. With no matches the fragment shows a
 * not-available state; otherwise it shows the available state and the programme adapter gets the
 * full list, the channel, the position and the catchup flag.
 */
package co.quarevio.spectartv.ui.live

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

internal class ProgrammeDataCollector(
    private val fragment: LiveTvFragment,
) : FlowCollector<LiveTvViewEvent> {
    override suspend fun emit(value: LiveTvViewEvent) {
        when (value) {
            is LiveTvViewEvent.ProgrammeDataUpdate -> {
                fragment.mViewModel.viewState.currentClickedProgram?.let { program ->
                    fragment.mViewModel.delayedPrePlay(program)
                }
                Log.d("Test EPG Play", "ProgrammeDataUpdate - 1")
                val eventValue = value
                Log.d("New EPG Test", "ProgrammeDataUpdate: ${eventValue.position}")
                // A null list skips the availability update completely.
                eventValue.viewPagerDataList?.let { viewPagerDataList ->
                    // Programmes of the selected page that belong to the current channel
                    val events =
                        viewPagerDataList[eventValue.position].programData?.filter { program ->
                            program.epgAttributes?.channel == eventValue.currentChannel?.id
                        }
                    // A page with null programData, or with no programme for this channel, both
                    // lead to the not-available state.
                    if (events.isNullOrEmpty()) {
                        fragment.setProgramNotAvailable()
                    } else {
                        fragment.setProgramAvailable()
                        fragment.programmeAdapter?.notifyDataChanged(
                            viewPagerDataList,
                            eventValue.currentChannel,
                            eventValue.position,
                            eventValue.isCatchupEnabled,
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
