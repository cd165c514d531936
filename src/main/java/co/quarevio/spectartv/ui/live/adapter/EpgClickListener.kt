/*
 * Callbacks for actions on EPG programmes: catch-up play, pause and click, reminders, programme
 * clicks and live play. The position arguments locate the programme and its parent row and may be
 * null where declared nullable.
 */
package co.quarevio.spectartv.ui.live.adapter

import co.quarevio.spectartv.data.model.EpgProgramme

interface EpgClickListener {
    fun onCatchupPlay(epgProgramme: EpgProgramme, position: Int?, parentPosition: Int);
    fun onCatchupPaused(epgProgramme: EpgProgramme, position: Int?, parentPosition: Int);
    fun onReminderClicked(epgProgramme: EpgProgramme)
    fun onCatchupClicked(epgProgramme: EpgProgramme, position: Int?, parentPosition: Int?)
    fun onProgramClicked(epgProgramme: EpgProgramme, isLocked: Boolean, position: Int?, parentPosition: Int?)
    fun onLivePlayClicked(epgProgramme: EpgProgramme, parentPosition: Int)
}
