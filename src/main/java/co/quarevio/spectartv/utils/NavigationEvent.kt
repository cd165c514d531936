/*
 * Models navigation requests as a sealed set, so a when expression handling them must cover every
 * forward and back case.
 */
package co.quarevio.spectartv.utils

import androidx.navigation.NavDirections

sealed class NavigationEvent {
    data class To(val directions: NavDirections) : NavigationEvent()
    data class ToWithPop(val directions: NavDirections, val popupDestination: Int) : NavigationEvent()
    data class BackTo(val destinationId: Int) : NavigationEvent()
    object Back : NavigationEvent()
    object ToRoot : NavigationEvent()
}
