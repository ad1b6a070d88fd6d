/*
 * Scans every key-value pair in the default persistor on a background coroutine, tries to decode
 * each value as an ExpiringCacheItem, and removes the entries whose item reports it has expired.
 * launchRemoveExpiringCacheItems keeps the last Job and starts a new scan only when none was
 * started or the previous one has completed, so scans never overlap. Values that are not cache
 * items are skipped quietly, while other decode or removal failures are logged without stopping
 * the scan.
 */
package co.cyranex.persistence.dataPersistor

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.persistence.cache.ExpiringCacheItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Iterates possible cache items and removes them if their expiration date has passed.
 */
internal class ExpiringCacheItemsRemover(
    private val dataPersistor: IDataPersistor
) : IExpiringCacheItemsRemover {
    /**
     * Last launched scan; null until the first launch and kept after completion so isCompleted can
     * be checked.
     */
    private var removalJob: Job? = null

    /**
     * Synchronized so two concurrent callers cannot both see a missing or completed job and start
     * two scans.
     */
    @Synchronized
    override fun launchRemoveExpiringCacheItems() {
        val removalJob = removalJob

        if (removalJob != null) {
            // If it's currently running, don't do anything

            if (removalJob.isCompleted) {
                startNewRemovalJob()
            }
        } else {
            startNewRemovalJob()
        }
    }

    private fun startNewRemovalJob() {
        // launch returns at once, so the new Job is stored before the lock is released;
        // GlobalScope ties the scan to no caller's lifecycle.
        removalJob = GlobalScope.launch(Dispatchers.Default) {
            LoggerFactory.get.debug("ExpiringCacheItemsRemover", "Removing expired values from persistence...")
            try {
                val allPersistedItems = dataPersistor.defaultPersistor.getAllKeyValuePairs()

                // Both helpers catch their own failures, so one bad entry does not abort the
                // remaining entries.
                allPersistedItems.forEach { entry ->
                    handlePotentialExpiringCacheItem(entry)
                }

                LoggerFactory.get.debug("ExpiringCacheItemsRemover", "Finished removing expired values from persistence.")
            } catch (t: Throwable) {
                // Only failures outside the helpers land here, such as reading all pairs; the job
                // still completes, so the next launch can start a fresh scan.
                LoggerFactory.get.error("ExpiringCacheItemsRemover", "Failed to remove expired values from persistence - $t")
            }
        }
    }

    private suspend fun handlePotentialExpiringCacheItem(entry: Map.Entry<String, Any?>) {
        // Null values skip decoding and yield null, as do failed decodes; either way this entry is
        // left alone.
        val expiringCacheItem = entry.tryToGetAsExpiringCacheItem() ?: return

        val persistenceKey = entry.key

        removeIfExpired(expiringCacheItem, persistenceKey)
    }

    private suspend fun Map.Entry<String, Any?>.tryToGetAsExpiringCacheItem(): ExpiringCacheItem? {
        return try {
            value?.toString()?.let { valueString ->
                JsonSerializer.decodeFromStringOrThrow<ExpiringCacheItem>(
                    valueString,
                    logType = JsonSerializer.LogType.Disabled
                )
            }
        } catch (t: Throwable) {
            if (!isExpiringCacheItemParsingError(t)) {
                LoggerFactory.get.error("ExpiringCacheItemsRemover", "Failed to get the value for persistence key [${key}] as ExpiringCacheItem - $t")
            }
            null
        }
    }

    /**
     * So that we don't get spammed with exceptions, these are the exceptions that we know that indicate that
     * what we tried to cast to [ExpiringCacheItem] is just some other value.
     */
    private fun isExpiringCacheItemParsingError(throwable: Throwable): Boolean {
        // Matching is by exact class name and, for decoding errors, by message prefix; anything
        // else returns false and is logged by the caller.
        if (throwable::class.qualifiedName == "kotlinx.serialization.MissingFieldException") {
            // The value exists but is not an [ExpiringCacheItem]
            return true
        } else if (throwable::class.qualifiedName == "kotlinx.serialization.json.internal.JsonDecodingException") {
            if (throwable.message?.startsWith("Expected start of the object '{', but had 'EOF' instead") == true) {
                // The value doesn't exist and is null
                return true
            }
        }

        return false
    }

    private suspend fun removeIfExpired(expiringCacheItem: ExpiringCacheItem, persistenceKey: String) {
        try {
            // Unexpired items stay in place and are checked again on the next scan.
            if (expiringCacheItem.hasExpired()) {
                LoggerFactory.get.debug("ExpiringCacheItemsRemover", "Removing expired value for key [${persistenceKey}]...")
                dataPersistor.defaultPersistor.remove(persistenceKey)
                LoggerFactory.get.debug("ExpiringCacheItemsRemover", "Successfully removed expired value for key [${persistenceKey}].")
            }
        } catch (t: Throwable) {
            LoggerFactory.get.error("ExpiringCacheItemsRemover", "Failed to remove expired value for key [${persistenceKey}] - $t")
        }
    }
}
