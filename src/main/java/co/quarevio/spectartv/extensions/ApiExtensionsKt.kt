package co.quarevio.spectartv.extensions

fun String.setUrlPath(
    sessionId: String? = null,
    accessToken: String? = null,
    language: String? = null,
    appId: String? = null,
    partnerId: String? = null,
    token: String? = null,
    formatJson: Boolean = true
): String {
    var urlPath = this

    sessionId?.let { urlPath = urlPath.replace("{session_id}", it) }
    accessToken?.let { urlPath = urlPath.replace("{access_token}", it) }
    appId?.let { urlPath = urlPath.replace("{application_id}", it) }
    partnerId?.let { urlPath = urlPath.replace("{partner_id}", it) }
    token?.let { urlPath = urlPath.replace("{TOKEN}", it) }
    // A null argument leaves its placeholder untouched. "a/{session_id}" with "s1" gives
    // "a/s1/format/json".
    if (formatJson)
        urlPath += "/format/json"

    // Language is substituted after the suffix is added and only when "{language}" is present.
    language?.let {
        if (urlPath.contains("{language}"))
            urlPath = urlPath.replace("{language}", it)
    }

    return urlPath
}

fun String.setVscUrl(vsc: String?): String {
    // A null vsc returns the string unchanged.
    return vsc?.let {
        replace("{vsc}", it)
    } ?: this
}
