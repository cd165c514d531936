package co.quarevio.spectartv.data.repository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Hands the error body of the concurrency check (or null) to the callback; failures are ignored
class `UserRepository$fetchVodStreamingConcurrencyStatus$1` internal constructor(
    private val callBack: (String?) -> Unit
) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {}

    override fun onResponse(
        call: Call<String>,
        response: Response<String>
    ) {
        // A successful response has no error body, so the callback gets null; the body can be read
        // only once.
        callBack.invoke(response.errorBody()?.string())
    }
}
