/*
 * Declares two Retrofit GET calls that return raw response bodies as Call objects for callers to
 * execute.
 */
package co.quarevio.spectartv.data.source.remote

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface XmlService {

    @GET
    fun getLocalization(@Url url: String?): Call<ResponseBody?>

    @GET
    fun fetchVodStreamingUrl(@Url url: String?): Call<ResponseBody?>?

}
