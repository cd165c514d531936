/*
 * Builds image URLs for videos, VOD covers, posters, catalogs, channels and EPG programs by
 * appending path segments to a base URL. Most builders end with getImageIfNeeded, which on RTSSVOD
 * builds adds a /lang/ segment taken from the Koin-injected UserRepository. getImageByVideoId
 * leaves a {size} placeholder for String.applySize to fill later. The other builders carry fixed
 * sizes or none.
 */
package co.quarevio.spectartv.utils

import co.quarevio.spectartv.data.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ImageLoadHelper : KoinComponent {

    /**
     * getImageByVideoId inserts this token and applySize replaces it.
     */
    const val SIZE_PLACEHOLDER = "{size}"

    /**
     * Koin resolves this lazily on first access, so a UserRepository definition must be registered
     * before a builder runs on an RTSSVOD build.
     */
    private val userRepository: UserRepository by inject()


    /**
     * A null or blank appLanguage falls back to userConfigData.defaultLanguage. For example,
     * appLanguage "" with default "sr" gives "/lang/sr".
     */
    fun getImageIfNeeded(): String {
        return if (Config.isRTSSVOD())
            "/lang/" + (userRepository.appLanguage?.takeIf { it.isNotBlank() }
                ?: userRepository.userConfigData.defaultLanguage)
        else
            ""
    }

    /**
     * videoId wins when both ids are given. With neither id, the result is only the language
     * suffix, and a null baseUrl becomes the text "null". Example: ("B", "42") gives
     * "B{size}/format/thumbnail/video_id/42/img_compression/60" plus the suffix.
     */
    fun getImageByVideoId(baseUrl: String?, videoId: String? = null, epgProgramId: String? = null): String =
        when {
            videoId != null ->
                baseUrl + SIZE_PLACEHOLDER + "/format/thumbnail/video_id/" + videoId + "/img_compression/60"
            epgProgramId != null ->
                baseUrl + SIZE_PLACEHOLDER + "/format/thumbnail/epg_program_id/" + epgProgramId + "/img_compression/60"
            else -> ""
        } + getImageIfNeeded()

    /**
     * These VOD URLs carry no size placeholder, so applySize leaves them unchanged.
     */
    fun getVodImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/format/thumbnail/video_id/" + vodId + "/img_compression/80" + getImageIfNeeded()

    fun getVodBigImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/width/330/height/187/format/thumbnail/video_id/" + vodId + "/img_compression/80" + getImageIfNeeded()

    fun getVodCoverImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/width/198/height/300/format/cover/video_id/" + vodId + "/img_compression/80" + getImageIfNeeded()

    fun getVodCoverTabletImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/width/330/height/500/format/cover/video_id/" + vodId + "/img_compression/80" + getImageIfNeeded()

    /**
     * This builder and getHeaderTabletVodImage add no img_compression segment.
     */
    fun getShowAllCoverTabletImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/width/475/height/720/format/cover/video_id/" + vodId + getImageIfNeeded()

    fun getHeaderVodImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/format/poster/video_id/" + vodId + "/img_compression/80" + getImageIfNeeded()

    fun getHeaderTabletVodImage(baseUrl: String?, vodId: String): String =
        baseUrl + "/tasks/thumbnail_fix/format/poster/video_id/" + vodId + getImageIfNeeded()

    /**
     * From here on, builders add no language suffix, even on RTSSVOD builds.
     */
    fun getCatalogUrl(baseUrl: String?, catalogId: String?): String =
        baseUrl + "/tasks/thumbnail_fix/width/512/height/289/format/thumbnail/category_id/" + catalogId

    fun getLinearUrl(baseUrl: String?, channelId: String?): String =
        baseUrl + "/tasks/thumbnail_fix/width/384/height/216/format/thumbnail/video_id/" + channelId + "/type/linear_current_screenshot"

    fun getChannelUrl(baseUrl: String?, channelId: String?): String =
        baseUrl + "/format/thumbnail/video_id/" + channelId

    /**
     * Uses thumbnail_fit instead of thumbnail_fix and adds no format segment.
     */
    fun getEpgUrl(baseUrl: String?, programId: String?): String =
        baseUrl + "/tasks/thumbnail_fit/width/512/height/289/epg_program_id/" + programId

    fun getChannelPosterUrl(baseUrl: String?, programId: String?): String =
        baseUrl + "/tasks/thumbnail_fix/width/512/height/289/format/poster/epg_program_id/" + programId

    /**
     * Returns a fixed segment for callers to append to an image URL.
     */
    fun getPaddingString() = "/padding_color/100"

}
