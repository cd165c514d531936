/*
 * Builds a Koin ViewModelProvider.Factory for PGPViewModel when invoked, and passes the stored
 * qualifier, parameters and scope through to the factory.
 */
package co.quarevio.spectartv.ui.pgp

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class PGPViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // owner() is called here, so the ViewModelStoreOwner is looked up only when the factory is
        // requested, not when the provider is created.
        return getViewModelFactory(owner(), PGPViewModel::class, qualifier, parameters, null, scope = scope)
    }
}
