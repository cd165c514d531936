package co.quarevio.spectartv.utils

/**
 * Counts finished tasks and tells its observers once, when the count reaches the number of
 * checks. Later notifySync calls are counted but report nothing.
 */
class TaskSynchronizer(private var checks: Int) {

    private val observers = mutableListOf<SynchronizationObserver>()
    private var synced = 0

    fun addObserver(observer: SynchronizationObserver) {
        observers.add(observer)
    }

    /**
     * Changes how many tasks must finish; meant to be called before the count reaches it.
     */
    fun setChecks(checks: Int) {
        this.checks = checks
    }

    fun notifySync() {
        synced++
        if (synced == checks) observers.forEach { it.onSynced(this) }
    }
}

interface SynchronizationObserver {
    fun onSynced(synchronizer: TaskSynchronizer)
}
