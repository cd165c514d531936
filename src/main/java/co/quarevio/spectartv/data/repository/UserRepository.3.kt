package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.Caption
import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.Imdb
import co.quarevio.spectartv.data.model.MovieData
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodListingData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.VodVideo
import co.quarevio.spectartv.data.model.isAdult
import co.quarevio.spectartv.extensions.getToday
import co.quarevio.spectartv.extensions.getTomorrow
import co.quarevio.spectartv.extensions.setUrlPath
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.VodUtil
import co.quarevio.spectartv.utils.getParentalMappedValue

class UserRepository : BaseRepository() {

    private fun getUserContentFromId(userContentList: List<UserContent>?, id: String?): UserContent? {
        if (userContentList == null) return null
        // Every "-1" in the id is removed before comparing, e.g. "42-1" is looked up as "42".
        val contentId = id?.replace("-1", "")
        // Ids marked with "-1" refer to EPG programs, all others to videos
        val matches = if (id?.contains("-1") == true) {
            userContentList.filter { it.epgProgramId == contentId }
        } else {
            userContentList.filter { it.videoId == contentId }
        }
        // No match gives null.
        return when {
            matches.size == 1 -> matches[0]
            matches.size > 1 -> {
                // Prefer an entry that already has a playback offset
                val withOffset = matches.filter { it.offset != null }
                if (withOffset.isEmpty()) matches[0] else withOffset[0]
            }
            else -> null
        }
    }

    /**
     * Empty unless isRTSSound, and the share URL builders only read it in that case.
     */
    val deepLinkBaseUrl: String
        get() = when {
            !Config.isRTSSound -> ""
            Config.isStgFlavor -> "stg.streaming.example"
            else -> "streaming.example"
        }

    fun prepareAllVodListingData(
        data: VodCatalogData,
        watchedVideoList: List<UserContent>? = null
    ): VodListingData {
        return data.videoListings
            .let {
                createVodRowDataList(data, watchedVideoList)
            }
    }

    fun prepareTvShowData(data: VodCatalogData): List<TvShowData> {
        return data.videoListings
            .let {
                createTvShowDataList(data)
            }
    }

    fun prepareVideoData(videoData: VodVideo): VideoData {
        val previewMovie = videoData.videoAssets?.preview?.getOrNull(0)?.let { preview ->
            MovieData(
                preview.url?.let {
                    // The token is null when there is no user profile.
                    setUrlPath(it, token = userProfileData?.secureStreamingToken, isLive = false)
                }.orEmpty(),
                preview.drm?.cencProtection ?: false,
                preview.drm?.widevineUrl,
                preview.captionList?.filterSrtCaption()
            )
        }
        // A regular movie asset wins over a PPV asset. With neither, the MovieData below gets an
        // empty url and no DRM.
        val firstMovie = videoData.videoAssets?.movie?.getOrNull(0)
            ?: videoData.videoAssets?.ppv?.getOrNull(0)
        // Only a numeric show id is kept. Anything else, including null, becomes "".
        val tvShowId =
            if (videoData.tvShowId?.toIntOrNull() !== null) videoData.tvShowId
            else ""

        // The safe cast only checks for a Map. If title is not a map, all four title fields are
        // null.
        val titleObj = videoData.title as? Map<String, Any?>
        val movieTitle = titleObj?.get("title_long")?.toString()
        val moviePlotShort = titleObj?.get("summary_short")?.toString()
        val moviePlot = titleObj?.get("summary_long")?.toString()
        val originalTitle = titleObj?.get("original_title")?.toString()
        val mappedValue =
            getParentalMappedValue(
                userConfigData,
                videoData.parentalControl?.rating
            )

        return VideoData(
            uuid = videoData.id,
            tvShowName = originalTitle,
            movieTitle = movieTitle,
            moviePlot = moviePlot,
            year = videoData.properties?.year,
            genre = mapVideoGenreList(videoData.properties?.genres),
            runTime = videoData.properties?.displayRunTime,
            previewMovie = previewMovie,
            isLinear = videoData.linearChannel ?: false,
            movie = MovieData(
                firstMovie?.url?.let {
                    setUrlPath(it, token = userProfileData?.secureStreamingToken, isLive = false)
                }.orEmpty(),
                firstMovie?.drm?.cencProtection ?: false,
                firstMovie?.drm?.widevineUrl,
                firstMovie?.captionList?.filterSrtCaption()
            ),
            rating = videoData.userRating,
            ratingCount = videoData.numberOfRatings,
            slug = videoData.slug,
            shareUrl = getVodShareUrl(videoData.id, videoData.slug.orEmpty(), ""),
            rated = mappedValue,
            isAdultContent = videoData.isAdult,
            isAudioOnly = videoData.audioOnly ?: false,
            credits = videoData.credits,
            isTvShow = videoData.isTvShow ?: false,
            episodeNumber = videoData.episodeNumber ?: "",
            seasonNumber = videoData.seasonNumber ?: "",
            backGroupId = tvShowId,
            imdbData = Imdb(
                videoData.imdbData?.url,
                videoData.imdbData?.rating?.toFloatOrNull()
            ),
            isPPV = videoData.ppv ?: false,
            availableFrom = videoData.availability?.startDate,
            availableUntil = videoData.availability?.endDate
        )
    }

    /**
     * Gives null rather than an empty list when no caption is "srt", so callers see the same value
     * for "no captions" and "no srt captions".
     */
    private fun List<Caption>.filterSrtCaption(): List<Caption>? {
        return this.filter {
            it.format == "srt"
        }.takeIf {
            it.size != 0
        }
    }

