/*
 * Carries one video listing's catalog, schedule, playback and credit fields, and turns it into an
 * Android Parcel and back by hand. writeToParcel writes every constructor field in declaration
 * order. The private Parcel constructor reads them back in that same order and passes them to the
 * primary constructor. Nullable Booleans and the genre list are written behind an int presence
 * flag, where 0 means null. Any field that is added or moved must change at the same position in
 * both methods, or every later read is shifted.
 */
package co.quarevio.spectartv.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VodRowItem(
    val id: String?,
    val title: String?,
    val originalTitle: String?,
    val url: String?,
    val videoType: VideoType,
    val parentalRating: Pair<String, String>,
    val isAdult: Boolean?,
    var isPurchase: Boolean? = false,
    val videoDuration: String? = null,
    val listingType: String? = null,
    var currentProgress: String? = null,
    val channelId: String? = null,
    val channelRating: String? = null,
    val startTime: String? = null,
    val stopTime: String? = null,
    var maxOffset: String? = null,
    val isCatalogAdult: Boolean = false,
    val displayId: String? = null,
    val year: String? = null,
    val genreList: List<Genre>? = null,
    val imdb: Imdb? = null,
    val isTvShow: Boolean = false,
    val tvShowId: String? = "",
    val listingId: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val description: String? = null,
    val offering: List<String>? = null,
    val isPPV: Boolean = false,
    val ppvStartTime: String? = null,
    val ppvEndTime: String? = null,
    val audioOnly: Boolean = false,
    val credits: Credits? = null,
    var runTimeDuration: String?,
    var channelItemId: String? = null,
    var channelItemCategory: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VodRowItem> = Creator()
    }

    class Creator : Parcelable.Creator<VodRowItem> {
        override fun createFromParcel(source: Parcel): VodRowItem {
            return VodRowItem(source)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<VodRowItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each read here consumes the value at the matching position of writeToParcel, so the two must
     * stay in step. The casts are unchecked because readSerializable only returns Serializable.
     */
    @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        VideoType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Pair<String, String>,
        when {
            // A flag of 0 yields null and consumes only one int. Otherwise a second int holds the
            // value. For example, isAdult = true was written as 1, 1 and reads back as true.
            parcel.readInt() == 0 -> null
            else -> parcel.readInt() != 0
        },
        when {
            parcel.readInt() == 0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        when {
            // The layout is flag, size, then that many serialized elements. For example, two
            // genres are stored as 1, 2, g1, g2, and an absent list as a single 0.
            parcel.readInt() == 0 -> null
            else -> {
                val genreListSize = parcel.readInt()
                val genreList = ArrayList<Serializable?>(genreListSize)
                for (i in 0 until genreListSize) {
                    genreList.add(parcel.readSerializable())
                }
                genreList as List<Genre>
            }
        },
        parcel.readSerializable() as Imdb?,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList() as List<String>?,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Credits?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(originalTitle)
        parcel.writeString(url)
        // The enum is stored by name so that the reader can rebuild it with valueOf.
        parcel.writeString(videoType.name)
        // Kotlin's Pair is Serializable, so both rating strings travel through Java serialization.
        parcel.writeSerializable(parentalRating)
        // A non-null value writes flag 1 and then 1 or 0, and null writes only 0, matching the
        // reader's when blocks.
        isAdult?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (isAdult) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        isPurchase?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(videoDuration)
        parcel.writeString(listingType)
        parcel.writeString(currentProgress)
        parcel.writeString(channelId)
        parcel.writeString(channelRating)
        parcel.writeString(startTime)
        parcel.writeString(stopTime)
        parcel.writeString(maxOffset)
        // Non-null Booleans take a single int with no presence flag.
        parcel.writeInt(if (isCatalogAdult) 1 else 0)
        parcel.writeString(displayId)
        parcel.writeString(year)
        // The size is written before the elements so the reader knows how many readSerializable
        // calls to make.
        genreList?.also {
            parcel.writeInt(1)
            parcel.writeInt(genreList.size)
            for (element in genreList) {
                parcel.writeSerializable(element)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(imdb)
        parcel.writeInt(if (isTvShow) 1 else 0)
        parcel.writeString(tvShowId)
        parcel.writeString(listingId)
        parcel.writeString(seasonNumber)
        parcel.writeString(episodeNumber)
        parcel.writeString(description)
        parcel.writeStringList(offering)
        parcel.writeInt(if (isPPV) 1 else 0)
        parcel.writeString(ppvStartTime)
        parcel.writeString(ppvEndTime)
        parcel.writeInt(if (audioOnly) 1 else 0)
        parcel.writeSerializable(credits)
        parcel.writeString(runTimeDuration)
        parcel.writeString(channelItemId)
        parcel.writeString(channelItemCategory)
    }

}
