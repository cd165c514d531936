/*
 * Reads settings out of UserConfigData: flag tests and language list getters.
 */
@file:JvmName("UserConfigDataKt")

package co.quarevio.spectartv.data.model

/**
 * Config flags are "1" when on; anything else, null included, is off.
 */
fun UserConfigData.isStartFromSmallestBitrate() = applicationStartFromSmallestBitrate == "1"

fun UserConfigData.isRestrictionSimpleMode() = restrictionsSimpleMode == "1"

fun isFetchVodStreamingUrl(config: UserConfigData) = config.fetchVodStreamingUrl == "1"

/**
 * Copies into a new mutable list, which is empty when languages or its list is null.
 */
fun UserConfigData.getLanguageList(): MutableList<Language> = languages?.language.orEmpty().toMutableList()

fun UserConfigData.getAudioLanguageList(): MutableList<Language> = audioLanguages?.list.orEmpty().toMutableList()

/**
 * Unlike the two above, this may return null and gives back the config's own list.
 */
fun UserConfigData.getCaptionList(): List<CaptionLanguage>? = captionLanguages?.list
