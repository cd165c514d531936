/*
 * Parcelable holder for a TvShowData list and a parentId, with hand-written parcel code.
 * writeToParcel writes a presence flag, then the list size and each element, then parentId.
 * Creator.createFromParcel reads them back in the same order, so both methods must change
 * together. The companion exposes CREATOR as a static field, which Android looks up by that name.
 */
package co.quarevio.spectartv.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VodTvShowItem(
var tvShowList: List<TvShowData>? = null,
var parentId:String?=null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null list writes only a 0 flag; an empty list writes 1 then size 0, and is read back
        // as an empty list, not null.
        if (tvShowList== null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(tvShowList!!.size)
            for (i in tvShowList!!.indices)
                // Elements are written with TvShowData's own writeToParcel, so their layout must
                // match what TvShowData's creator reads.
                tvShowList!![i].writeToParcel(dest,flags)

        }

        dest.writeString(parentId)
    }
    class Creator : Parcelable.Creator<VodTvShowItem> {
        override fun createFromParcel(src: Parcel): VodTvShowItem {
            val tvShowItem=VodTvShowItem()
            // Any nonzero flag counts as present.
            if(!(src.readInt() == 0)) {
                val size = src.readInt()
                val list = ArrayList<TvShowData>(size)
                for (i in 0..size - 1) {
                    // parcelableCreator returns TvShowData's CREATOR; with size 0 this loop does
                    // not run.
                    list.add(parcelableCreator<TvShowData>().createFromParcel(src))
                }
                tvShowItem.tvShowList = list
            }
            else
                tvShowItem.tvShowList= null

            // parentId is read last because writeToParcel writes it after the list.
            tvShowItem.parentId=src.readString()
            return tvShowItem
        }


        override fun newArray(size: Int): Array<VodTvShowItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
