/*
 * Shows one EPG programme and lets the user set a reminder, toggle its watchlist entry, share it
 * or start catch-up playback. setupView registers the event observer first, then takes the
 * programme from the navigation arguments or fetches it by epgId, and only then binds the view.
 * Every click handler reads the programme from the epgProgramme field. Whether the reminder or the
 * watchlist control appears depends on whether the programme has started yet. Leaving the screen
 * posts the view model's reminder state as a fragment result, and returning from the channel
 * player rebinds the view.
 */
package co.quarevio.spectartv.ui.program_details

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentProgramDetailsBinding
import co.quarevio.spectartv.extensions.getReminderFromToFormat
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isAfter
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.ShareUtil
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgramDetailsFragment :
    BaseFragment<ProgramDetailsViewModel>(R.layout.fragment_program_details),
    KoinComponent {
    private val binding: FragmentProgramDetailsBinding by viewBinding(FragmentProgramDetailsBinding::bind)
    private val navigationData: NavSharedDataViewModel by inject()
    override val mViewModel: ProgramDetailsViewModel by viewModel()
    val navArgs: ProgramDetailsFragmentArgs by navArgs()
    var epgProgramme: EpgProgramme? = null

    /**
     * Read from the view model's state on every access rather than cached, so the removal branch
     * sees whatever id the view model holds at click time.
     */
    private val watchListData: UserContent?
        get() = mViewModel.viewState.watchListData

    var currentChannelData: ChannelData? = null
    private val configRepository: ConfigRepository by inject()

    // set when leaving for the channel player, so the view is rebound on return
    private var needRefreshUI: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including when the fragment comes back from the back
        // stack.
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: EPG Details")
    }

    override fun setupView() {
        initObservers()
        // A programme passed in the arguments takes priority and the epgId is ignored; if both are
        // null nothing is bound and only the background colour below is applied.
        if (navArgs.epgProgramme != null) {
            epgProgramme = navArgs.epgProgramme
            mViewModel.setData(navArgs.epgProgramme!!)
            bindView()
        }

        if (navArgs.epgProgramme == null && navArgs.epgId != null) {
            // Here bindView runs only inside the view model's callback, once the fetched programme
            // has been stored and handed to setData.
            mViewModel.fetchEpgDataWithReminder(navArgs.epgId!!) { responseBody ->
                epgProgramme = responseBody
                mViewModel.setData(responseBody)
                bindView()
            }
        }
        // Applied whichever way the programme was obtained, even when none was.
        binding.vodRootView.setBackgroundColor(configRepository.getScreenBackground())
    }

    private fun getShareUrl() {
        epgProgramme?.epgAttributes?.channel?.let { channelId ->
            mViewModel.getCurrentChannelData(channelId) { channel ->
                if (
                    !Config.isMoviemix()
                    && !Config.isRTSSVOD()
                    && !Config.isCgt()
                    && !Config.isNeon()
                    && !Config.isTouch()
                    && !Config.isDigitAlb()
                    && !Config.isMobinet()
                    && !Config.isRTCG()
                    && !Config.isHajduk()
                ) {
                    binding.shareButton.show()
                }

                currentChannelData = channel
            }
        }
    }

    private fun setChannelImage() {
        Glide.with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getChannelImage(epgProgramme?.epgAttributes?.channel)))
            .into(binding.eventChannelImage)
    }

    /**
     * Called from setupView and again from onResume after a trip to the channel player, so every
     * step here re-applies state rather than assuming a fresh view.
     */
    private fun bindView() {
        setChannelImage()
        setupReminderOrWatchListView()

        // Sends the reminder result before navigating up, the same order onBackPress uses, so the
        // previous screen gets it either way.
        binding.backButton.setOnSafeClickListener {
            sendReminderBack()
            findNavController().navigateUp()
        }

        binding.shareButton.setOnSafeClickListener {
            // The link combines the programme's channel and id with the slug and listingId from
            // the navigation arguments, any of which may be null.
            val shareUrl = mViewModel.getEpgShareUrl(
                channelId = epgProgramme?.epgAttributes?.channel,
                slug = navArgs.slug,
                catchupId = navArgs.listingId,
                epgId = epgProgramme?.epgAttributes?.id
            )
            ShareUtil.shareUrl(requireActivity(), shareUrl, epgProgramme?.title)
        }

        // The share button is only ever shown here, never hidden, so for the listed configurations
        // it keeps the layout's visibility.
        if (
            !Config.isMoviemix()
            && !Config.isRTSSVOD()
            && !Config.isCgt()
            && !Config.isNeon()
            && !Config.isTouch()
            && !Config.isDigitAlb()
            && !Config.isMobinet()
            && !Config.isMBS()
        ) {
            binding.shareButton.show()
        }

        binding.playIcon.setOnSafeClickListener {
            epgProgramme?.let {
                openCatchup(it)
            }
        }

        // Image, title, time range and description are filled only when a programme is present.
        epgProgramme?.let {
            val compressedImage = mViewModel.getCompressedImage(it.epgAttributes?.id)
            Glide.with(requireContext())
                .asBitmap()
                .load(ImageRequest().getUrl(compressedImage))
                .into(binding.eventImage)
            binding.eventTitle.text = it.title
            binding.eventTime.text = getReminderFromToFormat(it.epgAttributes?.start, it.epgAttributes?.stop)
            binding.eventDescription.text = it.desc
        }
    }

    /**
     * Both buttons are hidden first so that a rebind starts clean; then at most one of them is
     * shown again.
     */
    private fun setupReminderOrWatchListView() {
        binding.myReminderButton.hide()
        binding.myContentButton.hide()

        // A start still in the future gives the reminder button and hides the play icon. A
        // programme that has already started shows the play icon and the watchlist only if
        // catch-up is enabled for its channel; otherwise the play icon is left untouched.
        if (epgProgramme?.epgAttributes?.start.isAfter()) {
            setupReminderView()
        } else {
            if (epgProgramme?.isCatchupForChannelEnabled == true) {
                setupWatchListView()
            }
        }
    }

    private fun setupWatchListView() {
        binding.playIcon.show()
        // In these configurations the play icon still appears, but there is no watchlist button.
        if (
            !Config.isCgt()
            && !Config.isTouch()
            && !Config.isDigitAlb()
            && !Config.isMobinet()
            && !Config.isRTCG()
        ) {
            // The button stays hidden until the lookup answers; the Boolean says whether the
            // programme is already in the user's list and becomes the button's selected state.
            getWatchListStatus(epgProgramme?.epgAttributes?.id) {
                binding.myContentButton.show()
                binding.myContentButton.setSelectorColor(
                    configRepository.getLoaderColor(),
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
                binding.myContentButton.isSelected = it

                binding.myContentButton.setOnSafeClickListener {
                    // Passes the state from before the click, so a selected button means remove
                    // and an unselected one means add.
                    addOrRemoveFromWatchlist(binding.myContentButton.isSelected)
                }
            }
        }
    }

    private fun setupReminderView() {
        binding.playIcon.hide()
        // For this configuration the play icon is hidden but no reminder button is offered.
        if (Config.isCgt()) {
            return
        }
        binding.myReminderButton.show()

        binding.myReminderButton.setSelectorColor(
            configRepository.getLoaderColor(),
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        // The initial state comes from the programme's flag; later changes arrive through the
        // ReminderCreate and ReminderDelete events handled in initObservers.
        binding.myReminderButton.isSelected = epgProgramme?.isReminder == true
        binding.myReminderButton.setOnSafeClickListener {
            createOrDeleteReminder(isChecked = binding.myReminderButton.isSelected)
        }
    }

    private fun addOrRemoveFromWatchlist(selected: Boolean) {
        // Both the channel and the programme id are required; without either, the click does
        // nothing.
        if (epgProgramme?.epgAttributes?.channel != null && epgProgramme?.epgAttributes?.id != null) {
            if (selected) {
                // Removal needs the stored watchlist entry id; when it is null the click is
                // ignored and the button stays selected.
                if (watchListData?.id != null) {
                    mViewModel.removeFromWatchList(watchListData?.id!!) {
                        binding.myContentButton.isSelected = false
                        binding.vodRootView.showSnackbar(
                            Localization.getByResName("lbl_watchlist_removed"),
                            backgroundColor = configRepository.getSelectedColor()
                        )
                    }
                }
            } else {
                // The channel id is sent as videoId and the programme id as programId.
                mViewModel.addToWatchList(
                    videoId = epgProgramme?.epgAttributes?.channel!!,
                    programId = epgProgramme?.epgAttributes?.id!!
                ) {
                    binding.myContentButton.isSelected = true
                    binding.vodRootView.showSnackbar(
                        Localization.getByResName("lbl_watchlist_added"),
                        backgroundColor = configRepository.getSelectedColor()
                    )
                }

            }
        }
    }

    private fun getWatchListStatus(programId: String?, function: (Boolean) -> Unit) {
        mViewModel.getUserContentList(programId, function)
    }

    private fun initObservers() {
        // Registered before any data loads so that reminder events from the view model toggle the
        // button; all other events are ignored.
        mViewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ProgramDetailsEvent.ReminderCreate -> {
                    binding.myReminderButton.isSelected = true
                }

                is ProgramDetailsEvent.ReminderDelete -> {
                    binding.myReminderButton.isSelected = false
                }


                else -> {}
            }
        }
    }

    /**
     * Use when we need to make new reminder, or to delete already created one.
     * parameter isChecked is the button state before clicking.
     */
    private fun createOrDeleteReminder(isChecked: Boolean) {
        //Already reminder created, and now we need to delete reminder.
        if (isChecked) {
            // The toast appears right after the request, without waiting for the result; the
            // button itself flips only when the matching event arrives.
            mViewModel.deleteReminder()
            showReminderRemovedPopup()
        } else {
            mViewModel.createReminder()
            showReminderAddedPopup()
        }
    }

    private fun showReminderAddedPopup() {
        requireActivity().showCustomToast(
            Localization.getByResName("lbl_reminder_created"),
            configRepository.getSelectedColor()
        )
    }

    private fun showReminderRemovedPopup() {
        requireActivity().showCustomToast(
            Localization.getByResName("lbl_reminder_removed"),
            configRepository.getSelectedColor()
        )
    }


    private fun openCatchup(epgProgramme: EpgProgramme) {
        // In resume mode the player is not opened: the programme and channel ids go back to the
        // caller under "resumeClickCallback" and the screen closes.
        if (navArgs.withResumeClick) {
            val resultBundle = Bundle().apply {
                putString("programId", epgProgramme.epgAttributes?.id)
                putString("channelId", epgProgramme.epgAttributes?.channel)
            }
            setFragmentResult("resumeClickCallback", resultBundle)
            findNavController().navigateUp()
        } else {
            // go to channel player on EPG data
            navigationData.prePlayEpgData.value = epgProgramme
            needRefreshUI = true
            findNavController().navigate(
                HomeNavGraphDirections.toChannelListFragment()
                    .setChannelId(epgProgramme.epgAttributes?.channel)
                    .setProgramId(epgProgramme.epgAttributes?.id)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (needRefreshUI) {
            // Cleared before rebinding so that each trip to the player causes exactly one rebind.
            needRefreshUI = false
            bindView()
        }
    }

    private fun sendReminderBack() {
        // Runs before viewState.reminder is read, so the bundle carries the value setDataForBack
        // leaves; callers read it under "reminder" from the result key PROGRAM_DETAILS_TO_BACK.
        mViewModel.setDataForBack()
        setFragmentResult(
            "PROGRAM_DETAILS_TO_BACK",
            bundleOf(
                "reminder" to mViewModel.viewState.reminder
            )
        )
    }

    override fun hasToolbar(): Boolean = false

    override fun onBackPress() {
        // The system back press also posts the reminder result before the base class handles the
        // navigation.
        sendReminderBack()
        super.onBackPress()
    }
}
