package co.cyranex.persistence.dataPersistor

/** Responsible to remove all [ExpiringCacheItem]s from persistence that have expired. */
interface IExpiringCacheItemsRemover {
    /** Launches a coroutine to remove the values of expired [ExpiringCacheItem]s from persistence. */
    fun launchRemoveExpiringCacheItems()
}
