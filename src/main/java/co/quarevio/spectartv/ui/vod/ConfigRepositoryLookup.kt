/*
 * Resolves a ConfigRepository from Koin on every invocation, passing through the optional
 * qualifier and parameter supplier.
 */
package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.data.repository.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConfigRepositoryLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): () -> ConfigRepository {
    override fun invoke(): ConfigRepository {
        // Scoped components resolve from their own scope; any other component falls back to the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        
        return scope.get<ConfigRepository>(qualifier = qualifier, parameters = parameters)
    }

}
