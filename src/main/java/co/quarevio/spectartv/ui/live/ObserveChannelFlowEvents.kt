/*
 * Suspends while collecting channelFlowEvent and passes each event to a ProgrammeDataCollector.
 */
package co.quarevio.spectartv.ui.live

internal suspend fun LiveTvFragment.observeChannelFlowEvents() {
    mViewModel.channelFlowEvent.collect(ProgrammeDataCollector(this@observeChannelFlowEvents))
}
