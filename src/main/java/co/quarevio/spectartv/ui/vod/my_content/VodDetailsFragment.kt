/*
 * Shows one VOD item and decides whether its play button plays the item or sells it. setupView
 * takes the item from the navigation arguments or the shared navigation data, then asks the view
 * model for film or TV show data. The loaded VideoData fills the text, images, tags, rating,
 * credits, watch-list and share controls, and starts the purchase lookup. The purchase answer sets
 * isPlayable and buyOption, which onPlayClick reads to either open the player or pass the buy
 * options to the payment sheet through a fragment result. The sheet replies through another
 * fragment result, which is routed by pay button type to the in-app product flow, the voucher list
 * or a package web page.
 */
package co.quarevio.spectartv.ui.vod.my_content

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.PayProduct
import co.quarevio.spectartv.data.model.PurchaseOffer
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.VodTvShowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentVodPrePlayDetailsMovieBinding
import co.quarevio.spectartv.extensions.getDurationInMinutes
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.subscription.PayButtonType
import co.quarevio.spectartv.ui.vod.adapter.TvShowAdapter
import co.quarevio.spectartv.ui.vod.credits.CreditsAdapter
import co.quarevio.spectartv.ui.vod_player.VodPlayerViewEvent
import co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel
import co.quarevio.spectartv.ui.widgets.TagTextView
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.ShareUtil
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * VOD details (film, TV show or PPV): info, seasons and episodes, credits, rating summary,
 * watch list, share, and the play button, which plays when the content is purchased or free and
 * otherwise opens the buy options.
 */
