/*
 * Resolves the NavSharedDataViewModel through Koin on each call, forwarding the qualifier and
 * parameter supplier it was built with.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.ui.NavSharedDataViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectNavSharedDataViewModel(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NavSharedDataViewModel {

    override fun invoke(): NavSharedDataViewModel {
        // The scope is chosen per call: the component's own scope when it is a KoinScopeComponent,
        // and otherwise the root scope of its Koin instance.
        val koinScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return koinScope.get(NavSharedDataViewModel::class, qualifier, parameters)
    }
}
