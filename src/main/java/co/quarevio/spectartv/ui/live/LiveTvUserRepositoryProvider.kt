/*
 * Resolves a UserRepository from Koin on each call, so that a holder can put off the lookup until
 * the repository is needed.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LiveTvUserRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserRepository {
    override fun invoke(): UserRepository {
        // Components with their own Koin scope use it, and others resolve from the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(UserRepository::class, qualifier, parameters)
    }
}