class VodDetailsFragment :
    BaseFragment<VodPlayerViewModel>(R.layout.fragment_vod_pre_play_details_movie),
    KoinComponent {
    private val binding by viewBinding(FragmentVodPrePlayDetailsMovieBinding::bind)
    override val mViewModel: VodPlayerViewModel by viewModel()
    private val navigationData by inject<NavSharedDataViewModel>()
    private val configRepository by inject<ConfigRepository>()
    private val args: VodDetailsFragmentArgs by navArgs()

    /**
     * videoData stays null until the first VideoDataLoaded event, and every handler that needs it
     * returns early before then.
     */
    private var vodRow: VodRowItem? = null
    private var videoData: VideoData? = null
    private var creditsAdapter = CreditsAdapter()
    /**
     * Set together by showPlayButton and read by onPlayClick. The play view stays hidden until
     * showPlayButton runs.
     */
    private var isPlayable = false
    private var buyOption: ContentBuyOption? = null

    /**
     * The screen has its own back button, so BaseFragment hides the activity's app bar here.
     */
    override fun hasToolbar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: VOD Details")
    }

    override fun setupView() {
        initObservers()
        bindView()

        // The item comes in the arguments or, from catalog tiles, through the shared navigation
        // data. An id in the arguments (deep link, notification) is fetched by id.
        vodRow = args.vodRowData ?: navigationData.vodData.value
        mViewModel.viewState.vodData = vodRow
        val vodId = args.vodId ?: vodRow?.id
        // Chooses the fetch. A TV show tile with id "s1" goes to fetchTvShowData even without
        // args.vodId, because vodId falls back to the row's id. A film with args.vodId set is
        // fetched by id. Anything else is fetched by the row's url, which may be null.
        if ((args.isTvShow || vodRow?.isTvShow == true) && vodId != null) {
            mViewModel.fetchTvShowData(vodId, args.listingId ?: vodRow?.listingId)
        } else if (args.vodId != null) {
            // The !! holds, because this branch runs only when args.vodId is non-null.
            mViewModel.fetchVideoDataById(args.vodId!!)
        } else {
            mViewModel.fetchVideoData(vodRow?.url)
        }
    }

    private fun bindView() = with(binding) {
        vodRootView.setBackgroundColor(configRepository.getScreenBackground())
        backButtonMovie.setOnSafeClickListener { findNavController().navigateUp() }
        creditsList.adapter = creditsAdapter
        creditsList.layoutManager = LinearLayoutManager(requireContext())
        // Action controls start hidden and are shown only when the loaded data and the build
        // settings allow them.
        playView.hide()
        trailerView.hide()
        addToMyContentView.hide()
        shareButtonMovie.hide()
    }

    private fun initObservers() {
        // A VideoDataLoaded event with null videoData is dropped. Event types not listed here are
        // ignored.
        mViewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is VodPlayerViewEvent.VideoDataLoaded -> event.videoData?.let { onVideoData(it) }
                is VodPlayerViewEvent.OnPurchaseStatusRefresh -> onPurchaseStatus(event.purchaseContentData != null)
                is VodPlayerViewEvent.OnPurchaseSuccess -> mViewModel.checkIfContentPurchased()
                is VodPlayerViewEvent.UpdateCreditList -> creditsAdapter.submitList(event.creditList)
                is VodPlayerViewEvent.SetupTVShowViewPager -> setupSeasons(event.tvShowList)
                is VodPlayerViewEvent.UserContentListLoaded -> {
                    // The watch-list button appears only once the user's list is known. isSelected
                    // marks whether this video is on it.
                    binding.addToMyContentView.show()
                    binding.addToMyContentView.isSelected = event.contentListLoaded
                }
                is VodPlayerViewEvent.OnBack -> findNavController().navigateUp()
                else -> {}
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops while the view is below STARTED and restarts when it returns, so TV
            // show events are handled only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.channelFlowEvent.collect { event ->
                    // Episodes carry their watched progress once the watched list is in.
                    if (event is VodPlayerViewEvent.TvShowDataLoaded) mViewModel.fetchWatchedVideoList {
                        mViewModel.prepareTvShowData(event.list)
                        // The season pager is built from the view state's tvShowData, so it is
                        // skipped while videoData or tvShowData is null.
                        mViewModel.viewState.videoData?.tvShowData?.let { mViewModel.setupTvShowViewPager(it) }
                    }
                }
            }
        }
        // Google Play purchases end here.
        navigationData.purchaseDoneEvent.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                mViewModel.onPurchaseSuccess(list)
                // Resetting to null keeps the same purchase list from being handled again when a
                // new view observes this LiveData, because the null case is skipped.
                navigationData.purchaseDoneEvent.value = null
            }
        }
        // The payment sheet answers here with the chosen pay button type and an optional offer and
        // product. A missing postpaid flag counts as false.
        setFragmentResultListener("inAppPaymentCallback") { _, bundle ->
            onPayButtonClick(
                bundle.getSerializable("payButtonType") as PayButtonType,
                bundle.getSerializable("clickedOffer") as PurchaseOffer?,
                bundle.getSerializable("clickedProduct") as PayProduct?,
                bundle.getSerializable("isPostpaidSubscriber") as Boolean? ?: false
            )
        }
        // Coming back from the voucher list or the package web page reloads what the user has
        // bought.
        setFragmentResultListener("voucherListCallback") { _, _ -> mViewModel.refreshPurchaseContent() }
        setFragmentResultListener("packageManagerCallback") { _, _ -> mViewModel.refreshPurchaseContent() }
    }

    private fun onVideoData(video: VideoData) = with(binding) {
        videoData = video
        progressBarMovie.hide()
        eventTitle.text = video.title
        eventDescription.text = video.summary
        // The event image request also takes the row's display id, which is null without a row,
        // and whether the device is a tablet.
        Glide.with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getEventImage(video.id, vodRow?.displayId, isTablet())))
            .into(eventImage)
        Glide.with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getCoverImage(video.id)))
            .into(coverImage)

        // Tags are rebuilt from scratch, so a repeated VideoDataLoaded event does not duplicate
        // them. addTag skips nulls, so a video without a year gets no year tag.
        tagHolder.removeAllViews()
        video.genre?.forEach { addTag(it.name) }
        addTag(video.runTimeDuration?.getDurationInMinutes())
        addTag(video.year)

        // Rating summary; the reviews open the comments screen.
        if (Config.isCommentAndRatingEnabled()) {
            userRatingView.setRating(video.userRating, configRepository.getSelectedColor())
            ratingValue.text = video.userRating
            reviewNumber.text = video.numberOfRatings
            userRatingsHolder.setOnSafeClickListener {
                findNavController().navigate(
                    VodDetailsFragmentDirections.toUserCommentsAndRating()
                        .setVideoId(video.id)
                        .setVideoTitle(video.title)
                        .setVideoRating(video.userRating)
                        .setImageUrl(mViewModel.getCoverImage(video.id))
                )
            }
        } else {
            userRatingsHolder.hide()
        }

        mViewModel.updateCreditList(video.credits)

        // Same watch-list rule as in the player: no TV shows, PPV, or these builds.
        if (!video.isTvShow && !video.isPPV && !Config.isCgt() && !Config.isNeon()) {
            addToMyContentView.setImageResource(R.drawable.ic_my_content_selector)
            addToMyContentView.setSelectorColor(configRepository.getSelectedColor())
            addToMyContentView.setOnSafeClickListener { toggleWatchList(video) }
            // Asks whether this video is on the user's list. The answer arrives as
            // UserContentListLoaded, which shows the button.
            mViewModel.getUserContentList(video.id)
        }

        // Share is shown except in these builds. The link uses the listing id from the arguments,
        // otherwise the one from the row.
        if (!Config.isMoviemix() && !Config.isRTSSVOD()) {
            shareButtonMovie.show()
            shareButtonMovie.setOnSafeClickListener {
                ShareUtil.shareUrl(
                    requireActivity(),
                    mViewModel.getShareUrl(video.id, video.slug, args.listingId ?: vodRow?.listingId),
                    video.title
                )
            }
        }

        if (video.trailerData != null) {
            trailerView.show()
            // The trailer opens the same player destination as the film, with the trailer flag set
            // and the whole VideoData passed along.
            trailerView.setOnSafeClickListener {
                findNavController().navigate(
                    VodDetailsFragmentDirections.toVodPlayerFragment().setVodVideoData(video).setIsTrailer(true)
                )
            }
        }

        // The play button stays hidden until an OnPurchaseStatusRefresh event reaches
        // onPurchaseStatus.
        mViewModel.fetchPurchaseContent()
    }

    private fun addTag(tagName: String?) {
        tagName ?: return
        binding.tagHolder.addView(TagTextView(requireContext()).apply { text = tagName })
    }

    private fun setupSeasons(seasons: List<TvShowData>) = with(binding) {
        // Each season is one page. An episode tap goes through onPlayClick, so unpaid content
        // opens the buy options instead of playing.
        seasonViewPager.adapter = TvShowAdapter(seasons) { episode -> onPlayClick(episode) }
        // Each tab takes its title from the season at the same position, so there is one tab per
        // list entry.
        TabLayoutMediator(seasonTabLayout, seasonViewPager) { tab, position ->
            tab.text = seasons[position].name
        }.attach()
    }

    private fun toggleWatchList(video: VideoData) {
        val view = binding.addToMyContentView
        // The selected state stands for membership and changes only inside the callbacks. When the
        // watch-list entry id is unknown, a tap on a selected button does nothing.
        if (view.isSelected) {
            // Removal uses the watch-list entry id, not the video id.
            mViewModel.viewState.watchListData?.id?.let { watchListId ->
                mViewModel.removeFromWatchList(watchListId) {
                    view.isSelected = false
                    binding.vodRootView.showSnackbar(
                        Localization.getByResName("lbl_watchlist_removed"),
                        backgroundColor = configRepository.getSelectedColor()
                    )
                }
            }
        } else {
            mViewModel.addToWatchList(video.id) {
                view.isSelected = true
                binding.vodRootView.showSnackbar(
                    Localization.getByResName("lbl_watchlist_added"),
                    backgroundColor = configRepository.getSelectedColor()
                )
            }
        }
    }

    /**
     * Purchased content plays. Otherwise the buy options decide: none means free (play), any
     * means the play button opens them with the TVOD price.
     */
    private fun onPurchaseStatus(isPurchased: Boolean) {
        // Ignored until VideoData has loaded, since the offer lookup needs the video's id.
        val video = videoData ?: return
        if (isPurchased) {
            showPlayButton(true, null)
            return
        }
        mViewModel.checkPurchaseOffer(video.id) { option ->
            // The answer can come after the screen has left for another (its view is gone).
            view ?: return@checkPurchaseOffer
            // Free means there is no package, VOD or voucher option. For example, packages empty,
            // vod null and voucher empty gives free, and the button shows Play. A single VOD
            // option gives Buy and Watch.
            val isFree = option.packages.isNullOrEmpty() && option.vod.isNullOrEmpty() && option.voucher.isNullOrEmpty()
            showPlayButton(isFree, option)
        }
    }

    private fun showPlayButton(playable: Boolean, option: ContentBuyOption?) = with(binding) {
        isPlayable = playable
        buyOption = option
        playView.show()
        if (playable) {
            playViewText.text = Localization.getByResName("lbl_play")
            playViewBuyPrice.hide()
        } else {
            playViewText.text = Localization.getByResName("lbl_buy_and_watch")
            // The price comes from the first VOD option whose first offer has a price. With no
            // such price, the price label is hidden and only the buy text shows.
            val price = option?.vod?.firstNotNullOfOrNull { it.offers?.firstOrNull()?.price }
            playViewBuyPrice.text = price
            if (price.isNullOrEmpty()) playViewBuyPrice.hide() else playViewBuyPrice.show()
        }
        playView.setOnSafeClickListener { onPlayClick(null) }
    }

    /**
     * episode is null for the play button: a film plays itself, a TV show its last watched (or
     * first) episode.
     */
    private fun onPlayClick(episode: VodRowItem?) {
        val video = videoData ?: return
        // Season pager episodes can be tapped before the purchase lookup answers. buyOption is
        // still null then, so the tap does nothing.
        if (!isPlayable) {
            buyOption?.let { openBuyOptions(video, it) }
            return
        }
        val tvShowList = video.tvShowData
        when {
            episode != null -> playEpisode(episode, tvShowList, video.id)
            // Only the episode from the callback is used; its other three values are ignored.
            video.isTvShow -> mViewModel.fetchLastWatchedEpisode(video.id) { lastEpisode, _, _, _ ->
                playEpisode(lastEpisode, tvShowList, video.id)
            }
            else -> findNavController().navigate(
                VodDetailsFragmentDirections.toVodPlayerFragment().setVodId(video.id).setVodRowData(vodRow)
            )
        }
    }

    /**
     * Episodes go to the same player destination as films, carrying the season list and the show
     * id beside the episode row.
     */
    private fun playEpisode(episode: VodRowItem, tvShowList: List<TvShowData>?, showId: String) {
        findNavController().navigate(
            VodDetailsFragmentDirections.toVodPlayerFragment()
                .setVodRowData(episode)
                .setVodTvShowRowData(VodTvShowItem(tvShowList, showId))
        )
    }

    /**
     * oneTimeOfferPrice reuses the price label's text, which is empty or stale when no VOD price
     * was found.
     */
    private fun openBuyOptions(video: VideoData, option: ContentBuyOption) {
        // The sheet reads these keys under "inAppPayment" and answers under
        // "inAppPaymentCallback".
        setFragmentResult(
            "inAppPayment", bundleOf(
                "contentBuyOption" to option,
                "oneTimeOfferPrice" to (binding.playViewBuyPrice.text?.toString() ?: ""),
                "offering" to vodRow?.offering?.let { ArrayList(it) },
                "title" to video.title,
                "eventImageUrl" to mViewModel.getCoverImage(video.id),
                "isPostpaidSubscriber" to (mViewModel.getUserSubscriberType() == "Postpaid"),
                "isPrepaidSubscriber" to (mViewModel.getUserSubscriberType() == "Prepaid"),
                "isUserFromMongolia" to mViewModel.isDeliveryZoneMongolia()
            )
        )
        // setFragmentResult keeps the bundle until a listener for "inAppPayment" registers, so the
        // sheet opened here can still receive it.
        findNavController().navigate(VodDetailsFragmentDirections.actionGlobalToInAppPaymentBottomSheetFragment())
    }

    private fun onPayButtonClick(
        type: PayButtonType,
        offer: PurchaseOffer?,
        product: PayProduct?,
        isPostpaidSubscriber: Boolean
    ) {
        // The title is empty when the video has not loaded yet.
        val title = videoData?.title ?: ""
        when (type) {
            // GOOGLE_PAY needs an offer; without one the click is dropped. VOUCHER needs the buy
            // options kept by showPlayButton. PACKAGE_MANAGER and SUBSCRIPTION both open the
            // package web page, and nothing happens when the view model has no URL.
            PayButtonType.GOOGLE_PAY -> offer?.let { payOffer(it, product, isPostpaidSubscriber, title) }
            PayButtonType.VOUCHER -> buyOption?.let {
                findNavController().navigate(VodDetailsFragmentDirections.toVoucherListFragment(it))
            }
            PayButtonType.PACKAGE_MANAGER, PayButtonType.SUBSCRIPTION -> mViewModel.getPackageManagementUrl()?.let {
                findNavController().navigate(VodDetailsFragmentDirections.toPackageNavigationWebViewFragment(title, it))
            }
        }
    }

    /**
     * Postpaid subscribers pay through the payment data checkout point (the purchase list is
     * refreshed after its interval), Prepaid ones on the portal's purchase page, others with
     * Google Play.
     */
    private fun payOffer(offer: PurchaseOffer, product: PayProduct?, isPostpaidSubscriber: Boolean, title: String) {
        // Postpaid comes from the sheet's flag, while Prepaid is read from the view model. For
        // example, a Prepaid user whose flag came back false goes to the prepaid buy page with the
        // offer code.
        when {
            isPostpaidSubscriber -> mViewModel.getPaymentData(offer) { mViewModel.scheduleNextRefreshContentPurchased() }
            mViewModel.getUserSubscriberType() == "Prepaid" -> findNavController().navigate(
                VodDetailsFragmentDirections.toPackageNavigationWebViewFragment(title, mViewModel.getPrepaidWebViewBuyUrl(offer.code))
            )
            else -> (activity as? MainActivity)?.startProductFlow(offer.code, true, product?.productIdentifier)
        }
    }
}
