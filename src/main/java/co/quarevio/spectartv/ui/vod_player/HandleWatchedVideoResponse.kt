/*
 * Reads the body of a watched-video list response into a local value.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.UserContent
import retrofit2.Response

private fun handleWatchedVideoResponse(response: Response<List<UserContent>>) {
    val video = response.body()
}
