package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.UserContent
import retrofit2.Response

/**
 * No callback is invoked, whether the request succeeds or fails.
 */
class SetVideoWatchedStatusCallback {
  suspend operator fun invoke(
    response: Response<List<UserContent>>
  ) {
    // the returned list is read but not used
    response.body()
  }
}
