package co.quarevio.spectartv.utils

import android.text.TextUtils
import co.quarevio.spectartv.data.model.getRating
import co.quarevio.spectartv.data.model.isParentControlEnabled
import co.quarevio.spectartv.data.model.isRestrictionSimpleMode
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.getCurrentTimeWith1hOffset
import co.quarevio.spectartv.extensions.isTimeAfter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LockVideoUtil: KoinComponent {
    private val userRepository: UserRepository by inject()

    /**
     * Checks if a video or content is locked based on various parental control conditions.
     *
     * This method evaluates whether a video can be played or viewed based on several factors:
     * parental rating, whether the content is adult-only, the user's parental control settings,
     * and temporary locks. The final decision is provided through a callback.
     *
     * @param isAdult Boolean indicating if the content is adult-only. Defaults to false.
     * @param parentalRating The parental rating of the content. Defaults to null.
     * @param isParentAdult Boolean indicating if the parent content is adult. If true, the content is reported as unlocked. Defaults to false.
     * @param callBack A callback function that returns a Boolean indicating whether the content is locked (true) or unlocked (false).
     */
    fun checkIfLocked(
        isAdult: Boolean = false,
        parentalRating: String? = null,
        isParentAdult: Boolean = false,
        callBack: (Boolean) -> Unit
    ) {
        // The global switch is checked first and overrides every other rule.
        if (!Config.isParentalEnabled()) {
            callBack(false) // Parental control is disabled, so the content is not locked.
            return
        }

        // If the parent content is adult, the content is reported as unlocked.
        if (isParentAdult) {
            userRepository.isTempParentLockEnabledToDate.isTimeAfter()
            callBack(false)
            return
        }

        // Check the parental status of the user.
        val parentalStatus = userRepository.userProfileData?.isParentControlEnabled() == true &&
                parentalRating.isRatingLocked(userRepository.userProfileData?.getRating())
                || isAdult

        // Because && binds before ||, parentalStatus is true for any adult content, even when
        // profile parental control is off.
        callBack(
            // The content is locked if the parental status is set, and any of the following are true:
            parentalStatus && (
                    // The time check on the temporary parental lock date holds.
                    userRepository.isTempParentLockEnabledToDate.isTimeAfter()

                            // The content's rating is above the temporary lock rating.
                            || parentalRating.isAboveRating(userRepository.tempParentLockRating)

                            // Adult content, adult parent control is not enabled, and the restrictions mode is not simple.
                            || (isAdult && !userRepository.isAdultParentControlEnabled && !userRepository.userConfigData.isRestrictionSimpleMode())
                    )
        )
    }


    fun setParentLockTempEnabled(isAdult: Boolean?, rating: String?) {
        val offset = userRepository.userConfigData.restrictionsResetTimerValue?.toIntOrNull()
        userRepository.isTempParentLockEnabledToDate = getCurrentTimeWith1hOffset(offset)
        // Null arguments keep the previously stored rating and adult flag.
        rating?.let { userRepository.tempParentLockRating = it }
        isAdult?.let { userRepository.isAdultParentControlEnabled = it }
    }

    fun resetLockedContent() {
        // isAdultParentControlEnabled is left as it is.
        userRepository.isTempParentLockEnabledToDate = null
        userRepository.tempParentLockRating = null
    }

    /**
     * Ratings compare by the number before "+". No "+" or a non-numeric prefix counts as 0, and
     * ties keep parentalRating. Examples: ("12+", "16+") gives "16+", (null, "18+") gives "18+",
     * and (null, "PG") gives null.
     */
    fun takeHigherRating(parentalRating: String?, channelRating: String?): String? {
        val isParentAdult = parentalRating != null
        val isChannelAdult = channelRating != null
        return if (!isParentAdult && !isChannelAdult) null
        else if (isParentAdult && !isChannelAdult) parentalRating
        else {
            val parental = if (parentalRating?.contains("+") == true) parentalRating.substringBefore("+").toIntOrNull() else 0
            val channel = if (channelRating?.contains("+") == true) channelRating.substringBefore("+").toIntOrNull() else 0
            if ((channel ?: 0) > (parental ?: 0)) channelRating else parentalRating
        }
    }
}

/**
 * Locks only when the content number is strictly above the user's. A null user rating, or one
 * without "+", never locks. Example: "16+" against "12+" locks, against "18+" does not.
 */
fun String?.isRatingLocked(userRating: String?): Boolean {
    if (userRating?.contains("+") != false && this != null &&
        TextUtils.isDigitsOnly(this.substringBefore("+")))
    {
        val rating = this.substringBefore("+").toIntOrNull() ?: 0
        val user = userRating?.substringBefore("+")?.toIntOrNull() ?: return false
        return user < rating
    }
    return false
}

/**
 * Defaults to true. It is false only when both ratings contain "+", both prefixes parse, and the
 * content number is not greater, as with "16+" against "16+".
 */
fun String?.isAboveRating(tempRating: String?): Boolean {
    if (this?.contains("+") == true &&
        tempRating?.contains("+") == true
    ) {
        val parentalRating = this.substringBefore("+")
        if(!TextUtils.isDigitsOnly(parentalRating)) return true
        val ratingValue = parentalRating.toIntOrNull()
        val tempValue = tempRating.substringBefore("+").toIntOrNull()
        return ratingValue == null || tempValue == null || ratingValue > tempValue
    }
    return true
}
