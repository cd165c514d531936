/*
 * Turns side menu selections into events on viewEvent and clears the stored login fields in
 * UserRepository on logout. It also runs the notification callback and purchase requests through
 * safeRepositoryApiCall.
 */
package co.quarevio.spectartv.ui.activities

import androidx.lifecycle.MutableLiveData

import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel

class PiPLivePlayerViewModel constructor(
    private val userRepository: UserRepository
) :  BaseViewModel() {

    val viewEvent by lazy { MutableLiveData<PiPLivePlayerActivityViewEvent>() }

    fun onMenuItemSelect(sideMenu: UserSideMenu, position: Int) {
        // Setting value must happen on the main thread, and observers see only the latest event.
        viewEvent.value = PiPLivePlayerActivityViewEvent.SideMenuClick(sideMenu, position)
    }

    fun logoutUser() {
        userRepository.apply {
            isRememberPassword = false
            accessToken = null
            userProfileData = null
        }
    }

    fun sendNotificationCallBack(callBackUrl: String) {
        safeRepositoryApiCall(
            repoCall = {
                userRepository.sendNotificationCallBack(callBackUrl)
            },
            onCallDone = {

            }
        )
    }

    fun createPurchase(
        purchaseOfferCode: String,
        purchaseOrderId: String,
        callBack: (purchases: List<PurchaseContentData>?) -> Unit) {
        safeRepositoryApiCall(
            repoCall = {
                userRepository.createPurchase(purchaseOfferCode, purchaseOrderId)
            },
            onCallDone = { response ->
                response.body()?.let { callBack(it.purchasedContentList) }
            }
        )
    }


}
