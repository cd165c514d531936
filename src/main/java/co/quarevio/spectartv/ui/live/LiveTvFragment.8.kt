package co.quarevio.spectartv.ui.live

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.extensions.getTimeForVideoDelay
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.postDelayed
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.player.ExoAudio
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.ui.widgets.TagTextView
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.ShareUtil
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(R.layout.fragment_live_tv),
    EpgClickListener, KoinComponent, ExoPlayerUtil.PlayerStateListener {



    private var controllerViewState: VideoPlayerViewState? = null
    private lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView
    private lateinit var videoSettingsButton: ImageView
    private lateinit var icShareControllerButton: ImageView
    private lateinit var exoCurrentPosition: TextView
    private var isPlayerSettingsOpened = false
    private var currentProgressStep: Int = 0
    private lateinit var playerSettings : PlayerSettings

    /**
     * The position text and the play or pause icon for the current state take turns in the same
     * spot.
     */
    private fun hideCurrentDurationView() {
        exoCurrentPosition!!.hide()
        if (exoPlayerUtil.isPlaying()) {
            exoPause!!.show()
        } else {
            exoPlay!!.show()
        }
    }

    private fun showCurrentDurationView(start: String) {
        exoCurrentPosition!!.show()
        if (exoPlayerUtil.isPlaying()) {
            exoPause!!.hide()
        } else {
            exoPlay!!.hide()
        }
        exoCurrentPosition.text = getTimeForVideoDelay(start, currentProgressStep)
    }

    private fun updateVideoInfoView(epgChannel: EpgChannel) {
            val currentClickedProgram = mViewModel.viewState.currentClickedProgram

        binding.videoInfoTitle.text = currentClickedProgram?.title
        // Cleared first so tags from the previous program do not pile up.
        binding.videoInfoTagHolder.removeAllViews()

        val category = currentClickedProgram?.category
        addTagToList(category)
        binding.videoDescription.text = currentClickedProgram?.desc

        Glide
            .with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getProgramImage(currentClickedProgram?.epgAttributes?.id)))
            .into(binding.videoImage)
        if(Config.isVideoSettingsEnabled())
            videoSettingsButton.show()
        videoSettingsButton.setOnSafeClickListener { onVideoSettingsClicked() }
        icShareControllerButton.setOnSafeClickListener { onShareButtonClick() }
        binding.shareButton.setOnSafeClickListener { onShareButtonClick() }

        if(Config.isHajduk()){
            icShareControllerButton.show()
        }

        // The share button is only ever shown here, never hidden, so it stays visible once shown.
        if(!Config.isMoviemix() && !Config.isRTSSVOD() && !Config.isCgt() && !Config.isNeon() &&
            !Config.isTouch() && !Config.isDigitAlb() && !Config.isMobinet() && !Config.isRTCG() && !Config.isMBS()){
            binding.shareButton.show()
        }
        binding.instaShare.setOnSafeClickListener {
            // Captures the program read when the view was last updated, not the one current at
            // click time.
            lifecycleScope.launch { instaShareAction(currentClickedProgram) }
        }
    }

    private fun onVideoSettingsClicked() {
        val audios = exoPlayerUtil.audioSelection.toTypedArray()

        val captions = exoPlayerUtil.captionList.toTypedArray()
        val quality = exoPlayerUtil.qualityList.toTypedArray()

        // Captions

        var defaultCaption = ""
        //Get default Caption
        for(caption in captions){
            // The saved caption is kept only if the current stream offers it. Otherwise it stays
            // empty.
            if(caption == userRepository.getAppCaption()){
                defaultCaption = userRepository.getAppCaption() ?: ""
            }

        }

        //Get default Audio
        var defaultAudio = ""
        for(audio in audios){
            // Audio is matched by language code. A saved language missing from the stream leaves
            // the default empty.
            if(audio.languageCode == userRepository.getAppAudio()){
                defaultAudio = userRepository.getAppAudio().orEmpty()
            }
        }


        //Check and update by current values of settings
        if(playerSettings.selectedCaption != ""){
            defaultCaption = playerSettings.selectedCaption
        }
        if(playerSettings.selectedAudioLanguage != ""){
            defaultAudio = playerSettings.selectedAudioLanguage
        }


        //fall back to saved quality
        var defaultQuality = playerSettings.selectedQuality
        if(defaultQuality.isEmpty()){
            defaultQuality = userRepository.getPlayerSettingQualityControl()
        }


        //use original aspect ratio when none is set
        var aspectRatio: PlayerSettings.AspectRatio
        // Order of preference is the session aspect, then the saved one, then ORIGINAL.
        if(playerSettings.selectedAspect!=null)
            aspectRatio = playerSettings.selectedAspect ?: PlayerSettings.AspectRatio.ORIGINAL
        else{
            aspectRatio = userRepository.getPlayerSettingAspectRatio() ?: PlayerSettings.AspectRatio.ORIGINAL
        }



        // && binds tighter than ||, so landscape always shows the inline selection, while a tablet
        // in portrait shows it only when the controller is not minimized. Otherwise the settings
        // screen is opened.
        if (isScreenLandscape() || isTablet() && controllerViewState != VideoPlayerViewState.Minimized ) {
            showPlayerSettingsViewSelection(captions, audios, quality, defaultCaption, defaultAudio, defaultQuality, aspectRatio)
        } else {
            openPlayerSettings(captions, audios, quality, defaultCaption, defaultAudio, defaultQuality, aspectRatio)
        }
    }

    private fun openPlayerSettings(
        captionList: Array<String>,
        audioList: Array<ExoAudio>,
        bitrateList: Array<PlayerSettings.Bitrate>,
        currentCaption: String,
        currentAudio: String,
        currentQuality: String,
        currentAspect: PlayerSettings.AspectRatio
    ) {
        isPlayerSettingsOpened = true
        // Captured before navigating, so the result below is applied against the track info and
        // bitrate list from when settings were opened.
        val qualityListToUse = exoPlayerUtil.bitRateList
        val mappedTrackInfo = exoPlayerUtil.mappedTrackInfo
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setCaptionList(captionList)
                .setAudioList(audioList)
                .setBitrateList(bitrateList)
                .setDefaultCaption(currentCaption)
                .setDefaultAudio(currentAudio)
                .setDefaultQuality(currentQuality)
                .setDefaultAspect(currentAspect)
        )
        // Registered on every opening under the same key, so the newest registration replaces the
        // earlier one and a result is handled once per opening.
        setFragmentResultListener("playerSettingsUpdate") { _, bundle ->
            val audioResult = bundle.getString("newAudioValue") ?: ""
            val captionResult = bundle.getString("newCaptionValue") ?: ""
            val qualityResult = bundle.getString("newQualityValue") ?: ""
            val aspectResult = bundle.getString("newAspectValue") ?: ""
            // The aspect is matched by its localisation text. An empty or unknown value becomes
            // ORIGINAL.
            val newAspectValue = PlayerSettings.AspectRatio.values()
                .firstOrNull { it.localisation == aspectResult }
                ?: PlayerSettings.AspectRatio.ORIGINAL

            // Empty results are stored too. The next opening treats an empty value as unset and
            // falls back to the saved user defaults.
            playerSettings.selectedAudioLanguage = audioResult
            playerSettings.selectedCaption = captionResult
            playerSettings.selectedQuality = qualityResult
            playerSettings.selectedAspect = newAspectValue

            if (audioResult != "") {
                exoPlayerUtil.updateMediaAudioSource(audioResult, 1, mappedTrackInfo)
            }
            if (captionResult != "") {
                exoPlayerUtil.updateCaptionMediaSource(captionResult, 2, mappedTrackInfo)
            }
            if (qualityResult != "") {
                updateQualityControlSettings(qualityResult, qualityListToUse, mappedTrackInfo)
            }
            // Aspect is applied only for a non-empty result, though selectedAspect above is
            // already ORIGINAL in that case and will be offered next time.
            if (aspectResult != "") {
                updateAspectRationSettings(newAspectValue)
            }
        }
    }

    private fun onShareButtonClick() {
        hideFullscreenVideoInfo()
        requireContext().postDelayed(300) {
            // Read when the delayed block runs, so it reflects any program change during the 300
            // ms wait after the fullscreen info is hidden.
            val currentClickedProgram = mViewModel.viewState.currentClickedProgram
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: share content ${currentClickedProgram?.epgAttributes?.id}")
            ShareUtil.shareUrl(
                requireActivity(),
                mViewModel.getLiveShareUrl(
                    mViewModel.viewState.currentClickedChannel?.id,
                    mViewModel.viewState.currentClickedChannel?.slug,
                    liveTvArgs.listingId,
                    mViewModel.viewState.currentClickedProgram?.epgAttributes?.id),
                mViewModel.viewState.currentClickedChannel?.title)
        }
    }

    private fun addTagToList(tag: String?) {
        // A program with no category gets no tag.
        if(tag == null)
            return

        binding.videoInfoTagHolder.addView(
            TagTextView(requireContext()).apply {
                text = tag
            }
        )
    }
}
