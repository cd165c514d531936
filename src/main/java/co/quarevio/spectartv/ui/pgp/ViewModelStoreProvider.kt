/*
 * Returns the ViewModelStore of the owner from the producer, and calls the producer again on every
 * invocation.
 */
package co.quarevio.spectartv.ui.pgp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
