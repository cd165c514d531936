/*
 * Carries one title's metadata and converts it to and from an Android Parcel by hand.
 * writeToParcel emits every field in declaration order, and the CREATOR reads them back in that
 * same order, so both sequences must change together or later fields will be read from the wrong
 * bytes. Strings use writeString, booleans become 0 or 1 ints, nested objects other than
 * TvShowData go through Java serialization, and the nullable lists and isAdult get a leading
 * presence flag.
 */
package co.quarevio.spectartv.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The defaulted trailing parameters still travel through the Parcel; their defaults only matter
 * when the class is constructed directly.
 */
data class VideoData(
    var id: String,
    var title: String?,
    var originalTitle: String?,
    var summary: String?,
    var year: String?,
    var genre: List<Genre>?,
    var runTimeDuration: String?,
    var linearChannel: Boolean,
    var movieData: MovieData?,
    var trailerData: MovieData?,
    var userRating: String?,
    var numberOfRatings: String?,
    var slug: String?,
    var shareUrl: String?,
    var parentalRating: Pair<String, String>,
    val isAdult: Boolean?,
    val audioOnly: Boolean = false,
    val credits: Credits? = null,
    val audio: Credits? = null,
    val isTvShow: Boolean = false,
    val episodeNumber: String = "",
    val seasonNumber: String = "",
    val tvShowId: String = "",
    var tvShowData: List<TvShowData>? = null,
    val imdb: Imdb? = null,
    val isPPV: Boolean = false,
    val ppvStartTime: String? = null,
    val ppvEndTime: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoData> {
            override fun createFromParcel(parcel: Parcel): VideoData {
                return VideoData(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // presence flag, then element count
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // The count is read only when the presence flag was nonzero; for a null
                        // genre the writer emitted just a 0, so nothing more is consumed. Example:
                        // two genres arrive as 1, 2, then two serialized objects.
                        val size = parcel.readInt()
                        ArrayList<Genre>(size).apply {
                            repeat(size) {
                                add(parcel.readSerializable() as Genre)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as MovieData?,
                    parcel.readSerializable() as MovieData?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Pair<String, String>,
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // isAdult uses up to two ints: null is written as 0 alone, true as 1 then
                        // 1, and false as 1 then 0, so all three states survive the round trip.
                        parcel.readInt() != 0
                    },
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Credits?,
                    parcel.readSerializable() as Credits?,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let {
                        val size = parcel.readInt()
                        ArrayList<TvShowData>(size).apply {
                            repeat(size) {
                                // Each episode entry is decoded by the CREATOR that
                                // parcelableCreator finds for TvShowData, matching the
                                // tvShow.writeToParcel calls in the writer.
                                add(parcelableCreator<TvShowData>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readSerializable() as Imdb?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Lets the framework allocate a typed array when an array of VideoData is unparceled.
            override fun newArray(size: Int): Array<VideoData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors needing special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. id and the three TV-show strings are read back with
     * !!, which holds because their non-null types keep writeString from writing null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(originalTitle)
        parcel.writeString(summary)
        parcel.writeString(year)
        genre.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { genre ->
                    parcel.writeSerializable(genre)
                }
            }
        }
        parcel.writeString(runTimeDuration)
        // Each boolean becomes 1 or 0 and is read back as readInt() != 0.
        parcel.writeInt(if (linearChannel) 1 else 0)
        parcel.writeSerializable(movieData)
        parcel.writeSerializable(trailerData)
        parcel.writeString(userRating)
        parcel.writeString(numberOfRatings)
        parcel.writeString(slug)
        parcel.writeString(shareUrl)
        parcel.writeSerializable(parentalRating)
        isAdult.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeInt((if (audioOnly) 1 else 0))
        parcel.writeSerializable(credits)
        parcel.writeSerializable(audio)
        parcel.writeInt((if (isTvShow) 1 else 0))
        parcel.writeString(episodeNumber)
        parcel.writeString(seasonNumber)
        parcel.writeString(tvShowId)

        // The flags argument is passed on to each TvShowData, so nested writes use the same flags
        // as this one.
        tvShowData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { tvShow ->
                    tvShow.writeToParcel(parcel, flags)
                }
            }
        }
        // imdb, like movieData and credits, goes through writeSerializable. A null value is read
        // back as null by the nullable cast in the CREATOR.
        parcel.writeSerializable(imdb)
        parcel.writeInt((if (isPPV) 1 else 0))
        parcel.writeString(ppvStartTime)
        parcel.writeString(ppvEndTime)
    }
}
