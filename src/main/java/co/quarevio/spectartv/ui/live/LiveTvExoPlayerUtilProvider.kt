/*
 * Resolves an ExoPlayerUtil from Koin on every call, letting the caller hold the lookup as a
 * function and run it only when needed.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.player.ExoPlayerUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LiveTvExoPlayerUtilProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ExoPlayerUtil {
    override fun invoke(): ExoPlayerUtil {
        // A scoped component uses its own scope; otherwise the lookup goes to the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ExoPlayerUtil::class, qualifier, parameters)
    }
}
