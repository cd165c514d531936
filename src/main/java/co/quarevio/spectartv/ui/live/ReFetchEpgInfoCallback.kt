/*
 * Passes the first programme of an EPG response to the view model, which answers through callBack;
 * a missing or empty list reports null instead.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgData
import co.quarevio.spectartv.data.model.EpgProgramme
import retrofit2.Response

class ReFetchEpgInfoCallback(
  private val callBack: (EpgProgramme?) -> Unit,
  private val model: LiveTvViewModel
) : (Response<EpgData>?) -> Unit {
  override fun invoke(response: Response<EpgData>?) {
    if (response?.body()?.programmeList != null) {
      response.body()?.programmeList?.let {
        if (it.isNotEmpty()) {
          // Entries after index zero are ignored.
          model.onEpgInfoResponse(it[0], callBack)
        } else {
          callBack.invoke(null)
        }
      }
    } else {
      callBack.invoke(null)
    }
  }
}
