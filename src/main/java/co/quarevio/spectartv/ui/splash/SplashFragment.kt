/*
 * Drives the splash screen. It asks the view model for configuration and reacts to the view events
 * that come back, playing an optional intro video while the EPG and app strings load. It then
 * navigates to onboarding or to a content screen chosen from the navigation arguments. On the
 * logged-in path, a TaskSynchronizer holds back the final navigation until onSynced runs. The
 * flags epgFetchDone, isCurrentlyPlaying and shouldPlayVideo let the video and the EPG finish in
 * either order, and whichever finishes last calls onVideoProgressDone to move on.
 */
package co.quarevio.spectartv.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentSplashBinding
import co.quarevio.spectartv.extensions.getScreenHeight
import co.quarevio.spectartv.extensions.getScreenWidth
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.SynchronizationObserver
import co.quarevio.spectartv.utils.TaskSynchronizer
import co.quarevio.spectartv.utils.getBoolean
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements SynchronizationObserver so that the TaskSynchronizer built in onViewCreated calls
 * onSynced on this fragment.
 */
class SplashFragment : BaseFragment<SplashViewModel>(R.layout.fragment_splash), KoinComponent,
    SynchronizationObserver {

    override val mViewModel: SplashViewModel by viewModel()
    private val binding by viewBinding(FragmentSplashBinding::bind)

    private val configRepository: ConfigRepository by inject()
    private val args: SplashFragmentArgs by navArgs()

    /**
     * Set from the config's playIntroVideo flag. When true, onVideoProgressDone adds one extra
     * notifySync, which matches the count of 2 set in ConfigLoaded.
     */
    private var shouldPlayVideo: Boolean = false
    /**
     * True from the moment the intro video starts until it completes or fails, so the EPG handler
     * does not move on while the video is still running.
     */
    private var isCurrentlyPlaying: Boolean = false
    /**
     * Set once allRequestDone reports back. Before that, onVideoProgressDone returns at once, so a
     * video that finishes early waits for the data.
     */
    private var epgFetchDone: Boolean = false
    private var isUserLogged = false
    /**
     * Screen to open when the splash ends. It is onboarding for a user who is not logged in or a
     * refused device, or a content screen set by navigateToNextScreen.
     */
    private var destinationToNavigate: NavDirections? = null
    /**
     * Created with one check, and raised to two in ConfigLoaded when the intro video is on.
     */
    private var synchronizer: TaskSynchronizer? = null

    override fun hasToolbar(): Boolean = false
    override fun isDrawerMenuLocked(): Boolean = true

    override fun setupView() {
        // setupView can run before there is a view; the binding needs one, so the method returns
        // early.
        view ?: return
        binding.progressBar.changeColor(configRepository.getLoaderColor())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before fetchData, so any notifySync triggered by the fetch results finds it.
        synchronizer = TaskSynchronizer(1).apply { addObserver(this@SplashFragment) }
        fetchData()
        initObservers()
        binding.progressBar.changeColor(configRepository.getLoaderColor())
    }

    /**
     * A destination already chosen by navigateToNextScreen is used as it is; otherwise one is
     * picked from the arguments now. In both cases MainActivity then gets to handle the launching
     * intent.
     */
    override fun onSynced(synchronizer: TaskSynchronizer) {
        destinationToNavigate?.let {
            findNavController().navigate(it)
        } ?: kotlin.run {
            navigateToNextScreen()
            destinationToNavigate?.let(findNavController()::navigate)
        }
        (activity as MainActivity).checkIntentAfterSplash()
    }

    private fun setupVideoIntro(videoUrl: String) {
        try {
            binding.appIcon.hide()
            binding.progressBar.hide()
            val displayMetrics = DisplayMetrics()
            // Only the width is used: the video spans the full display width, and the WRAP_CONTENT
            // height lets the view size itself to the video.
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            val videoViewLayoutParams = binding.videoView.layoutParams
            videoViewLayoutParams.width = width
            videoViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.videoView.layoutParams = videoViewLayoutParams
            binding.videoView.setVideoURI(Uri.parse(videoUrl))
            // The flag is cleared before the call, so if onVideoProgressDone returns early because
            // the EPG is not loaded yet, the later EPG handler can still move on.
            binding.videoView.setOnCompletionListener {
                isCurrentlyPlaying = false
                onVideoProgressDone()
            }
            binding.videoView.setOnPreparedListener {
                isCurrentlyPlaying = true
                // Audio is muted when Config.isMoviemix() holds; the video still plays.
                if (Config.isMoviemix()) {
                    it.setVolume(0.0f, 0.0f)
                }
            }
            // Marked as playing before start, not only in the prepared listener, so an EPG result
            // that arrives while the video prepares does not navigate early.
            isCurrentlyPlaying = true
            binding.videoView.start()
        } catch (ex: Exception) {
            isCurrentlyPlaying = false
            onVideoProgressDone()
        }
    }

    /**
     * Called by video completion or by the EPG handler; only the later of the two gets past the
     * epgFetchDone guard. When the video is on, this call adds the video's notifySync. Logged-in
     * users then go through loggedUserAction, while others go straight to destinationToNavigate
     * without waiting for the synchronizer.
     */
    fun onVideoProgressDone() {
        if (!epgFetchDone) return
        if (shouldPlayVideo) synchronizer?.notifySync()
        if (isUserLogged) {
            loggedUserAction()
        } else {
            destinationToNavigate?.let(findNavController()::navigate)
            (activity as MainActivity).checkIntentAfterSplash()
        }
    }

    /**
     * Also serves as the retry action of the no-connection dialog.
     */
    fun fetchData() {
        mViewModel.fetchData(
            getScreenHeight(requireActivity()),
            getScreenWidth(requireActivity())
        ) {
            destinationToNavigate = HomeNavGraphDirections.actionGlobalOnBoardingFragment()
            // A refused device gets no config, so no later step moves the splash on: go now.
            destinationToNavigate?.let(findNavController()::navigate)
        }
    }

    private fun initObservers() {
        // A message containing ForbiddenException logs the user out, finishes this activity and
        // starts a new MainActivity. Any other error shows a dialog whose retry runs fetchData
        // again.
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                requireContext().showNoConnectionDialog(
                    accentColor = configRepository.getSelectedColor(),
                    retryCallBack = ::fetchData
                )
            }
        }
        mViewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is SplashViewEvent.Loading -> {
                    binding.progressBar.startProgress()
                }
                is SplashViewEvent.ConfigLoaded -> {

                    // Needs a playIntroVideo value that is present and whose getBoolean() is true;
                    // a null value means no video.
                    shouldPlayVideo =
                        it.config.playIntroVideo != null && it.config.playIntroVideo.getBoolean()

                    val videoUrl: String? = it.config.introVideoUrl
                    // A blank URL skips the video, but shouldPlayVideo stays true, so the count
                    // below is still 2 and onVideoProgressDone still adds the extra notifySync.
                    if (shouldPlayVideo) {
                        if (!videoUrl.isNullOrBlank()) {
                            setupVideoIntro(videoUrl)
                        }
                    }
                    // Example: with the video on, the logged-in path notifies twice, first in
                    // onVideoProgressDone and then in navigateToNextScreen; without the video,
                    // only navigateToNextScreen notifies, once.
                    synchronizer?.setChecks(if (shouldPlayVideo) 2 else 1)
                    updateAppBranding(mViewModel.getAppBranding())
                    // Starts the EPG chain: EpgManifestLoaded below leads to fetchTodayEpg, whose
                    // result arrives as EpgTodayProgramLoaded.
                    mViewModel.fetchEpgDailyDump()
                    mViewModel.fetchAppString()
                    LoggerUtil().log(LoggerUtil.LOG.INFO, "STATE_APP_START")

                }

                is SplashViewEvent.EpgTodayProgramLoaded -> {
                    // The callback's boolean is read as the logged-in state: true sends the user
                    // through loggedUserAction later, and false sets onboarding as the
                    // destination.
                    mViewModel.allRequestDone {
                        epgFetchDone = true
                        if (it) {
                            isUserLogged = true
                        } else {
                            destinationToNavigate =
                                HomeNavGraphDirections.actionGlobalOnBoardingFragment()
                        }
                        // epgFetchDone was set just above, so only isCurrentlyPlaying decides
                        // here; while the video runs, its completion listener calls
                        // onVideoProgressDone instead.
                        if ((!shouldPlayVideo || epgFetchDone) && !isCurrentlyPlaying) {
                            onVideoProgressDone()
                        }
                    }
                }
                is SplashViewEvent.EpgManifestLoaded -> {
                    mViewModel.fetchTodayEpg()
                }
            }
        }
    }

    private fun updateAppBranding(appBranding: AppBranding?) {
        // The same branding logo is shown in the splash icon and in the activity toolbar.
        Glide.with(requireContext())
            .load(ImageRequest().getUrl(appBranding?.appBrandingLogo))
            .into(binding.appIcon)
        (activity as MainActivity).updateToolbarImage(appBranding?.appBrandingLogo)
    }

    /**
     * If the navigation args carry a callback URL, the view model sends the notification callback
     * first, and navigation waits for its completion. Otherwise the next screen is picked at once.
     */
    private fun loggedUserAction() {
        args.callBackUrl?.let {
            mViewModel.sendNotificationCallBack(it) {
                navigateToNextScreen()
            }
        } ?: run {
            navigateToNextScreen()
        }
    }

    /**
     * Checks the arguments in a fixed order: programId, catalogId, vodId, channelId,
     * notificationTitle. The first one present sets the destination and returns, so a link with
     * both vodId and channelId opens the VOD screen. Each branch ends with exactly one notifySync.
     */
    private fun navigateToNextScreen() {
        // A program opens the live screen on its channel, with channelId passed along as given.
        args.programId?.let {
            destinationToNavigate = SplashFragmentDirections.splashToLive()
                .setChannelId(args.channelId)
                .setProgramId(it)
            synchronizer?.notifySync()
            return
        }
        args.catalogId?.let {
            destinationToNavigate = SplashFragmentDirections.splashToVod().setCategoryId(
                args.catalogId ?: mViewModel.getHomeCategoryId()
            )
            synchronizer?.notifySync()
            return
        }
        args.vodId?.let {
            destinationToNavigate = SplashFragmentDirections.splashToVod().setVodId(args.vodId)
            synchronizer?.notifySync()
            return
        }
        args.channelId?.let {
            destinationToNavigate = SplashFragmentDirections.splashToLive().setChannelId(args.channelId)
            synchronizer?.notifySync()
            return
        }
        args.notificationTitle?.let {
            destinationToNavigate = SplashFragmentDirections.splashToVod().setNotificationTitle(args.notificationTitle)
                .setNotificationMessage(args.notificationMessage)
            synchronizer?.notifySync()
            return
        }
        // With sound on, start on a fixed category instead of the home one
        val categoryId = if (mViewModel.isSoundOn()) "597" else mViewModel.getHomeCategoryId()
        // No argument matched, so the VOD screen opens on the category chosen above.
        destinationToNavigate = SplashFragmentDirections.splashToVod()
            .setCategoryId(categoryId)
        synchronizer?.notifySync()
    }

}
