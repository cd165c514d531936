/*
 * Resolves the NavSharedDataViewModel from Koin on each call, so the lookup can be held as a
 * function and run later.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.ui.NavSharedDataViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LiveTvNavSharedDataProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NavSharedDataViewModel {
    override fun invoke(): NavSharedDataViewModel {
        // Scoped components resolve from their own scope, and all others resolve from the Koin
        // root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(NavSharedDataViewModel::class, qualifier, parameters)
    }
}
