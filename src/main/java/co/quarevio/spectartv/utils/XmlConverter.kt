package co.quarevio.spectartv.utils

import android.os.Handler
import android.os.Looper
import co.quarevio.spectartv.data.model.LocalizationResponse
import co.quarevio.spectartv.data.source.remote.XmlService
import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads XML documents through XmlService and parses them with Simple XML.
 */
class XmlConverter(private val xmlService: XmlService) {

    /**
     * Fetches the XLIFF app strings from url and hands the parsed result to callback on the main
     * thread; a failed request, an error status or an unreadable body gives null.
     */
    fun fetchAppLocalization(url: String?, callback: (LocalizationResponse?) -> Unit) {
        xmlService.getLocalization(url).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val localization = try {
                    response.body()?.string()?.let {
                        LocalizationResponse(Persister().read(LocalizationResponse.Xliff::class.java, it, false))
                    }
                } catch (e: Exception) {
                    null
                }
                onMainThread { callback(localization) }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                onMainThread { callback(null) }
            }
        })
    }

    private fun onMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
