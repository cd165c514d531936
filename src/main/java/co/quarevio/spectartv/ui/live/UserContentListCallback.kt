/*
 * Reports whether a user-content list holds a programId entry without an offset, saving the first
 * such entry on the view model.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.UserContent
import retrofit2.Response

class UserContentListCallback(
  private val callBack: (Boolean) -> Unit,
  private val programId: String,
  private val model: LiveTvViewModel
) {
  suspend operator fun invoke(response: Response<List<UserContent>>) {
    response.body()?.filter { it.epgProgramId == programId }?.forEach {
      if (it.offset == null) {
        model.viewState.watchListData = it
        callBack.invoke(true)
        // Returning here skips the final false call.
        return
      }
    }
    callBack.invoke(false)
  }
}
