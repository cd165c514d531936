/*
 * Side-menu entry decoded by Moshi and made Parcelable by hand so it can be passed in Android
 * bundles and intents. writeToParcel and createFromParcel must keep the same seven-field order,
 * because a parcel is read back by position.
 */
package co.quarevio.spectartv.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class UserSideMenu(
    @Json(name = "id") val id: String?,
    @Json(name = "pid") val pid: String?,
    @Json(name = "target") val target: String? = null,
    @Json(name = "uriid") val uriid: String?,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "link") val link: String = "/"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pid)
        parcel.writeString(target)
        parcel.writeString(uriid)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that the Android parcel
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<UserSideMenu> {
        override fun createFromParcel(parcel: Parcel): UserSideMenu {
            // title and link are non-null, so their reads use !!; writeToParcel always writes
            // them, but a null at either position would throw.
            return UserSideMenu(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserSideMenu?> {
            return arrayOfNulls(size)
        }
    }
}
