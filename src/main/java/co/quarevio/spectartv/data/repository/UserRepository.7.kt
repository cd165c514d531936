package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.AppInstallation
import co.quarevio.spectartv.data.model.ChannelFavouriteResponse
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserProfileRequest
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

// Remote calls for channel favourites, user profile, devices and user settings.
class UserRepository @Inject constructor(
    private val apiService: ApiService
) : BaseRepository() {

    // Channel favourites
    suspend fun channelFavouriteDelete(channelId: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall("Failed to remove reminder") {
            apiService.channelFavouriteDelete(getChannelFavouriteDeleteUrl(channelId))
        }
    }

    suspend fun channelFavouriteList(): ApiResult<Response<List<ChannelFavouriteResponse>>> {
        return safeApiCall {
            apiService.channelFavouriteList(getChannelFavouriteListUrl())
        }
    }

    // User Profile
    suspend fun fetchUserProfile(): ApiResult<Response<UserProfile>> {
        return safeApiCall("Failed to fetch user profile") {
            apiService.userProfile(getUserProfileUrl())
        }
    }

    // Devices
    suspend fun fetchDeviceList(): ApiResult<Response<AppInstallation>> {
        return safeApiCall("Failed to fetch active devices") {
            apiService.appDeviceList(getDeviceListUrl())
        }
    }

    suspend fun deleteDevice(deviceId: String): ApiResult<Response<AppInstallation>> {
        // No message is passed, so safeApiCall's default applies.
        return safeApiCall {
            apiService.deleteDevice(getDeviceDeleteUrl(deviceId))
        }
    }

    /**
     * The password travels in a UserProfileRequest body rather than in the URL.
     */
    suspend fun activateDevice(password: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            apiService.activateDevice(
                getDeviceActivateUrl(), UserProfileRequest(password = password)
            )
        }
    }

    // User Settings / PIN / Rating
    suspend fun updatePIN(currentPin: String, newPin: String): ApiResult<Response<UserProfile>> {
        // Arguments are positional: the first is left null, then currentPin and newPin follow in
        // UserProfileRequest's constructor order. Reordering those parameters would silently send
        // the PINs in the wrong fields.
        return safeApiCall {
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    null,
                    currentPin,
                    newPin
                )
            )
        }
    }

    /**
     * Shares the update endpoint with the PIN and settings calls, setting only ratingMode.
     */
    suspend fun updateRating(rating: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    ratingMode = rating
                )
            )
        }
    }

    suspend fun deleteUser(): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            apiService.deleteUserProfile(getDeleteUserUrl())
        }
    }

    /**
     * The Int is sent as its decimal string, so 1 goes out as "1". Only this field is set, and the
     * rest keep UserProfileRequest's defaults.
     */
    suspend fun updateUseMobileData(useMobileNetwork: Int): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    useMobileNetwork = useMobileNetwork.toString()
                )
            )
        }
    }

    /**
     * Sent as a string like updateUseMobileData, so 0 goes out as "0".
     */
    suspend fun updateNotificationSetting(isEnabled: Int): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    enableNotifications = isEnabled.toString()
                )
            )
        }
    }
}
