package co.quarevio.spectartv.utils

import co.quarevio.spectartv.extensions.getDurationFromDisplayTimeSeconds

object VodUtil {

    /**
     * Watched share in percent (0–100) of a display-time offset ("HH:mm:ss" or "mm:ss") against
     * the display-time length, e.g. "00:30:00" of "01:00:00" gives 50. A missing or unreadable
     * value, or a zero length, gives 0.
     */
    fun getProgressFromOffset(offset: String?, maxOffset: String?): Int {
        val current = offset?.getDurationFromDisplayTimeSeconds() ?: return 0
        val max = maxOffset?.getDurationFromDisplayTimeSeconds() ?: return 0
        if (max <= 0) return 0
        return (current * 100L / max).toInt().coerceIn(0, 100)
    }
}
