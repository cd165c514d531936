/*
 * Extension on VodPlayerFragment that hands getCurrentVolumeAsPercent's result to updateVolume.
 */
package co.quarevio.spectartv.ui.vod_player

internal fun VodPlayerFragment.volumeUp() {
    updateVolume(getCurrentVolumeAsPercent())
}
