package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.Genre
import co.quarevio.spectartv.data.model.GenreEntity
import co.quarevio.spectartv.data.model.Imdb
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodListingData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.VodVideo
import co.quarevio.spectartv.data.model.VodVideoOffering
import co.quarevio.spectartv.data.model.getAudioLanguageList
import co.quarevio.spectartv.data.model.getCaptionList
import co.quarevio.spectartv.data.model.getRating
import co.quarevio.spectartv.extensions.setVscUrl
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.VodUtil
import co.quarevio.spectartv.utils.getParentalMappedValue

class UserRepository : BaseRepository() {
    fun storeUserProfile(newUserProfile: UserProfile) {
        // The app-wide language, caption and audio settings are updated first, whether or not a
        // profile is already stored.
        appLanguage = newUserProfile.applicationLanguage
        setAppCaption(newUserProfile.captionLanguage)
        setAppAudio(newUserProfile.audioLanguage)

        // The first profile is stored whole; later calls merge into it, so a field left null in a
        // partial update keeps its earlier value.
        if (userProfileData == null) {
            userProfileData = newUserProfile
            return
        }

        // Merge the non-null fields of the new profile into the stored one and save it back
        val storedProfile = userProfileData
        newUserProfile.id?.let { storedProfile?.id = it }
        newUserProfile.firstName?.let { storedProfile?.firstName = it }
        newUserProfile.lastName?.let { storedProfile?.lastName = it }
        newUserProfile.email?.let { storedProfile?.email = it }
        newUserProfile.country?.let { storedProfile?.country = it }
        newUserProfile.partnerId?.let { storedProfile?.partnerId = it }
        newUserProfile.subscriberId?.let { storedProfile?.subscriberId = it }
        newUserProfile.sessionToken?.let { storedProfile?.sessionToken = it }
        newUserProfile.secureStreamingToken?.let { storedProfile?.secureStreamingToken = it }
        newUserProfile.maxAllowedDevices?.let { storedProfile?.maxAllowedDevices = it }
        newUserProfile.activeDevices?.let { storedProfile?.activeDevices = it }
        newUserProfile.pinCode?.let { storedProfile?.pinCode = it }
        getRating(newUserProfile)?.let { storedProfile?.rating = it }
        newUserProfile.useMobileNetwork?.let { storedProfile?.useMobileNetwork = it }
        newUserProfile.services?.let { storedProfile?.services = it }
        // These three fields are copied even when null, so every update overwrites them, unlike
        // the guarded fields above.
        storedProfile?.isCommentRatingsAllowed =
            newUserProfile.isCommentRatingsAllowed
        storedProfile?.deliveryZone = newUserProfile.deliveryZone
        // This is the value just taken from the new profile, so the stored language always follows
        // the latest update.
        storedProfile?.applicationLanguage = appLanguage
        storedProfile?.captionLanguage = newUserProfile.captionLanguage
        userProfileData = storedProfile
    }

    fun mapCaptionCodeToName(code: String?): String? {
        val list = userConfigData.getCaptionList()
        // Codes missing from the caption list fall back to the entry with an empty code
        val mappedCode = if (list?.none { it.code == code } == true) "" else code
        userConfigData.getCaptionList()?.forEach {captionLanguage ->
            if(captionLanguage.code == mappedCode) {
                // A localized resource name is preferred, with the config's name as the fallback.
                // If the caption list is null, nothing matches and null is returned.
                return Localization.getByResNameNullable("lbl_language_name_${mappedCode}") ?: captionLanguage.name
            }
        }
        return null
    }

    fun mapAudioCodeToName(code: String?): String? {
        // Unlike captions, an unknown audio code has no fallback entry and maps to null.
        userConfigData.getAudioLanguageList()?.forEach { audioLanguage ->
            if(audioLanguage.code == code) {
                return Localization.getByResNameNullable("lbl_language_name_${code}", false) ?: audioLanguage.name
            }
        }
        return null
    }

    fun mapLanguageCodeToName(code: String?, name: String?, isFirstOccurrence: Boolean = true): String? {
        // A null code goes into the key as the text "null", so the passed name is normally
        // returned.
        return Localization.getByResNameNullable("lbl_language_name_${code}", isFirstOccurrence) ?: name
    }

    fun storeRememberPassword(rememberPassword: Boolean) {
        setRememberPassword(rememberPassword)
    }

    private fun getVideoType(vod: VodVideo): VideoType {
        return when {
            // Order decides the type: a video flagged both as a linear channel and as audio-only
            // is a CHANNEL. Only an explicit true counts; null flags fall through to VOD.
            vod.linearChannel == true -> VideoType.CHANNEL
            vod.epgProgram == true -> VideoType.EPG
            vod.audioOnly == true -> VideoType.AOD
            vod.ppv == true -> VideoType.PPV
            else -> VideoType.VOD
        }
    }

    private fun createVodRowDataList(
        data: VodCatalogData,
        watchedVideoList: List<UserContent>? = null
    ): VodListingData {
        val listings = data.videoListings
        val vcsUrlTemplate = userConfigData.variables?.vsc?.uri
        val rowDataList = listings.map { listing ->
            val firstAlternativeId = listing.alternatives?.get(0)?.list
            val listingId = listing.id
            val listingDisplayTemplateId = listing.displayTemplate
            val listingIsAdult = listing.isAdult
            val listingType = listing.listingType
            val videoList = mapVideoListing(
                firstAlternativeId,
                watchedVideoList,
                data.videos,
                listingId,
                listingDisplayTemplateId,
                listingIsAdult,
                listingType,
                vcsUrlTemplate
            )

            // The row type is judged from its first item only; an empty or null list marks the row
            // as neither EPG nor channel.
            val isEPG = videoList?.firstOrNull()?.videoType == VideoType.EPG
            val isChannel = videoList?.firstOrNull()?.videoType == VideoType.CHANNEL
            // In sound mode channel rows keep only their audio-only items
            val mappedVideoList = if (isSoundModeOn() && isChannel) {
                videoList?.filter { it.audioOnly }
            } else {
                videoList
            }

            VodRowData(
                listing.name,
                listing.description,
                mappedVideoList,
                listing.displayTemplate,
                listing.thumbnailUrl,
                listing.id,
                isEPG
            )
        }
        return VodListingData(rowDataList)
    }

