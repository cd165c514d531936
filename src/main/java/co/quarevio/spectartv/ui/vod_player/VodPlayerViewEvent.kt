/*
 * Sealed hierarchy of events, each subclass wrapping the payload it reports, so a when over
 * VodPlayerViewEvent needs no else branch.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.UserRating
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.ui.vod.credits.CreditsAdapter

sealed class VodPlayerViewEvent {

	/**
	 * The payload is nullable, so receivers must handle videoData being null.
	 */
	data class VideoDataLoaded(
		val videoData: VideoData?
	) : VodPlayerViewEvent()

	data class UserRatingLoaded(
		val userRating: List<UserRating>?
	) : VodPlayerViewEvent()

	/**
	 * Carries the same List<TvShowData> payload type as SetupTVShowViewPager; a receiver tells the
	 * two apart only by subclass.
	 */
	data class TvShowDataLoaded(
		val list: List<TvShowData>
	) : VodPlayerViewEvent()

	data class VideoRated(
		val grade: String?
	) : VodPlayerViewEvent()

	data class OnPurchaseStatusRefresh(
		val purchaseContentData: PurchaseContentData?
	) : VodPlayerViewEvent()

	data class UserContentListLoaded(
		val contentListLoaded: Boolean
	) : VodPlayerViewEvent()

	data class SetupTVShowViewPager(
		val tvShowList: List<TvShowData>
	) : VodPlayerViewEvent()

	data class UpdateCreditList(
		val creditList: List<CreditsAdapter.CreditViewItem>
	) : VodPlayerViewEvent()

	/**
	 * Events without data are singleton objects, so one shared instance is emitted every time.
	 */
	object OnPurchaseSuccess : VodPlayerViewEvent()

	object OnBack : VodPlayerViewEvent()
}
