package co.quarevio.spectartv.data.source.local

import kotlin.properties.ReadWriteProperty

/**
 * Base of the preference delegates: each subclass reads and writes one key of the shared
 * preferences file, either through `by` or through explicit getValue/setValue calls.
 */
abstract class SharedPreferenceReadWrite<R, T> : RTSSharePreference(), ReadWriteProperty<R, T>
