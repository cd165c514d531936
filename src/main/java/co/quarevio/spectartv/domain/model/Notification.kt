/*
 * Holds one in-app notification and lets it pass between Android components through a Parcel. The
 * Parcel constructor must read fields in the same order that writeToParcel writes them. The
 * CREATOR companion rebuilds instances from that stream.
 */
package co.quarevio.spectartv.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val id: String,
    val imageUrl: String?,
    val title: String,
    val message: String,
    var isRead: Boolean = false,
    val uri: String?,
    var isChannelFound: Boolean = false,
    val createdAt: String?,
    val type: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; id, title, message and type
     * use !!, so a null in any of them throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(message)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back with != 0.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(uri)
        parcel.writeInt(if (isChannelFound) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification = Notification(parcel)
        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
    }
}
