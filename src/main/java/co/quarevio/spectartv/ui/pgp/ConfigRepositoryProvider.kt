/*
 * Resolves a ConfigRepository from Koin each time it is invoked, passing the stored qualifier and
 * parameter producer into the lookup.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.repository.ConfigRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ConfigRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConfigRepository {
    override fun invoke(): ConfigRepository {
        // A component with its own Koin scope resolves from that scope, and any other component
        // falls back to the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ConfigRepository::class, qualifier, parameters)
    }
}
