/*
 * Wraps a non-empty URL in a Glide GlideUrl carrying the User-Agent header from Config, and
 * returns null for null or empty input.
 */
package co.quarevio.spectartv.utils

import android.text.TextUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class ImageRequest {

    fun getUrl(url: String?): GlideUrl? =
        if (TextUtils.isEmpty(url)) null
        else
            GlideUrl(
                url, LazyHeaders.Builder()
                    .addHeader("User-Agent", Config.getUserAgent())
                    .build()
            )
}
