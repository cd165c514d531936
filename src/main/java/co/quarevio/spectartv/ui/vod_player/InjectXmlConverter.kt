package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.utils.XmlConverter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Kotlin's default lazy is synchronized, so the lookup runs only once and later reads reuse that
 * instance.
 */
internal fun KoinComponent.injectXmlConverter(
    qualifier: Qualifier? = null, parameters: (() -> ParametersHolder)? = null,
): Lazy<XmlConverter> = lazy {
    // The scope is resolved on first access, not when the delegate is created
    val scope = if (this is KoinScopeComponent) {
        this.scope
    } else {
        this.getKoin().scopeRegistry.rootScope
    }
    scope.get<XmlConverter>(qualifier, parameters)
}
