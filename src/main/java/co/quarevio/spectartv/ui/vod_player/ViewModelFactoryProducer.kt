/*
 * When invoked, builds a Koin-backed ViewModelProvider.Factory for VodPlayerViewModel. It calls
 * the owner supplier only at that point and passes the qualifier, parameter supplier and scope
 * straight to getViewModelFactory.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProducer(
    private val owner: () -> Any?,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The supplied owner must be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        val ownerInstance = owner() as ViewModelStoreOwner
        return getViewModelFactory(ownerInstance, VodPlayerViewModel::class, qualifier, parameters, null, scope)
    }
}