    private fun mapVideoListingByVideos(
        watchedVideoList: List<UserContent>?,
        videos: List<VodVideo>,
        listingId: String?,
        listingDisplayTemplateId: String?,
        listingIsAdult: Boolean?,
        listingType: String?,
        vcsUrlTemplate: String?
    ): List<VodRowItem> {
        return videos.map { video ->
            mapVodRowItem(
                video.id,
                watchedVideoList,
                video,
                listingId,
                listingDisplayTemplateId,
                listingIsAdult,
                listingType,
                vcsUrlTemplate
            )
        }
    }

    private fun mapVideoListing(
        list: List<String>?,
        watchedVideoList: List<UserContent>?,
        videos: List<VodVideo>,
        listingId: String?,
        listingDisplayTemplateId: String?,
        listingIsAdult: Boolean?,
        listingType: String?,
        vcsUrlTemplate: String?
    ): List<VodRowItem>? {
        // Ids with no matching video are dropped, and the rest keep the listing's order. If an id
        // appears twice among the videos, the first match wins. A null id list gives null.
        return list?.filter { videoId -> videos.any { it.id == videoId } }?.map { videoId ->
            mapVodRowItem(
                videoId,
                watchedVideoList,
                videos.filter { it.id == videoId }[0],
                listingId,
                listingDisplayTemplateId,
                listingIsAdult,
                listingType,
                vcsUrlTemplate
            )
        }
    }

    fun mapVodRowItem(
        id: String,
        watchedVideoList: List<UserContent>? = null,
        vodVideo: VodVideo,
        listingId: String? = null,
        listingDisplayTemplateId: String? = null,
        listingIsAdult: Boolean? = null,
        listingType: String? = null,
        vcsUrlTemplate: String? = null
    ): VodRowItem {
        // With no watched entry, offset and maxOffset are null.
        val vodContent = getUserContentFromId(watchedVideoList, id)
        val offset = vodContent?.offset
        val maxOffset = vodContent?.maxOffset
        val progress = VodUtil.getProgressFromOffset(offset, maxOffset)
        // Nearly finished videos resume at the end
        val resumeOffset = if (progress > 95) maxOffset else offset

        val vsc = vodVideo.url?.setVscUrl(vcsUrlTemplate)

        val videoType = getVideoType(vodVideo)
        (vodVideo.title as? Map<String, Any?>)?.get("summary_long")?.toString()
        // Arguments are positional and must follow the VodRowItem constructor order. Title fields
        // are null unless the title is a map. For channels, the item's own id stands in for the
        // linear channel id. The tvShowId is kept as its string only when it parses as an Int. A
        // non-numeric IMDb rating becomes null. A null channelCategory becomes the text "null".
        return VodRowItem(
            id,
            (vodVideo.title as? Map<String, Any?>)?.get("title_long")?.toString(),
            (vodVideo.title as? Map<String, Any?>)?.get("original_title")?.toString(),
            vsc,
            videoType,
            getParentalMappedValue(userConfigData, vodVideo.parentalControl?.rating),
            vodVideo.isAdult,
            null,
            vodVideo.properties?.displayRunTime,
            listingType,
            resumeOffset,
            if(videoType == VideoType.CHANNEL) id else vodVideo.linearChannelId,
            vodVideo.linearChannelRating,
            vodVideo.startTime,
            vodVideo.stopTime,
            maxOffset,
            listingIsAdult ?: false,
            listingDisplayTemplateId,
            vodVideo.properties?.year,
            mapVideoGenreList(vodVideo.properties?.genres),
            Imdb(vodVideo.imdbData?.url, vodVideo.imdbData?.rating?.toFloatOrNull()),
            vodVideo.isTvShow ?: false,
            vodVideo.tvShowId?.toIntOrNull()?.let { vodVideo.tvShowId },
            listingId,
            vodVideo.seasonNumber,
            vodVideo.episodeNumber,
            (vodVideo.title as? Map<String, Any?>)?.get("summary_short")?.toString(),
            vodVideo.offering as? List<VodVideoOffering>,
            vodVideo.ppv ?: false,
            vodVideo.availability?.startDate,
            vodVideo.availability?.endDate,
            vodVideo.audioOnly ?: false,
            vodVideo.credits,
            vodVideo.properties?.displayRunTime,
            vodVideo.channelId,
            vodVideo.channelCategory.toString()
        )
    }

    private fun mapVideoGenreList(genres: List<GenreEntity>?) : List<Genre>? {
        return genres?.map { genre -> Genre(genre.name) }
    }

    /**
     * No watched list is passed, so these items carry no resume offset. The same first-alternative
     * precondition applies here.
     */
    private fun createTvShowDataList(data: VodCatalogData): List<TvShowData> {
        val listings = data.videoListings
        val vcsUrlTemplate = userConfigData.variables?.vsc?.uri
        return listings.map { listing ->
            val firstAlternativeId = listing.alternatives?.get(0)?.list
            TvShowData(
                listing.name, mapVideoListing(
                    firstAlternativeId,
                    null,
                    data.videos,
                    listing.id,
                    listing.displayTemplate,
                    listing.isAdult,
                    listing.listingType,
                    vcsUrlTemplate
                )
            )
        }
    }
}
