package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.extensions.setUrlPath

class UserRepository: BaseRepository() {

    private fun getDeviceListUrl(): String? {
        return userConfigData.modules?.appInstallation?.resources?.list?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    /**
     * If the delete uri is not configured, this returns a string starting with "null" rather than
     * null, because String? + String renders null as "null". A null id appends "/id/null".
     */
    private fun getDeviceDeleteUrl(id: String?): String {
        return userConfigData.modules?.appInstallation?.resources?.delete?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/id/" + id
    }

    /**
     * Same null handling as the delete URL: a missing activate uri yields
     * "null/activation_password/...". Use the no-argument overload when a null result is needed.
     */
    private fun getDeviceActivateUrl(password: String?): String {
        return userConfigData.modules?.appInstallation?.resources?.activate?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        } + "/activation_password/" + password
    }

    private fun getDeviceActivateUrl(): String? {
        return userConfigData.modules?.appInstallation?.resources?.activate?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getDeviceUpdateUrl(): String? {
        return userConfigData.modules?.appInstallation?.resources?.update?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getUpdateUserUrl(): String? {
        return userConfigData.modules?.user?.resources?.update?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getDeleteUserUrl(): String? {
        return userConfigData.modules?.user?.resources?.delete?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getLocalizationUrl(): String? {
        // The language source is returned as configured, without session or token values.
        return userConfigData.languageSource
    }

    private fun getSendNotificationCallBackUrl(url: String): String {
        return ("https://tv-portal.example/".dropLast(1) + url)
            .setUrlPath(userConfigData.sessionId, accessToken)
    }

    private fun getFetchEpgInfoUrl(epgId: String): String {
        // epgId is interpolated before setUrlPath runs. The {session_id} and {access_token}
        // placeholders stay in the template for that call.
        return "https://tv-portal.example/client_api.php/epg/list/session_id/{session_id}/access_token/{access_token}/id/$epgId/format/json"
            .setUrlPath(userConfigData.sessionId, accessToken)
    }

    private fun getPurchaseListUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.list?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getSubscriptionCardDetails(): String? {
        return userConfigData.modules?.purchase?.resources?.cardDetails?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    /**
     * A missing contentBuyOptions uri or a null videoId shows up as the text "null" in the result,
     * never as a null return.
     */
    private fun getPurchaseContentBuyOptionUrl(videoId: String?): String {
        return userConfigData.modules?.purchase?.resources?.contentBuyOptions?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/video_id/" + videoId
    }

    private fun getPurchaseCreateUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.create?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    /**
     * The placeholders are replaced after setUrlPath. {recurring_payment} is always "false" here,
     * and the result is null when the paymentData uri is absent.
     */
    private fun getPaymentDataUrl(offerCode: String): String? {
        return userConfigData.modules?.purchase?.resources?.paymentData?.uri?.setUrlPath(
            userConfigData.sessionId, accessToken
        )?.replace("{offer_code}", offerCode)?.replace("{recurring_payment}", "false")
    }

    fun getPurchaseListRefreshInterval(): String? =
        userConfigData.modules?.purchase?.resources?.list?.attributes?.refreshInterval

    private fun getCancelPackageUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.cancelPackage?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    fun getBaseRepo(): String? {
        // The transform uri is returned raw, with no session or token applied.
        return userConfigData.modules?.image?.resources?.transform?.uri
    }

    private fun getUserContentCreateUrl(): String? {
        return userConfigData.modules?.userContent?.resources?.create?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getUserContentListUrl(): String? {
        return userConfigData.modules?.userContent?.resources?.list?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    /**
     * A missing uri or a null id becomes the text "null" inside the string, as with the device
     * delete URL.
     */
    private fun getUserContentDeleteUrl(id: String?): String {
        return userConfigData.modules?.userContent?.resources?.delete?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/id/" + id
    }

    /**
     * A null tvShowId appends "/serie_id/null".
     */
    private fun getLastWatchedEpisodeUrl(tvShowId: String?): String {
        return userConfigData.modules?.userContent?.resources?.lastWatched?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/serie_id/" + tvShowId
    }

    private fun getUserOwnedPackagesUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.listOwnedPackages?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getSubscriptionPackagesUrl(): String? {
        // This is the only URL here that also passes the profile language to setUrlPath. It may be
        // null when userProfileData is null.
        return userConfigData.modules?.packages?.resources?.list?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken,
            userProfileData?.applicationLanguage
        )
    }


    private fun getUserRatingRequestUrl(videoId: String): String? {
        val urlListRating = userConfigData.modules?.userRating?.resources?.list?.uri
        val finalUrl = when {
            // The check looks for "video_id", but only the braced "{video_id}" is replaced. Any
            // other template passes through unchanged.
            urlListRating?.contains("video_id") == true -> urlListRating.replace("{video_id}", videoId)
            else -> urlListRating
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun createRatingRequestUrl(videoId: String): String? {
        val createRatingUrl = userConfigData.modules?.userRating?.resources?.create?.uri
        val finalUrl = when {
            createRatingUrl?.contains("video_id") == true -> createRatingUrl.replace("{video_id}", videoId)
            else -> createRatingUrl
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun updateRatingRequestUrl(videoId: String): String? {
        val urlUpdateRating = userConfigData.modules?.userRating?.resources?.update?.uri
        val finalUrl = when {
            // The update template uses "{id}", but it is still filled with videoId. Any URL
            // containing "id" passes this check.
            urlUpdateRating?.contains("id") == true -> urlUpdateRating.replace("{id}", videoId)
            else -> urlUpdateRating
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun deleteRatingRequestUrl(videoId: String): String? {
        val deleteRatingUrl = userConfigData.modules?.userRating?.resources?.delete?.uri
        val finalUrl = when {
            deleteRatingUrl?.contains("video_id") == true -> deleteRatingUrl.replace("{video_id}", videoId)
            else -> deleteRatingUrl
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getResetPurchasePin(): String? {
        return userConfigData.modules?.user?.resources?.resetPurchasePin?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }
}
