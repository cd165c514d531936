/*
 * Shared base for screen view models. It exposes one-shot navigation events and error texts as
 * LiveData, runs repository calls in viewModelScope, checks connectivity off the main thread, and
 * maps a clicked row item to a destination. Repository results arrive as ApiResult. Success goes
 * to the caller's callback, while failures are written to errorMessage or errorConnectionMessage
 * for observers to show. navigationData is injected by Koin and is shared state: the VOD, AOD and
 * PPV click branches write the clicked item into it before navigating.
 */
package co.quarevio.spectartv.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.exception.ForbiddenException
import co.quarevio.spectartv.data.source.remote.exception.NoConnectivityException
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.NavigationEvent
import co.quarevio.spectartv.utils.NetworkUtil
import co.quarevio.spectartv.utils.SingleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseViewModel : ViewModel(), KoinComponent {

    val navigationData: NavSharedDataViewModel by inject()

    /**
     * Each event is wrapped in SingleEvent, and postValue lets navigateTo and navigateBack be
     * called from any thread.
     */
    val navigationEvent = MutableLiveData<SingleEvent<NavigationEvent>>()
    fun NavDirections.navigateTo() {
        navigationEvent.postValue(SingleEvent(NavigationEvent.To(this)))
    }

    fun navigateBack() {
        navigationEvent.postValue(SingleEvent(NavigationEvent.Back))
    }

    /**
     * Error Message
     */
    val errorMessage = MutableLiveData<String>()

    /**
     * Receives no-connectivity messages and the fixed text "ForbiddenException", kept apart from
     * errorMessage so observers can treat them differently.
     */
    val errorConnectionMessage = MutableLiveData<String>()


    /**
     * Only a Success reaches onCallDone. An Error carrying NoConnectivityException posts its
     * message to errorConnectionMessage, ForbiddenException posts the fixed text, and any other
     * exception posts its message to errorMessage.
     */
    fun <T : Any> safeRepositoryApiCall(
        repoCall: suspend () -> ApiResult<T>,
        onCallDone: suspend (T) -> Unit,
    ) {
        viewModelScope.launch {
            val result = repoCall()
            if (result is ApiResult.Success) {
                onCallDone(result.data)
            } else if (result is ApiResult.Error) {
                when (result.exception) {
                    is NoConnectivityException -> {
                        errorConnectionMessage.postValue(result.exception.message)
                    }
                    is ForbiddenException -> {
                        errorConnectionMessage.postValue("ForbiddenException")
                    }
                    else -> {
                        errorMessage.postValue(result.exception.message)
                    }
                }
            }
        }
    }

    /**
     * Unlike safeRepositoryApiCall, any error other than ForbiddenException calls doAfterSuccess
     * with null, so the callback must treat null as failure. doAfterSuccess is not suspend, so it
     * cannot call suspend functions directly.
     */
    fun <T : Any> unsafeRepositoryApiCall(
        repoCall: suspend () -> ApiResult<T>,
        doAfterSuccess: (T?) -> Unit
    ) {
        viewModelScope.launch {
            val result = repoCall()
            if (result is ApiResult.Success) {
                doAfterSuccess(result.data)
            } else if (result is ApiResult.Error) {
                when (result.exception) {
                    is ForbiddenException -> {
                        errorConnectionMessage.postValue("ForbiddenException")
                    }
                    else -> {
                        doAfterSuccess(null)
                    }
                }
            }
        }
    }


    /**
     * Checks whether a network connection is available and passes the result to [function]
     * */
    fun isNetworkConnectionAvailable(function: (Boolean) -> Unit) {
        // The check runs on Dispatchers.Default, and function is then invoked on Dispatchers.Main.
        viewModelScope.launch { checkConnection { function(it) } }
    }

    /**
     * Check Connection Method for [isNetworkConnectionAvailable]; the result is delivered on the main thread
     * */
    private suspend fun checkConnection(function: (Boolean) -> Unit) {
        val isAvailable = isInternetAvailable()
        withContext(Dispatchers.Main) { function(isAvailable) }
    }

    /**
     * Checks internet availability off the main thread for [checkConnection]
     * */
    private suspend fun isInternetAvailable(): Boolean =
        withContext(Dispatchers.Default) { checkInternetAvailability() }

    private fun checkInternetAvailability(): Boolean = NetworkUtil().isOnline()

    /**
     * Navigates directly through the given NavController rather than through navigationEvent.
     */
    fun onVideoClicked(navController: NavController, video: VodRowItem) {
        when (video.videoType) {
            VideoType.VOD,
            VideoType.AOD,
            -> {
                // The destination gets only listingId as an argument, so the full item travels
                // through the shared navigationData.
                navigationData.vodData.value = video

                val action = HomeNavGraphDirections.toVodDetailsFragment().setListingId(video.listingId)

                navController.navigate(action)
            }

            VideoType.EPG -> {

                // Every "-1" in the id is removed, for example "123-1" becomes "123". A null id
                // stays null.
                val action = HomeNavGraphDirections.toProgramDetails(null)
                    .setEpgId(video.id?.replace("-1", ""))

                navController.navigate(action)
            }

            VideoType.CHANNEL -> {
                // The Config flag picks the channel list or live TV screen. Both receive the same
                // channelId and listingId.
                if (Config.openChannelListFirstEnabled()) {

                    val action = HomeNavGraphDirections.toChannelListFragment()
                        .setChannelId(video.id)
                        .setListingId(video.listingId)

                    navController.navigate(action)
                } else {

                    val action = HomeNavGraphDirections.toLiveTvFragment()
                        .setChannelId(video.id)
                        .setListingId(video.listingId)

                    navController.navigate(action)
                }
            }

            VideoType.PPV -> {
                // Handled the same way as VOD and AOD: the item is stored, then the VOD details
                // screen opens.
                navigationData.vodData.value = video

                val action = HomeNavGraphDirections.toVodDetailsFragment().setListingId(video.listingId)

                navController.navigate(action)
            }
        }
    }
}
