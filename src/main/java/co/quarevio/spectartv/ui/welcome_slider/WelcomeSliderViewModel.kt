/*
 * Drives a welcome slider screen. On creation it picks a horizontal or vertical slider type from
 * isTablet. If no pages URL is configured, it sends a one-off event that closes the slider;
 * otherwise it loads the page image URLs into state. A missing app localization is fetched and
 * pushed into the user repository's flow, which feeds finishButtonText together with the user
 * config flow. The UI reports page changes so the bottom area can switch to the finish button on
 * the last slide, and finishSlider clears the show-slider preference.
 */
package co.quarevio.spectartv.ui.welcome_slider

import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.model.findByName
import co.quarevio.spectartv.data.model.findStringByLanguage
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.repository.WelcomeSliderRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.XmlConverter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class WelcomeSliderViewModel(
    private val welcomeSliderRepository: WelcomeSliderRepository,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    isTablet: Boolean
) : BaseViewModel() {

    private val xmlConverter: XmlConverter by inject()

    private val _state = MutableStateFlow(WelcomeSliderUiState())
    val state = _state.asStateFlow()

    /**
     * Each event in the Channel reaches one collector once, while state replays its latest value
     * to every new collector.
     */
    private val eventsChannel = Channel<WelcomeSliderEvent>()
    val events = eventsChannel.receiveAsFlow()

    /**
     * The stored app language wins over the config default when it is non-blank. With no language
     * at all, or with no localization or matching entry, the label is an empty string.
     */
    val finishButtonText = combine(
        userRepository.userConfigFlow,
        userRepository.appLocalizationFlow
    ) { userConfigResponse, appLocalizationResponse ->

        val defaultLanguage =
            if (userRepository.appLanguage.isNullOrBlank()) userConfigResponse?.defaultLanguage
            else userRepository.appLanguage

        if (defaultLanguage == null) {
            ""
        } else {
            // The flow's value is preferred, and the stored localization is the fallback when the
            // flow holds null.
            val localization = appLocalizationResponse ?: userRepository.appLocalization
            localization?.let {
                it.findByName(
                    name = "lbl_welcome_slider_button",
                    isFirstOccurrence = true
                )?.findStringByLanguage(defaultLanguage)
                    ?: ""
            } ?: ""
        }
    }

    init {
        fetchSlides(isTablet)
        // Localization is fetched only when none is stored yet.
        if (userRepository.appLocalization == null) {
            fetchAppString()
        }
    }

    private fun fetchAppString() {
        // The callback stores the response and also pushes it into appLocalizationFlow, so
        // finishButtonText re-emits with it.
        xmlConverter.fetchAppLocalization(userRepository.userConfigData.languageSource) { response ->
            userRepository.appLocalization = response

            val resp = userRepository.appLocalizationFlow
            resp.update {
                response
            }
        }
    }

    private fun fetchSlides(isTablet: Boolean) = viewModelScope.launch {
        val welcomeType =
            if (isTablet) WelcomeSliderType.HORIZONTAL
            else WelcomeSliderType.VERTICAL
        // A null or empty pages URL sends CloseSlider and skips the repository call.
        if (welcomeSliderRepository.getWelcomeSliderPagesUrl(welcomeType).isNullOrEmpty()) {
            eventsChannel.send(WelcomeSliderEvent.CloseSlider)
        } else {
            safeRepositoryApiCall(
                repoCall = {
                    welcomeSliderRepository.getWelcomeSliderPages(welcomeType)
                },
                onCallDone = { response ->
                    if (response.isSuccessful) {
                        // Images without a url are dropped, and a missing body yields an empty
                        // slide list.
                        val imagesFetched =
                            response.body()?.images?.mapNotNull { it.url }
                                ?: emptyList()
                        _state.update { it.copy(slides = imagesFetched) }
                    } else eventsChannel.send(WelcomeSliderEvent.ShowErrorMessage)
                }
            )
        }
    }


    fun finishSlider() {
        welcomeSliderRepository.shouldShowWelcomeSliderPreference = false
    }

    fun onPageIndexChanged(index: Int) {
        // With three slides lastIndex is 2, so index 2 shows the finish button and indexes 0 and 1
        // show the page indicator. With no slides lastIndex is -1, so no index matches.
        val view =
            if (index == state.value.slides.lastIndex) BottomActionView.FINISH_BUTTON
            else BottomActionView.PAGE_INDICATOR
        _state.update { it.copy(bottomActionView = view) }
    }

    fun getSelectedColor(): Int {
        return configRepository.getSelectedColor()
    }
}
