package co.quarevio.spectartv.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One season of a show: its name and its episodes.
 */
@Parcelize
data class TvShowData(
    val name: String?,
    val videoList: List<VodRowItem>?
) : Parcelable
