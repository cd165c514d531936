package co.quarevio.spectartv.data.model

/**
 * Stored in parcels by name, so renaming a constant breaks parcels written before.
 */
enum class VideoType {
    VOD, AOD, EPG, CHANNEL, PPV
}
