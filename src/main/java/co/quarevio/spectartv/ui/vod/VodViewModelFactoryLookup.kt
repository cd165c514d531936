/*
 * Builds a Koin-backed ViewModelProvider.Factory for VodViewModel on demand, using whatever owner
 * the producer yields at that moment.
 */
package co.quarevio.spectartv.ui.vod

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class VodViewModelFactoryLookup(private val ownerProducer: () -> ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?, private val scope: Scope): () -> ViewModelProvider.Factory {
    /**
     * The owner producer runs on each call; the qualifier, parameter supplier and scope pass to
     * Koin unchanged.
     */
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(ownerProducer(), VodViewModel::class, qualifier, parameters, null, scope)

}
