package co.quarevio.spectartv.utils

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object JsonUtil : KoinComponent {
    /**
     * The Moshi instance is resolved from Koin on first access, so Koin must be started before
     * that.
     */
    val moshi: Moshi by inject()
}
