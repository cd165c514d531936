/*
 * Reports whether the constructed videoId appears among a rating response's ratedContents by
 * passing true or false to the callback.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.Rating
import retrofit2.Response

class CheckIfRateLambda(private val ratedCallback: (Boolean) -> Unit,
                        private val videoId: String
) {

    suspend operator fun invoke(response: Response<Rating>) {
        val ratings = response.body()
        var isRated = false
        ratings?.let {
            it.ratedContents?.forEach { ratedContent ->
                if(ratedContent.id==videoId){
                    isRated = true

                }

            }
            // Called only when the body exists; a null ratedContents list yields false.
            ratedCallback(isRated)


        }

    }
}