    fun prepareEpgChannelData(
        data: List<ChannelData>
    ): List<EpgChannel> {
        return data
            .map { epgChannel ->
                EpgChannel(
                    id = epgChannel.id,
                    channelName = epgChannel.name,
                    channelGroup = epgChannel.channelGroup,
                    channelGroupId = epgChannel.channelGroupId,
                    channelNumber = epgChannel.description,
                    movieUrl = epgChannel.url,
                    isMovieDrmProtected = epgChannel.drm?.cencProtection ?: false,
                    movieDrmServer = epgChannel.drm?.widevineUrl,
                    catchup = epgChannel.catchup,
                    slug = epgChannel.slug,
                    shareUrl = getLiveShareUrl(
                        epgChannel.id,
                        "",
                        epgChannel.slug ?: ""
                    ),
                    isAudioOnly = epgChannel.audioOnly ?: false,
                    imageLarge = epgChannel.liveImg,
                    rating = epgChannel.rating,
                    isAdultContent = epgChannel.isAdult,
                    pause = epgChannel.pause
                )
            }
    }

    /**
     * The built-in template only has {id} and {program_id}, so slug and listingId matter only for
     * a configured template. A missing configured template gives null. The default programId
     * leaves "program_id=" empty.
     */
    fun getEpgShareUrl(epgId: String, slug: String, listingId: String, programId: String = ""): String? {
        val shareUrl = if (Config.isRTSSound)
            "https://$deepLinkBaseUrl/linear/{id}?program_id={program_id}"
        else
            userConfigData.epgShareUrl ?: return null

        return shareUrl
            .replace("{id}", epgId)
            .replace("{slug}", slug)
            .replace("{listing_id}", listingId)
            .replace("{program_id}", programId)
    }

    /**
     * The built-in template only has {id}, so the other arguments matter only for a configured
     * template.
     */
    fun getLiveShareUrl(channelId: String, slug: String, listingId: String, programId: String = ""): String? {
        val shareUrl = if (Config.isRTSSound)
            "https://$deepLinkBaseUrl/linear/{id}"
        else
            userConfigData.liveShareUrl ?: return null

        return shareUrl
            .replace("{id}", channelId)
            .replace("{slug}", slug)
            .replace("{listing_id}", listingId)
            .replace("{program_id}", programId)
    }

    /**
     * The built-in template uses {id} and {slug}. The configured one may also use {listing_id}.
     */
    fun getVodShareUrl(vodId: String, slug: String, listingId: String): String? {
        val shareUrl = if (Config.isRTSSound)
            "https://$deepLinkBaseUrl/video/show/{id}/{slug}"
        else
            userConfigData.vodShareUrl ?: return null

        return shareUrl
            .replace("{id}", vodId)
            .replace("{slug}", slug)
            .replace("{listing_id}", listingId)
    }

    /**
     * Categories have no slug here, so {slug} is emptied. A missing template gives null.
     */
    fun getCategoryShareUrl(categoryId: String): String? {
        return userConfigData.categoryShareUrl
            ?.replace("{id}", categoryId)
            ?.replace("{slug}", "")
    }

    /**
     * Listings have no slug here, so {slug} is emptied. A missing template gives null.
     */
    fun getListingShareUrl(listingId: String): String? {
        return userConfigData.listingShareUrl
            ?.replace("{id}", listingId)
            ?.replace("{slug}", "")
    }

    fun getTodayEpgId(): String? {
        // Null when there is no dump or no entry keyed by today's value.
        return epgDump?.firstOrNull { it.id == getToday() }?.url
    }

    fun getNextDayEpgId(): String? {
        // Null when there is no dump or no entry keyed by tomorrow's value.
        return epgDump?.firstOrNull { it.id == getTomorrow() }?.url
    }

    fun mapTvShowData(
        list: List<TvShowData>,
        watchedVideoList: List<UserContent>?
    ): List<TvShowData> {
        return list.map { tvShow ->
            TvShowData(
                name = tvShow.name,
                videoList = mapTvShowVideoList(tvShow.videoList, watchedVideoList)
            )
        }
    }

    fun updateVodWatchedStatus(
        vodList: List<VodRowItem>?,
        watchedStatusList: List<UserContent>?
    ): List<VodRowItem>? {
        return mapTvShowVideoList(vodList, watchedStatusList)
    }

    private fun mapTvShowVideoList(
        videoList: List<VodRowItem>?,
        watchedVideoList: List<UserContent>?
    ): List<VodRowItem>? {
        // A null list stays null rather than becoming empty.
        return videoList?.map { vod ->
            mapTvShowVideoListItem(vod, watchedVideoList)
        }
    }

    private fun mapTvShowVideoListItem(
        vod: VodRowItem,
        watchedVideoList: List<UserContent>?
    ): VodRowItem {
        val userContent = getUserContentFromId(watchedVideoList, vod.id)
        val newOffset = userContent?.offset
        val newMaxOffset = userContent?.maxOffset

        // The item is changed in place and returned, so the caller's list holds the same objects.
        // maxOffset is overwritten even when no entry matches, leaving an unmatched item with a
        // null maxOffset.
        return vod.also {
            // Nearly finished content is shown as fully watched
            it.currentProgress =
                if (VodUtil.getProgressFromOffset(newOffset, newMaxOffset) > 95) newMaxOffset else newOffset
            it.maxOffset = newMaxOffset
        }
    }

}
