/*
 * Returns the ViewModelStore of whichever owner the producer yields at the moment of the call.
 */
package co.quarevio.spectartv.ui.live

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveTvViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
