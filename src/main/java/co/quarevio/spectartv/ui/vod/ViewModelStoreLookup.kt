/*
 * Calls the owner producer on every invocation rather than caching the owner, then returns that
 * owner's ViewModelStore.
 */
package co.quarevio.spectartv.ui.vod

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLookup(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore

}
