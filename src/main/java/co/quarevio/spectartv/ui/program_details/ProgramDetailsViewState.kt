/*
 * Mutable holder for a reminder programme and watch-list content, both null until assigned.
 */
package co.quarevio.spectartv.ui.program_details

import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.UserContent

data class ProgramDetailsViewState(
    var reminder: EpgProgramme? = null,
    var watchListData: UserContent? = null,
)
