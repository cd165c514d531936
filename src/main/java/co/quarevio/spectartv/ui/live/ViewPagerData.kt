package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgDailyItem
import co.quarevio.spectartv.data.model.EpgProgramme

/**
 * One EPG day tab: the day entry of the dump and its programmes, null until the day is loaded.
 */
data class ViewPagerData(
    val epgItem: EpgDailyItem,
    var programData: List<EpgProgramme>?
)
