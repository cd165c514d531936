/*
 * Builds the Koin ViewModelProvider.Factory for LiveTvViewModel with the given qualifier,
 * parameters and scope, taking the owner from a producer.
 */
package co.quarevio.spectartv.ui.live

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class LiveTvViewModelFactory(
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced on each call rather than at construction, so it can be supplied
        // lazily.
        val owner = ownerProvider()
        return getViewModelFactory(owner, LiveTvViewModel::class, qualifier, parameters, null, scope)
    }
}
