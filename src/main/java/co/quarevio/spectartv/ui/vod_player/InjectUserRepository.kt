/*
 * On each invocation, looks up a UserRepository in Koin with the stored qualifier and optional
 * parameter supplier.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.repository.UserRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectUserRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserRepository {

    override fun invoke(): UserRepository {
        // Uses the component's own scope if it is a KoinScopeComponent; any other component
        // resolves from its Koin root scope.
        val koinScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return koinScope.get(UserRepository::class, qualifier, parameters)
    }
}
