/*
 * Pairs one channel-list tab with its list of EpgChannel items.
 */
package co.quarevio.spectartv.data.model

data class ChannelViewPagerData(
    val group: GroupChannel,
    val list: List<EpgChannel>
)
