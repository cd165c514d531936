package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.ReminderListResponse
import co.quarevio.spectartv.utils.JsonUtil
import okhttp3.ResponseBody
import retrofit2.Response

fun fetchReminderListResponseHandler(
    response: Response<ResponseBody>,
    callback: () -> Unit,
    model: LiveTvViewModel
) {
    // Normalize the payload: an empty description object becomes a string,
    // a single reminder object becomes a one-element list
    var resp = response.body()?.string().toString().replace("\"description\":{}", "\"description\":\"\"")
    // This wraps a lone reminder object: `{"reminder":{…}}` becomes `{"reminder":[{…}}`, the last
    // two characters are cut off, and `}]}` closes the array and the outer object again.
    if (resp.contains("\"reminder\":{")) {
        resp = resp.replace("\"reminder\":{", "\"reminder\":[{")
        resp = resp.substring(0, resp.length - 2)
        resp += "}]}"
    }
    // Any parse exception gives null, which leaves the existing reminder list and the reminder
    // check untouched.
    val respDataObject = try {
        JsonUtil.moshi.adapter(ReminderListResponse::class.java).fromJson(resp)
    } catch (e: Exception) {
        null
    }
    respDataObject?.reminder?.let {
        model.viewState.reminderList = it.toMutableList()
        model.checkForReminders()
    }
    // The callback runs whether or not parsing succeeded.
    callback()
}
