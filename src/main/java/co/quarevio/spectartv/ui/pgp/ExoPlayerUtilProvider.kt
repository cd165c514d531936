/*
 * Resolves an ExoPlayerUtil from Koin each time it is invoked, passing the stored qualifier and
 * parameter producer into the lookup.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.player.ExoPlayerUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ExoPlayerUtilProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ExoPlayerUtil {
    override fun invoke(): ExoPlayerUtil {
        // Uses the component's own scope when it is a KoinScopeComponent, and the root scope
        // otherwise.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ExoPlayerUtil::class, qualifier, parameters)
    }
}
