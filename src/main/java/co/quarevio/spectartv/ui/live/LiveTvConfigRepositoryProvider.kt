/*
 * Resolves a ConfigRepository from Koin on every call, so a holder of this function can put off
 * the lookup until the repository is first needed.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.repository.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LiveTvConfigRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConfigRepository {
    override fun invoke(): ConfigRepository {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ConfigRepository::class, qualifier, parameters)
    }
}
