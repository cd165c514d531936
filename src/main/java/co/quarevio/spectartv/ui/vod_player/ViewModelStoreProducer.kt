/*
 * Returns the ViewModelStore of the owner supplied at call time; the cast throws
 * ClassCastException if that owner is not a ViewModelStoreOwner.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
        return viewModelStoreOwner.viewModelStore
    }
}
