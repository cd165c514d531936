/*
 * Extension functions on UserProfile that turn raw string fields into values callers can use
 * directly. "1"/"0" strings become booleans, and the "+" rating and an empty device id become
 * null. isParentControlEnabled builds on getRating.
 */
package co.quarevio.spectartv.data.model

//RATING
fun UserProfile.getRating(): String? {
    return if (this.rating == "+") {
        null
    } else {
        this.rating
    }
}

//PHONE
fun UserProfile.getPhoneNumber(): String? {
    return this.phone
}

//DEVICE Id
fun UserProfile.getDeviceID(): String? {
    return if (this.deviceId != "") {
        this.deviceId
    } else {
        null
    }
}

//PACKAGE
fun UserProfile.getUserPackageName(): String? {
    var packageName: String? = null

    if (this.userPackages?.userPackage?.isNotEmpty() == true) {
        // Only the first package counts, with its first letter capitalised ("basic" becomes
        // "Basic"); a null or empty list gives "".
        packageName = this.userPackages?.userPackage!![0].name?.capitalize()
    } else {
        packageName = ""
    }

    return packageName
}

fun UserProfile.isAdultContent(): Boolean {
    return this.adultEnable == "1"
}

fun UserProfile.isParentControlEnabled(): Boolean {
    val rating = this.getRating()
    // A "+" rating reaches here as null, and null is not "0", so it counts as enabled.
    return rating != "0"
}

fun UserProfile.getUserPackages(): List<UserPackage>? {
    return this.userPackages?.userPackage
}

fun UserProfile.useMobileNetwork(): Boolean {
    // Any value other than "0", including null, returns true.
    return this.useMobileNetwork != "0"
}

fun UserProfile.getCountry(): String? {
    return this.country?.attributes?.name
}

fun UserProfile.isPushNotification(): Boolean {
    return this.pushNotifications == "1"
}
