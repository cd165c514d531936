/*
 * A single fragment class serves every player settings screen, and the screenType navigation
 * argument chooses whether it shows the main list or the audio, caption, aspect or quality picker
 * in the shared container. The main screen merges selections kept in a PlayerSettings instance
 * with the navigation defaults. Each row click opens a new instance of this same fragment with the
 * matching screen type. That child posts its choice under "playerSettingsChanged" and navigates
 * up. The parent's listener stores the value, rebuilds the main list and republishes all four
 * selections under "playerSettingsUpdate". View model connection errors either log the user out
 * and restart MainActivity, or show a no-connection dialog.
 */
package co.quarevio.spectartv.ui.live.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.FragmentPlayerSettingsBinding
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.AspectRatio
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.Bitrate
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsAspectListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsAudioListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsCaptionListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsClickListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsQualityListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsScreen
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerSettingsFragment : BaseFragment<PlayerSettingsViewModel>(R.layout.fragment_player_settings),
    KoinComponent {
    private val binding by viewBinding(FragmentPlayerSettingsBinding::bind)

    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    override val mViewModel: PlayerSettingsViewModel by viewModel()

    /**
     * screenType picks the branch in bindView; the remaining arguments are the option lists and
     * the preselected defaults for whichever screen is shown.
     */
    val args: PlayerSettingsFragmentArgs by navArgs()

    /**
     * Holds the selections across repeated bindView calls, because the main list is rebuilt after
     * every result from a picker screen and must not lose earlier choices.
     */
    val playerSettings = PlayerSettings()

    /**
     * Once true, openMainScreen keeps selectedCaption even when it is empty, so an empty caption
     * chosen on the caption screen is not replaced by args.defaultCaption on the next rebuild.
     */
    private var captionPicked = false

    override fun setupView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(Localization.getByResName("lbl_player_settings_player"))

        initObservers()
        bindView()

        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Change language")
    }

    private fun bindView() {
        binding.playerSettingsContainer.setBackgroundColor(configRepository.getScreenBackground())

        // Any screen type other than these four, including the default one, builds the main
        // settings list.
        when (args.screenType) {
            PlayerSettingsScreen.AUDIO -> openAudioScreen()
            PlayerSettingsScreen.CAPTION -> openCaptionScreen()
            PlayerSettingsScreen.ASPECT -> openAspectScreen()
            PlayerSettingsScreen.QUALITY -> openQualityScreen()
            else -> openMainScreen()
        }
    }

    private fun openAspectScreen() {
        setToolbarTitle(Localization.getByResName("lbl_aspect_ratio_player"))

        playerSettings.fillAspectRationList(
            binding.playerSettingsContainer, args.defaultAspect, true,
            object : PlayerSettingsAspectListener {
                override fun onAspectChanged(aspectRationValue: AspectRatio) {
                    // The aspect travels as its localisation string, and the parent listener maps
                    // it back by searching AspectRatio.values() for the same localisation.
                    val bundle = bundleOf("newAspectValue" to aspectRationValue.localisation)
                    setFragmentResult("playerSettingsChanged", bundle)

                    findNavController().navigateUp()
                }
            })
    }

    private fun openQualityScreen() {
        setToolbarTitle(Localization.getByResName("lbl_quality"))

        playerSettings.fillQualityControlList(
            binding.playerSettingsContainer, args.defaultQuality, true, args.bitrateList,
            object : PlayerSettingsQualityListener {
                override fun onQualityChanged(qualityValue: String) {
                    val bundle = bundleOf("newQualityValue" to qualityValue)
                    setFragmentResult("playerSettingsChanged", bundle)

                    findNavController().navigateUp()
                }
            })
    }

    private fun openAudioScreen() {
        setToolbarTitle(Localization.getByResName("lbl_audio"))

        // When audioList is null, nothing is added to the container and only the title changes.
        args.audioList?.toList()?.let {
            playerSettings.fillAudioLanguageList(
                binding.playerSettingsContainer, it, args.defaultAudio, true,
                object : PlayerSettingsAudioListener {
                    override fun onAudioChanged(languageCode: String) {
                        // The parent audio listener reads only newAudioValue from this bundle, so
                        // the extra quality and aspect entries do not change its state.
                        val bundle = bundleOf(
                            "newAudioValue" to languageCode,
                            "newQualityValue" to playerSettings.selectedQuality,
                            "newAspectValue" to playerSettings.selectedAspect?.localisation,
                        )
                        setFragmentResult("playerSettingsChanged", bundle)

                        findNavController().navigateUp()
                    }
                })
        }
    }

    private fun openCaptionScreen() {
        setToolbarTitle(Localization.getByResName("lbl_subtitles"))
        // As with audio, a null captionList leaves the container empty.
        args.captionList?.toList()
            ?.let {
                playerSettings.fillCaptionList(
                    binding.playerSettingsContainer, it, args.defaultCaption, true,
                    object : PlayerSettingsCaptionListener {
                        override fun onCaptionChanged(lang: String) {
                            val bundle = bundleOf("newCaptionValue" to lang)
                            setFragmentResult("playerSettingsChanged", bundle)

                            findNavController().navigateUp()
                        }
                    })
            }
    }

    private fun openMainScreen() {
        setToolbarTitle(Localization.getByResName("lbl_player_settings_player"))

        // On the first build every field is empty, so the navigation defaults fill it; after a
        // pick the stored value wins. For example, with defaultAudio "en" and a picked "fr",
        // ifEmpty keeps "fr".
        playerSettings.selectedAudioLanguage =
            playerSettings.selectedAudioLanguage.ifEmpty { args.defaultAudio ?: "" }

        playerSettings.selectedCaption =
            if (captionPicked) playerSettings.selectedCaption
            else playerSettings.selectedCaption.ifEmpty { args.defaultCaption ?: "" }

        playerSettings.selectedQuality =
            playerSettings.selectedQuality.ifEmpty { args.defaultQuality ?: "" }

        // A null aspect, for example one that failed to match in the aspect listener, falls back
        // to args.defaultAspect, which may itself be null.
        playerSettings.selectedAspect =
            playerSettings.selectedAspect ?: args.defaultAspect

        // Empty codes are passed through as "" without lookup; any other code is shown by the name
        // userRepository maps it to.
        val caption = if (playerSettings.selectedCaption == "") {
            playerSettings.selectedCaption
        } else {
            userRepository.mapCaptionCodeToName(playerSettings.selectedCaption)
        }

        val audio = if (playerSettings.selectedAudioLanguage == "") {
            playerSettings.selectedAudioLanguage
        } else {
            userRepository.mapAudioCodeToName(playerSettings.selectedAudioLanguage)
        }

        // Quality and aspect are passed as stored values, while audio and caption are passed as
        // the display names computed above.
        playerSettings.generatePlayerSettingList(
            binding.playerSettingsContainer,
            playerSettings.selectedQuality,
            args.captionList,
            args.audioList,
            args.bitrateList,
            playerSettings.selectedAspect,
            audio,
            caption, true,
            object : PlayerSettingsClickListener {
                override fun onCaptionClick() {
                    onPlayerSettingCaptionClick()
                }

                override fun onAudioClick() {
                    onPlayerSettingAudioClick()
                }

                // The bitrateList given to this callback is not used; the quality screen receives
                // args.bitrateList instead.
                override fun onQualityControlClick(bitrateList: Array<Bitrate>?) {
                    onPlayerSettingQualityControlClick()
                }

                override fun onAspectRatioClick() {
                    onPlayerSettingAspectRatioClick()
                }
            }
        )
    }

    /**
     * The listener is registered after navigation starts, and its result is handled once this
     * fragment is started again after the child navigates up. Registering a listener for the same
     * request key replaces the previous one, so only the most recently clicked row handles the
     * result.
     */
    private fun onPlayerSettingAspectRatioClick() {
        // Navigate to Aspect screen
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setScreenType(PlayerSettingsScreen.ASPECT)
                .setDefaultAspect(
                    playerSettings.selectedAspect ?: AspectRatio.ORIGINAL
                )
        )

        setFragmentResultListener("playerSettingsChanged") { _, bundle ->
            val newAspectValue = bundle.getString("newAspectValue") ?: ""
            // A missing or unknown string gives null here. The next openMainScreen then restores
            // args.defaultAspect.
            playerSettings.selectedAspect =
                AspectRatio.values().find { it.localisation == newAspectValue }
            // bindView runs with this instance's own args, so it rebuilds the main list rather
            // than the picker.
            bindView()

            // All four values are sent together so the receiver gets the full current selection
            // and not just the field that changed.
            setFragmentResult(
                "playerSettingsUpdate", bundleOf(
                    "newCaptionValue" to playerSettings.selectedCaption,
                    "newAudioValue" to playerSettings.selectedAudioLanguage,
                    "newQualityValue" to playerSettings.selectedQuality,
                    "newAspectValue" to playerSettings.selectedAspect?.localisation,
                )
            )
        }
    }

    private fun onPlayerSettingQualityControlClick() {
        // Navigate to Quality controls screen
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setScreenType(PlayerSettingsScreen.QUALITY)
                .setBitrateList(args.bitrateList)
                .setDefaultQuality(playerSettings.selectedQuality)
        )

        setFragmentResultListener("playerSettingsChanged") { _, bundle ->
            val newQualityValue = bundle.getString("newQualityValue") ?: ""
            // A missing key stores "" here, and ifEmpty in openMainScreen then swaps in
            // args.defaultQuality. For example, with defaultQuality "720p", an empty result shows
            // "720p" again.
            playerSettings.selectedQuality = newQualityValue
            bindView()

            setFragmentResult(
                "playerSettingsUpdate", bundleOf(
                    "newCaptionValue" to playerSettings.selectedCaption,
                    "newAudioValue" to playerSettings.selectedAudioLanguage,
                    "newQualityValue" to playerSettings.selectedQuality,
                    "newAspectValue" to playerSettings.selectedAspect?.localisation
                )
            )
        }
    }

    private fun onPlayerSettingAudioClick() {
        // Navigate to audio selection screen
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setScreenType(PlayerSettingsScreen.AUDIO)
                .setAudioList(args.audioList)
                .setDefaultAudio(playerSettings.selectedAudioLanguage)
        )

        setFragmentResultListener("playerSettingsChanged") { _, bundle ->
            val newAudioValue = bundle.getString("newAudioValue") ?: ""

            // As with quality, an empty result falls back to args.defaultAudio on the rebuild.
            playerSettings.selectedAudioLanguage = newAudioValue
            bindView()

            setFragmentResult(
                "playerSettingsUpdate", bundleOf(
                    "newCaptionValue" to playerSettings.selectedCaption,
                    "newAudioValue" to playerSettings.selectedAudioLanguage,
                    "newQualityValue" to playerSettings.selectedQuality,
                    "newAspectValue" to playerSettings.selectedAspect?.localisation
                )
            )
        }
    }

    private fun onPlayerSettingCaptionClick() {
        // Navigate to captions selection screen
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setScreenType(PlayerSettingsScreen.CAPTION)
                .setCaptionList(args.captionList)
                .setDefaultCaption(playerSettings.selectedCaption)
        )

        setFragmentResultListener("playerSettingsChanged") { _, bundle ->
            val newCaptionValue = bundle.getString("newCaptionValue") ?: ""

            playerSettings.selectedCaption = newCaptionValue
            // Set before bindView so that openMainScreen keeps this value, even when it is empty,
            // instead of reapplying the default caption.
            captionPicked = true
            bindView()

            setFragmentResult(
                "playerSettingsUpdate", bundleOf(
                    "newCaptionValue" to playerSettings.selectedCaption,
                    "newAudioValue" to playerSettings.selectedAudioLanguage,
                    "newQualityValue" to playerSettings.selectedQuality,
                    "newAspectValue" to playerSettings.selectedAspect?.localisation
                )
            )
        }
    }

    /**
     * Observed with viewLifecycleOwner so the observer stops when this fragment's view is
     * destroyed.
     */
    private fun initObservers() {
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) { error ->
            if (error.contains("ForbiddenException")) {
                // The user is logged out before the current activity finishes and a fresh
                // MainActivity is started.
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val warnIntent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(warnIntent)
            } else {
                // The dialog's callback is empty, so dismissing it triggers no retry.
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()) {}
            }
        }
    }


    override fun isDrawerMenuLocked(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun isImageAsToolbarTitle(): Boolean = false

    override fun isOnlyPortrait(): Boolean = false


    override fun getToolbarLeftIcon(): Int? = R.drawable.ic_back

    /**
     * The toolbar back icon uses onBackPress, while the menu home item below uses navigateUp.
     */
    override fun onLeftToolbarIconClick() {
        onBackPress()
    }

    /**
     * Only android.R.id.home is handled here; it pops one destination and consumes the event, and
     * other items are left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

}
