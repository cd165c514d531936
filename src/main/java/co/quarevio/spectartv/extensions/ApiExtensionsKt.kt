package co.quarevio.spectartv.extensions

/**
 * Fills the placeholders of a module uri. hasAccessToken = false is for uris called without a
 * token: their "/access_token/{access_token}" pair is dropped.
 */
fun String.setUrlPath(
    sessionId: String? = null,
    accessToken: String? = null,
    applicationLanguage: String? = null,
    appId: String? = null,
    partnerId: String? = null,
    token: String? = null,
    formatJson: Boolean = true,
    hasAccessToken: Boolean = true
): String {
    var urlPath = this

    sessionId?.let { urlPath = urlPath.replace("{session_id}", it) }
    if (!hasAccessToken) urlPath = urlPath.replace("/access_token/{access_token}", "")
    accessToken?.let { urlPath = urlPath.replace("{access_token}", it) }
    appId?.let { urlPath = urlPath.replace("{application_id}", it) }
    partnerId?.let { urlPath = urlPath.replace("{partner_id}", it) }
    token?.let { urlPath = urlPath.replace("{TOKEN}", it) }
    // A null argument leaves its placeholder untouched. "a/{session_id}" with "s1" gives
    // "a/s1/format/json".
    if (formatJson)
        urlPath += "/format/json"

    // Language is substituted after the suffix is added and only when "{language}" is present.
    applicationLanguage?.let {
        if (urlPath.contains("{language}"))
            urlPath = urlPath.replace("{language}", it)
    }

    return urlPath
}

/**
 * Playback url of a media asset: "{TOKEN}" becomes the secure streaming token. A media url gets
 * no "/format/json" suffix. VOD assets (isLive = false) and live streams carry the token the same
 * way.
 */
fun setUrlPath(url: String, token: String?, isLive: Boolean): String =
    url.setUrlPath(token = token, formatJson = false)

fun String.setVscUrl(vsc: String?): String {
    // A null vsc returns the string unchanged.
    return vsc?.let {
        replace("{vsc}", it)
    } ?: this
}
