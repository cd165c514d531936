/*
 * Sends a voucher purchase for a video through the repository and reports the result to the caller
 * as a single boolean.
 */
package co.quarevio.spectartv.ui.subscription

import co.quarevio.spectartv.data.model.VoucherOffer
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel

class VoucherViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val logoImage get() = userRepository.appBrandingData?.appBrandingLogo

    fun createPurchase(voucher: VoucherOffer, callBack: (isSuccess: Boolean) -> Unit) {
        // If the voucher, its code or the video id is null, the method returns without ever
        // calling callBack.
        voucher.voucher?.let { v ->
            val code = v.code ?: return
            val videoId = voucher.videoId ?: return
            safeRepositoryApiCall({
                userRepository.createVoucherPurchase(code, videoId)
            }) { response ->
                if (response.body() != null) {
                    callBack(true)
                } else
                    callBack(false)

            }
        }
    }

}
