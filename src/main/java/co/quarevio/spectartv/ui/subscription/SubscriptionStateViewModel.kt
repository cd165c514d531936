/*
 * Loads subscription data for the subscription screen through UserRepository and reports results
 * to the screen as SubscriptionViewEvent values on viewEvent, which it must observe. Owned
 * packages are also kept in viewState so later code can read them after the event. Card details,
 * owned packages and cancellation go through safeRepositoryApiCall with a response handler. The
 * purchase-success event and status refresh events are posted after a delay.
 */
package co.quarevio.spectartv.ui.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.model.Card
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.model.UserPackageResponse
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.ui.subscription.SubscriptionStateViewModel.SubscriptionViewEvent.*
import co.quarevio.spectartv.utils.JsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscriptionStateViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    /**
     * view events
     */
    val viewEvent: MutableLiveData<SubscriptionViewEvent> by lazy {
        MutableLiveData<SubscriptionViewEvent>()
    }

    /**
     * view state
     */
    val viewState = SubscriptionViewState()

    /**
     * A response without a body posts no event.
     */
    fun fetchCardDetails() =
        safeRepositoryApiCall(
            { userRepository.fetchSubscriptionCardDetails() },
            onCallDone = { response ->
                response.body()?.let { viewEvent.value = CardDetailsLoaded(it) }
            }
        )

    fun fetchUserOwnedPackages() =
        safeRepositoryApiCall({ userRepository.userOwnedPackagesRawRequest() },
            { response ->
                // Strip boolean "end_date" entries before parsing
                val result =
                    response.body()?.string().toString().replace("\"end_date\":false,", "")
                        .replace("\"end_date\":true,", "")

                // Any parse exception yields null, and then neither viewState nor viewEvent is
                // updated.
                val userPackageResponse =
                    try {
                        JsonUtil.moshi.adapter(UserPackageResponse::class.java).fromJson(result)
                    } catch (exception: Exception) {
                        null
                    }

                userPackageResponse?.userPackageList?.let { userPackages ->
                    viewState.userOwnedPackages = userPackages
                    // The first non-subscription package is chosen, else the first package; for
                    // [subscription A, subscription B] that is A, and an empty list posts
                    // PackageDataLoaded(null).
                    val defaultPackage = userPackages.firstOrNull {
                        !it.isSubscriptionPackage
                    } ?: userPackages.firstOrNull()
                    viewEvent.value = PackageDataLoaded(defaultPackage)
                }
            }
        )

    fun onPurchaseSuccess(purchaseList: List<PurchaseContentData>?) {
        // Runs on the main dispatcher because LiveData.value may only be set on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Wait one second before notifying
            delay(1000)
            viewEvent.value = OnPurchaseSuccess(purchaseList)
        }
    }

    fun cancelPurchasedPackage(packageCode: String, callBack: (List<PurchaseContentData>?) -> Unit) {
        safeRepositoryApiCall(
            { userRepository.cancelPurchasedPackage(packageCode) },
            { response ->
                response.body()?.let {
                    // The callback is skipped when the response has no body.
                    callBack(it.purchasedContentList)
                }
            }
        )
    }

    /**
     * The repository value is read as seconds and turned into milliseconds, so "30" gives 30000; a
     * missing or non-numeric value gives null.
     */
    private fun getPurchaseRefreshInterval(): Int? =
        userRepository.getPurchaseListRefreshInterval()?.toIntOrNull()?.times(1000)

    fun scheduleNextRefreshContentPurchased() {
        // Schedules a single refresh; another call is needed for the next one, and none is
        // scheduled when the interval is null.
        getPurchaseRefreshInterval()?.let {
            viewModelScope.launch {
                delay(it.toLong())
                viewEvent.value = OnPurchaseStatusRefresh
            }
        }
    }

    sealed class SubscriptionViewEvent {
        data class Loading(val isLoading: Boolean) : SubscriptionViewEvent()
        data class PackageDataLoaded(val userPackage: UserPackage?) : SubscriptionViewEvent()
        data class OnPurchaseSuccess(val purchaseList: List<PurchaseContentData>?) :
            SubscriptionViewEvent()

        data class CardDetailsLoaded(val cardDetails: Card?) : SubscriptionViewEvent()
        object OnPurchaseStatusRefresh : SubscriptionViewEvent()
    }

    /**
     * Written by fetchUserOwnedPackages; null until a package list has been parsed.
     */
    data class SubscriptionViewState(
        var userOwnedPackages: List<UserPackage>? = null
    )
}
