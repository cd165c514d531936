/*
 * Backs the main activity. Side-menu clicks and the fetched side menu reach the activity through
 * one LiveData of view events, while logout, account deletion, reminders, notification callbacks
 * and purchases go to the repository through safeRepositoryApiCall. Logout and a successful delete
 * both clear the stored token, profile and remember-password flag, and can also clear the UUID.
 * Purchases are registered with the backend by createPurchase and consumed through the Play
 * Billing client in a separate call.
 */
package co.quarevio.spectartv.ui.activities

import android.util.Log

import androidx.lifecycle.MutableLiveData

import co.quarevio.spectartv.data.model.BaseResponse
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.filterSideMenuList
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.source.local.IsSoundModeOnPreference
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.JsonUtil

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Events are posted with setValue, so they must be sent from the main thread. The activity
     * sees only the latest event.
     */
    val viewEvent: MutableLiveData<ActivityViewEvent> by lazy { MutableLiveData<ActivityViewEvent>() }

    /**
     * This is the flag fetchSideMenu uses to filter the menu.
     */
    var isSoundModeOn: Boolean by IsSoundModeOnPreference()

    fun onMenuItemSelect(sideMenu: UserSideMenu) {
        viewEvent.value = ActivityViewEvent.SideMenuClick(sideMenu)
    }

    /**
     * Local session data is cleared only when the logout call returns a successful response. A
     * failed call keeps the token and profile in place. withUUIDDelete also drops the stored UUID.
     */
    fun logoutUser(withUUIDDelete: Boolean = false) {
        safeRepositoryApiCall({ userRepository.logout() }) {
            if (it.isSuccessful) {
                userRepository.isRememberPassword = false
                userRepository.accessToken = null
                userRepository.userProfileData = null
                if (withUUIDDelete) userRepository.userUUID = null
            }
        }
    }

    /**
     * The callback receives null or an empty string on success, and an error message otherwise.
     * Local session data is cleared before the callback runs, and only on success.
     */
    fun deleteUser(withUUIDDelete: Boolean = false, callback: (String?) -> Unit) {
        deleteRequest {
            if (it.isNullOrEmpty()) {
                userRepository.isRememberPassword = false
                userRepository.accessToken = null
                userRepository.userProfileData = null
                if (withUUIDDelete) {
                    userRepository.userUUID = null
                }
            }
            callback(it)
        }
    }

    /**
     * Example: a 404 whose body has no parsable message and whose status message is empty yields
     * "Error 404". A successful response with no error body yields null.
     */
    private fun deleteRequest(callback: (String?) -> Unit) {
        safeRepositoryApiCall({ userRepository.deleteUser() }) {
            var errorMessage: String? = null
            // The message comes from the error body's BaseResponse.error.message. A failed response
            // whose body fails to parse or has no message falls back to the HTTP status message.
            if (it.errorBody() != null) {
                val errorBody = it.errorBody()
                val errorResponse = errorBody?.string()?.let {
                    try {
                        val moshiAdapter = JsonUtil.moshi.adapter(BaseResponse::class.java)
                        moshiAdapter.fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (errorResponse != null) errorMessage = (errorResponse as BaseResponse?)?.error?.message
            }
            if (errorMessage.isNullOrEmpty() && !it.isSuccessful) errorMessage = it.message().ifEmpty { "Error ${it.code()}" }
            callback(errorMessage)
        }
    }

    fun isUserLoggedIn(): Boolean {
        // Logged-in status depends only on whether a profile is cached, not on the access token.
        return userRepository.userProfileData != null
    }

    fun fetchSideMenu() {
        safeRepositoryApiCall({ userRepository.sideMenuRequest() }) { response ->
            response.body()?.let {
                // The activity gets the list filtered by sound mode, while the repository keeps
                // the full unfiltered list. A null body changes nothing.
                val sideMenuList = filterSideMenuList(it, isSoundModeOn).toMutableList()
                userRepository.userSideMenu = it.toMutableList()
                viewEvent.value = ActivityViewEvent.SideMenuLoad(sideMenuList)
            }
        }
    }

    fun cancelReminder(id: Int) {
        safeRepositoryApiCall({ userRepository.reminderDelete(id.toString()) }) {}
    }

    fun sendNotificationCallBack(callBackUrl: String) {
        safeRepositoryApiCall({ userRepository.sendNotificationCallBack(callBackUrl) }) {}
    }

    fun createPurchase(purchaseOfferCode: String, purchaseOrderId: String, purchaseToken: String?, callBack: (List<PurchaseContentData>?) -> Unit) {
        safeRepositoryApiCall({ userRepository.createPurchase(purchaseOfferCode, purchaseOrderId, purchaseToken) }) {
            // If the body is null, callBack is never invoked, so callers get no signal on failure.
            it.body()?.let { purchaseContentData ->
                callBack(purchaseContentData.purchasedContentList)
            }
        }
    }

    /**
     * Consumption is fire-and-forget: its result is only logged, and a null client means nothing
     * is consumed. The scope is created on each call and is not tied to this view model's
     * lifecycle.
     */
    fun consumeProduct(purchaseToken: String, productId: String, billingClient: BillingClient?) {
        Log.d("GoogleBilling", "Consume purchase $productId - $purchaseToken")
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                Log.d("GoogleBilling", "Consume purchase started $productId")

                billingClient?.consumeAsync(consumeParams) { billingResult, outToken ->
                    Log.d("GoogleBilling", "Consume purchase $productId Done - $outToken")
                }
            }
        }
    }

    fun setSoundMode(isOn: Boolean) {
        userRepository.setSoundMode(isOn)
    }

    fun isSoundOn(): Boolean {
        return userRepository.isSoundModeOn
    }

    fun isChromeCastEnabled(): Boolean {
        // Only the exact config value "1" counts as enabled. Any other value returns false.
        return userRepository.userConfigData.chromecastEnabled == "1"
    }

    fun getHomeCategoryId(): String {
        return userRepository.getHomeCategoryId()
    }
}
