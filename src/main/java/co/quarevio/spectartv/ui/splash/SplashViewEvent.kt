/*
 * Events the splash screen emits: a loading flag, the loaded user config, and two EPG loading
 * milestones.
 */
package co.quarevio.spectartv.ui.splash

import co.quarevio.spectartv.data.model.UserConfigData

sealed class SplashViewEvent {
    data class  Loading(var isLoading: Boolean) : SplashViewEvent()
    data class  ConfigLoaded(val config: UserConfigData) : SplashViewEvent()
    object      EpgManifestLoaded : SplashViewEvent()
    object      EpgTodayProgramLoaded : SplashViewEvent()
}
