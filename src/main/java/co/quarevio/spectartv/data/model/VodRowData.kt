/*
 * Carries one row of VodRowItem entries with its titles and ids between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: title,
 * description, list, templateId, thumbnailUrl, id, isEpg.
 */
package co.quarevio.spectartv.data.model

import android.os.Parcel
import android.os.Parcelable

data class VodRowData(
    val vodTitle: String?,
    val vodDescription: String?,
    var videoList: List<VodRowItem>?,
    val templateId: String?,
    val thumbnailUrl: String?,
    val id: String?,
    val isEpg: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A 0 flag marks a null list; otherwise the size and the items follow
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VodRowItem.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vodTitle)
        parcel.writeString(vodDescription)
        // A non-null list of two items writes 1, then 2, then both items; a null list writes only
        // 0.
        videoList
            ?.let { movies ->
                parcel.writeInt(1)
                parcel.writeInt(movies.size)
                movies.forEach { it.writeToParcel(parcel, flags) }
            } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(templateId)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(id)
        // Written as 1 or 0 because Parcel has no boolean write here, and the constructor treats
        // any nonzero value as true.
        parcel.writeInt(if (isEpg) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the Parcelable factory through the static field called CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<VodRowData> {
        override fun createFromParcel(parcel: Parcel): VodRowData {
            return VodRowData(parcel)
        }

        override fun newArray(size: Int): Array<VodRowData?> {
            return arrayOfNulls(size)
        }
    }
}
