/*
 * Loads welcome slider pages from the API, choosing the page URL from the stored user config by
 * slider orientation. The config, the profile and the show-slider flag are property delegates, so
 * each read and each write goes to local storage.
 */
package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.WelcomeSliderResponse
import co.quarevio.spectartv.data.source.local.ShouldShowWelcomeSliderPreference
import co.quarevio.spectartv.data.source.local.UserConfigPreference
import co.quarevio.spectartv.data.source.local.UserProfilePreference
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderType
import retrofit2.Response

class WelcomeSliderRepository(private val apiService: ApiService) : BaseRepository() {

    var userConfigData: UserConfigData by UserConfigPreference()
    var userProfileData: UserProfile? by UserProfilePreference()
    var shouldShowWelcomeSliderPreference: Boolean by ShouldShowWelcomeSliderPreference()

    /**
     * The URL is looked up when the call runs, so it follows whatever config is stored at that
     * moment; the request is wrapped in safeApiCall.
     */
    suspend fun getWelcomeSliderPages(type: WelcomeSliderType): ApiResult<Response<WelcomeSliderResponse>> =
        safeApiCall {
            apiService.getWelcomeSliderPages(getWelcomeSliderPagesUrl(type))
        }

    fun getWelcomeSliderPagesUrl(type: WelcomeSliderType): String? {
        // This when has no else branch, so any new WelcomeSliderType value needs its own branch
        // here before the code compiles.
        return when (type) {
            WelcomeSliderType.VERTICAL -> userConfigData.verticalWelcomeSlider
            WelcomeSliderType.HORIZONTAL -> userConfigData.horizontalWelcomeSlider
        }
    }
}
