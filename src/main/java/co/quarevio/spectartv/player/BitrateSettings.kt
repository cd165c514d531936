package co.quarevio.spectartv.player

/**
 * Defines bitrate settings for RTS streaming
 *
 * @property minBitrate min bitrate allowed
 * @property maxBitrate max bitrate allowed
 * @property isStartFromSmallest flag that shows if streaming should start from smallest bitrate
 * @property startMinBitrate start min bitrate
 */
data class BitrateSettings(
    val minBitrate: Int = 0,
    val maxBitrate: Int = 0,
    val isStartFromSmallest: Boolean = false,
    val startMinBitrate: Int = 0
)
